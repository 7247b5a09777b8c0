/*
 * Runs the registration screen: it collects an account name and password, keeps the next button
 * enabled only while both fields are non-empty and the agreement toggle is on, validates the input
 * locally, then asks the server whether the account already exists. The two text watchers copy the
 * field text into username and password, and btnNext, back, agree and the server callback all read
 * those copies. Focus listeners show and hide the clear and show-password icons. If the account is
 * not registered, the credentials and any authority object received at launch go on to
 * VerifacationActivity. If it is registered, the name can be handed back to the caller through
 * setResult, and showLoginError flashes an error banner that hides itself when its animation ends.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.dialog.ConfirmDialog;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.authentication.api.AccountCheckApi;
import cn.net.norsaza.modules.entity.rep.LoginUserExistBase;
import cn.net.norsaza.utils.UIHelper;
import cn.net.norsaza.utils.NetworkUtils;
import com.daldaro.common.AccountValidator;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.util.HashMap;

/**
 * Description:为注册一步
 */

public class RegisterActivity extends BaseActivity {
    /**密码可见标示*/
    private Boolean passwordVisible = false;
    /**注册放弃对话框*/
    private ConfirmDialog giveUpDialog;
    /**用户是否存在对话框*/
    private ConfirmDialog resultDialog;
    /**用户名*/
    private String username = "";
    /**密码*/
    private String password = "";
    /** 用户名输入框监听 */
    private TextWatcher usernameWatcher;
    /** 密码输入框监听 */
    private TextWatcher passwordWatcher;
    /**
     * A new instance is created on each availability check, so onDestroy releases only the most
     * recent one.
     */
    private AccountCheckApi userExistPresenter;
    /**
     * Starts true, so the agreement does not have to be tapped before the button can enable; only
     * agree() flips it.
     */
    private boolean agreed = true;
    @BindView(R.id.tv_right)
    TextView right;
    @BindView(R.id.tv_doc_name)
    TextView title;
    @BindView(R.id.edt_username)
    EditText edtUsername;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.iv_passward_show)
    ImageView ivPasswardShow;
    @BindView(R.id.btn_into)
    Button btnInto;
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout llLoginFailPrompted;

    @BindView(R.id.iv_name_clear)
    ImageView ivNameClear;
    @BindView(R.id.iv_password_clear)
    ImageView ivPasswordClear;

    @BindView(R.id.iv_agree)
    ImageView ivAgree;

    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;
    @BindView(R.id.register_line1)
    View registerLine1;
    @BindView(R.id.register_line2)
    View registerLine2;
    /**
     * Read from the launching intent's extras in initView and passed unchanged to the verification
     * screen; stays null when the intent carries no extras.
     */
    ExecuteAuthority authority;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    @Override
    protected void initView() {
        title.setText(getString(R.string.login_registe_weiyi_passoport));
        right.setText(getString(R.string.login_experience));
        ivAgree.setEnabled(true);
        giveUpDialog = new ConfirmDialog(this);
        resultDialog = new ConfirmDialog(this);
        // getExtras returns null when the intent has no extras, hence the guard before reading the
        // authority.
        Bundle bundle=getIntent().getExtras();
        if(null!=bundle){
            authority= (ExecuteAuthority) bundle.get("excute_authority_v2");
        }
        usernameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Enables the button from the password's cached copy; this field's own copy is
                // refreshed only later in afterTextChanged, so the check relies on the other field
                // being non-empty and agreed being true.
                if (charSequence.length() > 0) {
                    ivNameClear.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(password)&&agreed) {
                        btnInto.setTextColor(ContextCompat.getColor(RegisterActivity.this,R.color.color_white));
                        btnInto.setClickable(true);
                        btnInto.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Refreshing the cached copy here keeps btnNext, back and the password watcher in
                // step with what is on screen.
                username = edtUsername.getText().toString();
                // Only an empty field disables the button; non-empty text never disables it in
                // this watcher.
                if (editable.length() == 0) {
                    ivNameClear.setVisibility(View.GONE);
                    btnInto.setTextColor(ContextCompat.getColor(RegisterActivity.this,R.color.login_button_default_color));
                    btnInto.setClickable(false);
                    btnInto.setEnabled(false);
                }
            }
        };

        passwordWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirrors the username watcher: typing into the password enables the button only
                // if the cached username is non-empty and agreed is true.
                if (charSequence.length() > 0) {
                    ivPasswordClear.setVisibility(View.VISIBLE);
                    // The show-password icon appears only while the password has text;
                    // afterTextChanged hides it again when the field empties.
                    ivPasswardShow.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(username)&&agreed) {
                        btnInto.setTextColor(ContextCompat.getColor(RegisterActivity.this,R.color.color_white));
                        btnInto.setClickable(true);
                        btnInto.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Cached for the same reason as username, and also read by the password focus
                // listener's length check.
                password = edtPwd.getText().toString();
                if (editable.length() == 0) {
                    ivPasswordClear.setVisibility(View.GONE);
                    ivPasswardShow.setVisibility(View.GONE);
                    btnInto.setTextColor(ContextCompat.getColor(RegisterActivity.this,R.color.login_button_default_color));
                    btnInto.setClickable(false);
                    btnInto.setEnabled(false);
                }
            }
        };

        edtUsername.addTextChangedListener(usernameWatcher);
        edtPwd.addTextChangedListener(passwordWatcher);
        // Limits typed characters to the accepted set; the listener's getInputType reports the
        // field's own current type, so installing it does not change the masking.
        edtPwd.setKeyListener(passwordKeyListener);
        edtUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!"".equals(username) && username != null) {
                        ivNameClear.setVisibility(View.VISIBLE);
                    }
                    // While the username has focus, both password icons are hidden so that only
                    // one field shows its icons at a time.
                    ivPasswardShow.setVisibility(View.GONE);
                    ivPasswordClear.setVisibility(View.GONE);
                } else {
                    ivNameClear.setVisibility(View.GONE);
                }
            }
        });
        ivPasswardShow.setImageResource(R.drawable.login_invisible);

        edtPwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!"".equals(password) && password != null) {
                        ivPasswordClear.setVisibility(View.VISIBLE);
                    }
                    // Checks the live field text rather than the cached copy before showing the
                    // visibility icon.
                    if (edtPwd.getText().toString().length() > 0) {
                        ivPasswardShow.setVisibility(View.VISIBLE);
                    }
                    ivNameClear.setVisibility(View.GONE);
                } else {
                    ivPasswordClear.setVisibility(View.GONE);
                    ivPasswardShow.setVisibility(View.GONE);
                    // When the password loses focus, a non-empty value outside 6 to 20 characters
                    // shows the banner; for example "abc12" (length 5) triggers it, while an empty
                    // field is skipped.
                    if(StringUtils.isNotEmpty(password)){
                        if (password.length() < 6 || password.length() > 20) {
                            tvErrorMessage.setText(R.string.login_error_pwd_length);
                            showLoginError();
                        }
                    }
                }
            }
        });
    }

    @OnClick(R.id.iv_passward_show)
    public void showPwd() {
        // Toggles between the masked and visible input types and keeps passwordVisible and the
        // icon in step.
        if (passwordVisible) {
            ivPasswardShow.setImageResource(R.drawable.login_invisible);
            edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            //Selection.setSelection( editable ):设置EditText文本光标位置为文字输入的尾部
            Editable etable = edtPwd.getText();
            Selection.setSelection(etable, etable.length());
            passwordVisible = false;
        } else {
            ivPasswardShow.setImageResource(R.drawable.login_visible);
            edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            //Selection.setSelection( editable ):设置EditText文本光标位置为文字输入的尾部
            Editable etable = edtPwd.getText();
            Selection.setSelection(etable, etable.length());
            passwordVisible = true;

        }
        // Must run after setInputType, which installs its own key listener on the field; without
        // this line the character filter would be lost after the first toggle.
        edtPwd.setKeyListener(passwordKeyListener);
    }

    /**
     * 清除用户名
     */
    @OnClick(R.id.iv_name_clear)
    public void clearName() {
        // setText("") fires the watcher, which clears the cached username, hides the clear icon
        // and disables the button.
        edtUsername.setText("");
    }

    /**
     * 清除密码框
     */
    @OnClick(R.id.iv_password_clear)
    public void clearPwd() {
        edtPwd.setText("");
    }

    /**
     * 返回
     */
    @ClickTrack(actionId = "14",desc = "注册返回")
    @OnClick(R.id.iv_back)
    public void back() {
        // Closes the soft keyboard before leaving or before showing the confirm dialog.
        InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm1.hideSoftInputFromWindow(edtUsername.getWindowToken(), 0);
        // Leaves at once only when both cached fields are empty; any typed text leads to the
        // give-up confirmation instead.
        if (!StringUtils.isNotEmpty(username) && !StringUtils.isNotEmpty(password)) {
            finish();
        } else {
            giveUpDialog.showDialog(getString(R.string.login_if_give_up), getString(R.string.login_if_give_up_content), getString(R.string.login_give_up),
                    getString(R.string.login_go_register), false, new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onPositiveButton() {

                        }

                        @Override
                        public void onNegativeButton() {
                            // Only the negative button acts, running the normal back handling; the
                            // positive button does nothing further here.
                            RegisterActivity.this.onBackPressed();
                        }
                    });
        }
    }
    @ClickTrack(actionId = "8",desc = "注册下一步")
    @OnClick(R.id.btn_into)
    public void btnNext() {
        // The whole handler is skipped when UIHelper.isFastClick reports true.
        if (!UIHelper.isFastClick()) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
                return;
            }
            if (!NetworkUtils.isNetworkAvailable(this)) {
                tvErrorMessage.setText(R.string.common_network_error);
                showLoginError();
                return;
            }
            //合法性 checker
            if (!AccountValidator.isValid(username)) {
                tvErrorMessage.setText(R.string.login_please_phone_or_email);
                showLoginError();
                return;
            }
            // Same 6 to 20 character range as the focus check; for example a 21-character password
            // stops here.
            if (password.length() < 6 || password.length() > 20) {
                tvErrorMessage.setText(R.string.login_error_pwd_length);
                showLoginError();
                return;
            }
            // Reached only after the network, account and length checks have all passed.
            checkUsernameRegistered();

        }
    }
    private void checkUsernameRegistered() {
        // The request carries the cached username under the "account" key.
        HashMap<String, Object> params = RequestParams.create();
        params.put("account", username);
        userExistPresenter = new AccountCheckApi();
        userExistPresenter.checkAccountExist(params, new HttpCallback<BaseResponse<LoginUserExistBase>>() {

            @Override
            public void onSuccess(BaseResponse<LoginUserExistBase> response) {
                handleResponse(response);
            }

            public void handleResponse(BaseResponse<LoginUserExistBase> response) {
                // A false status means the account does not exist yet, so registration continues
                // on the verification screen with the credentials in the bundle.
                if (!response.getResponseStatus()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("username", username);
                    bundle.putString("password", password);
                    bundle.putInt("title", 4);
                    // The authority object is forwarded only if one arrived with the launching
                    // intent.
                    if(authority!=null){
                        bundle.putParcelable("excute_authority_v2",authority);
                    }
                    openActivity(VerifacationActivity.class, bundle);
                } else {
                    // The keyboard is hidden before the existing-account dialog appears.
                    InputMethodManager inputMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMgr.hideSoftInputFromWindow(edtUsername.getWindowToken(), 0);
                    resultDialog.showMessageDialog(getResources().getString(R.string.login_right),
                            getResources().getString(R.string.login_ok),
                            getResources().getString(R.string.login_register_new),
                            false,
                            new ConfirmDialog.ConfirmDialogListener() {
                                @Override
                                public void onPositiveButton() {
                                    Intent intent = new Intent();
                                    intent.putExtra("username", username);
                                    // Hands the existing account name back to the caller so that
                                    // screen can pre-fill it.
                                    RegisterActivity.this.setResult(RESULT_OK, intent);
                                    RegisterActivity.this.finish();
                                }

                                @Override
                                public void onNegativeButton() {
                                    // Clearing both fields goes through the watchers, which also
                                    // disable the button until new input arrives.
                                    clearName();
                                    clearPwd();
                                }
                            });
                }
            }

            @Override
            public void onStatusFalse(String message) {
                // Any server-reported failure shows the fixed not-registered text in the banner.
                tvErrorMessage.setText(getResources().getString(R.string.login_user_not_register));
                showLoginError();
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure shows a delayed toast instead of the banner.
                ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
            }
        });

    }
    @ClickTrack(actionId = "143",desc = "注册体验一下")
    @OnClick(R.id.tv_right)
    public void expend() {
        // Unlike back(), this always asks for confirmation, even when both fields are empty.
        InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm1.hideSoftInputFromWindow(edtUsername.getWindowToken(), 0);
        giveUpDialog.showDialog(getString(R.string.login_if_give_up), getString(R.string.login_if_give_up_content), getString(R.string.login_give_up),
                getString(R.string.login_go_register), false, new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onPositiveButton() {

                    }

                    @Override
                    public void onNegativeButton() {
                        // The negative button opens MainActivity with no extras.
                        RegisterActivity.this.openActivity(MainActivity.class, null);

                    }
                });
    }


    @OnClick(R.id.iv_agree)
    public void agree() {
        // Flips the flag and the checkbox image together.
        if (agreed) {
            ivAgree.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.list_choose_def));
            agreed = false;
        } else {
            ivAgree.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_service_select));
            agreed = true;
        }
        // Recomputes the button from all three conditions; for example, unticking while both
        // fields are filled disables it, and ticking again re-enables it.
        if(agreed&&!TextUtils.isEmpty(password)&&!TextUtils.isEmpty(username)){
            btnInto.setTextColor(ContextCompat.getColor(RegisterActivity.this,R.color.color_white));
            btnInto.setClickable(true);
            btnInto.setEnabled(true);
        }else {
            btnInto.setTextColor(ContextCompat.getColor(RegisterActivity.this,R.color.login_button_default_color));
            btnInto.setClickable(false);
            btnInto.setEnabled(false);
        }

    }

    @OnClick(R.id.tv_check)
    public void secrecyClause() {
        // Opens the statement page through UIHelper with an empty third argument.
        UIHelper.openWebPage(this,"http://www.app.example/pages/help/statement.html","");
    }
    /**
     * 显示错误登录提示项
     */
    private void showLoginError() {
        // The banner becomes visible and is hidden again by the animation listener when the
        // animation ends, so each error flashes only briefly.
        llLoginFailPrompted.setVisibility(View.VISIBLE);
        Animation an = AnimationUtils.loadAnimation(this, R.anim.login_error);
        llLoginFailPrompted.startAnimation(an);
        an.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llLoginFailPrompted.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last AccountCheckApi created by checkUsernameRegistered is released; the field
        // is null if no check was made.
        if (userExistPresenter != null)
            userExistPresenter.onDestroy();
    }
    /**
     * Filters password keystrokes to a fixed character set; it is installed in initView and again
     * after each visibility toggle.
     */
    NumberKeyListener passwordKeyListener = new NumberKeyListener() {
        public int getInputType() {
            // Delegating to the field keeps whichever masked or visible type showPwd set last.
            return edtPwd.getInputType();
        }

        @Override
        protected char[] getAcceptedChars() {
            // A fresh array is built on every call; characters outside it are rejected while
            // typing.
            char[] numberChars = "*()%&+{}_|!#~<>、:'.@,;=?$-0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ".toCharArray();
            return numberChars;
        }
    };
}
