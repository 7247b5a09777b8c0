/*
 * Collects a new password twice and submits it through ResetPasswordPresenter to finish a reset
 * that earlier screens began with a verification code. loadData reads the account, customer id and
 * verification code data from the intent extras, attaches the presenter, and installs the text,
 * key and focus listeners on the two fields. The two TextWatchers share the newPwd and confirmPwd
 * fields, so the submit button is enabled only while both boxes hold text. A submit tap runs
 * validateInput and, if it passes, the presenter request. The presenter then reports back through
 * the ResetPasswordView methods, which end in the static login callback or the bind-mobile dialog.
 */
package com.daldaro.basefeature.modules.loginregister.resetpwd;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldaro.common.StringUtils;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.base.activities.BaseActivity;
import com.daldaro.basefeature.common.util.ActivityNavigator;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.ToastUtils;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.dialog.DialogUtils;
import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;

/**
 * Description: 新密码输入界面
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener, ResetPasswordContract.ResetPasswordView {

    /**
     * Shown with a message by validateInput when a check fails, and hidden again by either watcher
     * on any edit.
     */
    private LinearLayout errorLayout;
    private TextView errorText;
    private Button submitButton;
    private TextView hintText;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private DialogUtils dialog;
    /**
     * Read from the intent extras. It registers this activity class, then is handed to the login
     * callback and to the bind-mobile navigation.
     */
    ExecuteAuthority authority;
    /**
     * Restricts typed characters to the listed set. getInputType returns the field's current type,
     * so setKeyListener keeps the password or visible-password type rather than taking one from
     * this listener.
     */
    NumberKeyListener pwdOneKeyListener = new NumberKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            char[] chars = "*()%&+{}_|!#~<>、:'.@,;=?$-0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ".toCharArray();
            return chars;
        }
        @Override
        public int getInputType() {
            return newPwdEdit.getInputType();
        }
    };
    /**
     * Same character filter for the confirm field, reporting that field's own input type.
     */
    NumberKeyListener pwdTwoKeyListener = new NumberKeyListener() {
        @Override
        protected char[] getAcceptedChars() {
            char[] chars = "*()%&+{}_|!#~<>、:'.@,;=?$-0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ".toCharArray();
            return chars;
        }
        @Override
        public int getInputType() {
            return confirmPwdEdit.getInputType();
        }
    };
    /**
     * Clear and show icons are visible only for a focused, non-empty field; the watchers and focus
     * listeners keep them in step.
     */
    private ImageView newPwdClear;
    private ImageView newPwdShow;
    private ImageView confirmPwdClear;
    private ImageView confirmPwdShow;
    private View pwdOneLine;
    private View pwdTwoLine;
    /**
     * Eye-icon toggle state. When false, the next tap masks the text and sets it true; when true,
     * the next tap reveals the text and sets it false.
     */
    private Boolean pwdOneVisible = true;
    private Boolean pwdTwoVisible = true;
    /**
     * Latest text of each field, written by the watchers' afterTextChanged and overwritten with
     * trimmed text before submit. Each watcher reads the other field's value to decide whether to
     * enable submit.
     */
    private String newPwd = "";
    private String confirmPwd = "";
    /**
     * Shown in the hint and passed to the presenter, which checks it after the password update.
     * Stays null when no extras arrive.
     */
    private String account;
    /**
     * validateInput refuses to submit while this is empty, showing the pwd_fill_update message.
     */
    private String customerId = "";
    private String verifyCodeId = "";
    private String verifyCode = "";
    private ResetPasswordPresenter presenter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initActionBar(ActionBar actionBar) {
    }

    /**
     * The screen can be opened without a signed-in user.
     */
    @Override
    protected boolean isLoginRequired() {
        return false;
    }

    /**
     * Only finds views and wires click handling; loadData relies on hintText and the two fields
     * assigned here.
     */
    @Override
    protected void initView() {
        LinearLayout phoneBack = findViewById(R.id.ll_bind_phone_back);
        hintText = findViewById(R.id.tv_phone_hint);
        newPwdEdit = findViewById(R.id.edt_pwd_one);
        confirmPwdEdit = findViewById(R.id.edt_pwd_two);
        submitButton = findViewById(R.id.btn_new_into);
        errorLayout = findViewById(R.id.ll_login_fail_prompted);
        errorText = findViewById(R.id.tv_error_message);
        newPwdClear = findViewById(R.id.iv_new_password_clear);
        newPwdShow = findViewById(R.id.iv_new_password_show);
        confirmPwdClear = findViewById(R.id.iv_confirm_password_clear);
        confirmPwdShow = findViewById(R.id.iv_confirm_password_show);
        pwdOneLine = findViewById(R.id.view_line2);
        pwdTwoLine = findViewById(R.id.new_login_line);
        dialog = new DialogUtils(this);
        phoneBack.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        newPwdClear.setOnClickListener(this);
        newPwdShow.setOnClickListener(this);
        confirmPwdClear.setOnClickListener(this);
        confirmPwdShow.setOnClickListener(this);
    }

    /**
     * Reads the extras, then creates and attaches the presenter, which onDestroy detaches again.
     */
    @Override
    protected void loadData() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // When present, the authority object records this activity class via addActivity.
            authority = bundle.getParcelable("excute_authority_v2");
            if (authority != null){
                authority.addActivity(this.getClass());
            }
            verifyCodeId = bundle.getString("verifyCodeId");
            verifyCode = bundle.getString("verifyCode");
            account = bundle.getString("account");
            customerId = bundle.getString("VerificationCustomerId");
        }
        presenter = new ResetPasswordPresenter();
        presenter.attachView(this);
        // The hint is built from two string resources placed around the account value.
        hintText.setText(getString(R.string.reset_pwd_hint1) + account + getString(R.string.reset_pwd_hint2));
        newPwdEdit.addTextChangedListener(pwdOneWatcher);
        confirmPwdEdit.addTextChangedListener(pwdTwoWatcher);
        //新密码输入框键盘监听
        newPwdEdit.setKeyListener(pwdOneKeyListener);
        //确认密码输入框键盘监听
        confirmPwdEdit.setKeyListener(pwdTwoKeyListener);
        //新密码输入框焦点改变时的变化
        newPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus, the confirm field's clear and show icons are hidden, and this
                // field's own icons appear only if it already holds text. Losing focus changes
                // nothing here.
                if (hasFocus) {
                    confirmPwdClear.setVisibility(View.GONE);
                    confirmPwdShow.setVisibility(View.GONE);
                    if (newPwdEdit.getText().length() > 0) {
                        newPwdClear.setVisibility(View.VISIBLE);
                        newPwdShow.setVisibility(View.VISIBLE);
                    }
                    pwdOneLine.setBackgroundColor(ViewUtils.getColorById(ResetPasswordActivity.this, R.color.color_CDCDCD));
                    pwdTwoLine.setBackgroundColor(ViewUtils.getColorById(ResetPasswordActivity.this, R.color.color_A5A5A5));
                }
            }
        });
        //确认密码输入框焦点改变时的变化
        confirmPwdEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Mirror of the listener above, with the roles of the two fields swapped.
                if (hasFocus) {
                    newPwdClear.setVisibility(View.GONE);
                    newPwdShow.setVisibility(View.GONE);
                    if (confirmPwdEdit.getText().length() > 0) {
                        confirmPwdClear.setVisibility(View.VISIBLE);
                        confirmPwdShow.setVisibility(View.VISIBLE);
                    }
                    pwdOneLine.setBackgroundColor(ViewUtils.getColorById(ResetPasswordActivity.this, R.color.color_CDCDCD));
                    pwdTwoLine.setBackgroundColor(ViewUtils.getColorById(ResetPasswordActivity.this, R.color.color_A5A5A5));
                }
            }
        });
    }

    /**
     * Enables submit once this field has text and the other field's last recorded value is
     * non-empty, and disables it whenever this field becomes empty. Example: new field holds 'a'
     * and confirm is still empty, so the button stays disabled until the confirm field gets a
     * character.
     */
    private TextWatcher pwdOneWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                // confirmPwd is the value stored by the other watcher's afterTextChanged, so it
                // reflects the confirm field as of its last edit.
                if (!TextUtils.isEmpty(confirmPwd)) {
                    submitButton.setTextColor(ViewUtils.getColorById(ResetPasswordActivity.this, R.color.color_FFFFFF));
                    submitButton.setClickable(true);
                    submitButton.setEnabled(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after onTextChanged, so the newPwd value read by the other watcher is updated
            // only here. Any edit also hides the error banner.
            newPwd = newPwdEdit.getText().toString();
            errorLayout.setVisibility(View.GONE);
            if (s.length() == 0) {
                submitButton.setTextColor(ViewUtils.getColorById(ResetPasswordActivity.this, R.color.color_83C3EC));
                submitButton.setClickable(false);
                submitButton.setEnabled(false);
                newPwdClear.setVisibility(View.GONE);
                newPwdShow.setVisibility(View.GONE);
            } else {
                newPwdClear.setVisibility(View.VISIBLE);
                newPwdShow.setVisibility(View.VISIBLE);
            }
        }
    };
    /**
     * Same rules as pwdOneWatcher for the confirm field, reading newPwd as the other field's
     * value.
     */
    private TextWatcher pwdTwoWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                if (!TextUtils.isEmpty(newPwd)) {
                    submitButton.setTextColor(ViewUtils.getColorById(ResetPasswordActivity.this, R.color.color_FFFFFF));
                    submitButton.setClickable(true);
                    submitButton.setEnabled(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            confirmPwd = confirmPwdEdit.getText().toString();
            errorLayout.setVisibility(View.GONE);
            if (s.length() == 0) {
                submitButton.setTextColor(ViewUtils.getColorById(ResetPasswordActivity.this, R.color.color_83C3EC));
                submitButton.setClickable(false);
                submitButton.setEnabled(false);
                confirmPwdClear.setVisibility(View.GONE);
                confirmPwdShow.setVisibility(View.GONE);
            } else {
                confirmPwdClear.setVisibility(View.VISIBLE);
                confirmPwdShow.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 判断修改密码点击按钮时输入框内容是否符合要求
     */
    private Boolean validateInput() {
        // Checks run in a fixed order, and the first failure sets the banner text and returns
        // false: customer id present, both fields non-empty, fields equal, then both lengths from
        // 6 to 20 after trimming. Example: ' abc12 ' and 'abc12' both trim to five characters,
        // pass the equality test and fail the length test.
        dismissLoading2();
        // Trimmed values replace whatever the watchers stored, so leading and trailing spaces
        // never count toward length or equality.
        newPwd = ViewUtils.getTrimmedText(newPwdEdit);
        confirmPwd = ViewUtils.getTrimmedText(confirmPwdEdit);
        if (StringUtils.isNotEmpty(customerId)) {
            if (!TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(confirmPwd)) {
                if (newPwd.equals(confirmPwd)) {
                    if (newPwd.length() >= 6 && newPwd.length() <= 20 && confirmPwd.length() >= 6 && confirmPwd.length() <= 20) {
                        return true;
                    } else {
                        errorLayout.setVisibility(View.VISIBLE);
                        errorText.setText(R.string.password_length_is_error);
                        return false;
                    }
                } else {
                    // Clearing both fields fires both watchers, which hide the banner and disable
                    // submit. The banner is therefore made visible only after the clears.
                    newPwdEdit.setText("");
                    confirmPwdEdit.setText("");
                    errorLayout.setVisibility(View.VISIBLE);
                    errorText.setText(R.string.twice_different_pwd);
                    return false;
                }
            } else {
                errorLayout.setVisibility(View.VISIBLE);
                errorText.setText(R.string.pwd_not_null);
                return false;
            }

        }else {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setText(R.string.pwd_fill_update);
            return false;
        }

    }

    /**
     * The presenter's loading and error callbacks map onto the base activity's loading helpers and
     * a toast.
     */
    @Override
    public void showMessage(String message) {
        showLoadingMessage(message);
    }

    @Override
    public void dismissLoading() {
        dismissLoading2();
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtils.showToast(message);
    }
    /**
     * 重置密码成功
     */
    @Override
    public void onResetSuccess() {
        // Reached after a completed reset, either directly from the presenter or from the dialog's
        // negative button. When a static callback has been set, it receives control together with
        // the authority.
        ToastUtils.showToast(ViewUtils.getStringById(this, R.string.reset_password_success));
        LoginAndRegisterCallback callback = getLoginCallback();
        if (callback != null) {
            callback.onAuthorityPass(this, authority);
        }
    }
    /**
     * 重置密码失败
     */
    @Override
    public void onResetFailure() {
        ToastUtils.showToast(ViewUtils.getStringById(this, R.string.reset_password_error));
    }
    /**
     * 密码重置成功，弹出提示是否前往绑定手机号
     */
    @Override
    public void showBindMobileDialog() {
        // The positive button opens the mobile-or-mail entry screen in 'mailBindMobile' mode with
        // the same authority. The negative button finishes the flow as a normal success.
        dialog.showBlueDialog(ViewUtils.getStringById(this, R.string.setting_succeed), ViewUtils.getStringById(this, R.string.setting_succeed_hint), ViewUtils.getStringById(this, R.string.try_to), ViewUtils.getStringById(this, R.string.prefer_trouble), false, new DialogUtils.DialogCallback() {
            @ClickTrack(desc = "重置成功对话框推荐绑定手机号点击去试试", locationId = "6000003", triggerType = Event.CLICK)
            @Override
            public void onPositiveButton() {
                ActivityNavigator.startMobileOrMailEnter(ResetPasswordActivity.this, authority, "mailBindMobile");
            }

            @ClickTrack(desc = "重置成功对话框推荐绑定手机号点击宁愿麻烦", locationId = "6000003", triggerType = Event.CLICK)
            @Override
            public void onNegativeButton() {
                onResetSuccess();
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id. The eye-icon branches switch the field between masked and visible
        // password input types.
        int i = v.getId();
        if (i == R.id.ll_bind_phone_back) {
            goBack();
        } else if (i == R.id.btn_new_into) {
            submitReset();
        } else if (i == R.id.iv_new_password_clear) {
            clearNewPwd();
        } else if (i == R.id.iv_new_password_show) {
            if (!pwdOneVisible) {
                newPwdShow.setBackground(ContextCompat.getDrawable(this, R.drawable.login_ic_pw_hide));
                // Masks the text.
                newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                // Moves the cursor to the end, since changing the input type can reset the
                // selection.
                Editable etable = newPwdEdit.getText();
                Selection.setSelection(etable, etable.length());
                pwdOneVisible = true;
            } else {
                newPwdShow.setBackground(ContextCompat.getDrawable(this, R.drawable.login_ic_pw_show));
                // Shows the text.
                newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                Editable etable = newPwdEdit.getText();
                Selection.setSelection(etable, etable.length());
                pwdOneVisible = false;
            }
            // setInputType installs a default key listener for the new type, so the character
            // filter is applied again after each toggle.
            newPwdEdit.setKeyListener(pwdOneKeyListener);

        } else if (i ==  R.id.iv_confirm_password_clear) {
            clearConfirmPwd();
        } else if (i == R.id.iv_confirm_password_show) {
            if (!pwdTwoVisible) {
                confirmPwdShow.setBackground(ContextCompat.getDrawable(this, R.drawable.login_ic_pw_hide));
                confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                Editable etable = confirmPwdEdit.getText();
                Selection.setSelection(etable, etable.length());
                pwdTwoVisible = true;
            } else {
                confirmPwdShow.setBackground(ContextCompat.getDrawable(this, R.drawable.login_ic_pw_show));
                confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                Editable etable = confirmPwdEdit.getText();
                Selection.setSelection(etable, etable.length());
                pwdTwoVisible = false;
            }
            // Same re-application of the filter for the confirm field.
            confirmPwdEdit.setKeyListener(pwdTwoKeyListener);
        }

    }

    /**
     * Emptying the field triggers pwdTwoWatcher, which hides the icons and disables submit.
     */
    private void clearConfirmPwd() {
        confirmPwdEdit.setText("");
    }

    private void clearNewPwd() {
        newPwdEdit.setText("");
    }

    /**
     * Sends confirmPwd, which validateInput has just shown to equal newPwd.
     */
    private void submitReset() {
        newPwd = ViewUtils.getTrimmedText(newPwdEdit);
        confirmPwd = ViewUtils.getTrimmedText(confirmPwdEdit);
        if (validateInput()) {
            presenter.resetPassword(customerId, account, confirmPwd, verifyCodeId, verifyCode);
        }
    }

    private void goBack() {
        finish();
    }

    /**
     * Detaches the presenter; its callbacks check getView() for null before touching the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * 登录接口回调
     */
    private static LoginAndRegisterCallback loginCallback;

    /**
     * Returns null until setLoginCallback is called; onResetSuccess checks for that, and without a
     * callback it only shows the toast.
     */
    public static LoginAndRegisterCallback getLoginCallback() {
        return loginCallback;
    }

    /**
     * Stores the callback in a static field shared by all instances, after a requireNonNull check
     * with the given message.
     */
    public static void setLoginCallback(LoginAndRegisterCallback loginCallback) {
        ResetPasswordActivity.loginCallback = CommonUtils.requireNonNull(loginCallback, "LoginAndRegisterCallback == null");
    }

}
