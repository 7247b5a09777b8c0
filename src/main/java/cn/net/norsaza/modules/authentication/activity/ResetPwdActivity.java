/*
 * Lets the signed-in user set a new password, validates both entries, sends the change to the
 * server, then reloads the account and moves on. setupViews wires watchers, key listeners and
 * focus listeners onto two password fields; the watchers cache each field's text in pwdOne and
 * pwdTwo and enable the submit button only while both fields hold text. submitNewPassword runs
 * checkInput, then either calls resetPassword at once or, when the screen was opened from the
 * phone-binding flow, shows a dialog whose buttons call it through startResetPassword. A
 * successful reset leads to fetchUserInfo, which stores the refreshed user and either reports to
 * the authority callback or opens the main screen. AspectJ join points built in the static
 * initialisers let GlobalAspect see onDestroy and AbsoluteAspect see the dialog button clicks.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.content.Intent;
import android.os.Bundle;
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

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.dialog.ConfirmDialog;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.authentication.api.AccountCheckApi;
import cn.net.norsaza.modules.entity.rep.LoginBase;
import cn.net.norsaza.modules.entity.rep.MyInformationBase;
import cn.net.norsaza.modules.personalcenter.mycenter.data.MyCenterPresenter;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import com.daldaro.aspectlibrary.GlobalAspect;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.cfg.Settings;
import com.daldaro.aspectlibrary.authority.cfg.roles.NorsazaRoles;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.authority.core.ExecuteDelegate;
import com.daldaro.aspectlibrary.config.Event;
import com.daldaro.basefeature.modules.loginregister.login.LoginAndRegisterActivity;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.AccountValidator;
import com.daldaro.common.app.ActivityTracker;
import com.daldaro.common.prefs.PreferenceStore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.lang.annotation.Annotation;
import java.util.Map;

/**
 * 重置密码
 */
public class ResetPwdActivity extends BaseActivity {

    /**
     * onDestroy 的织入连接点
     */
    private static JoinPoint.StaticPart onDestroyPointcut = null;

    @BindView(R.id.view_line2)
    View view_login_line;
    @BindView(R.id.new_login_line)
    View view_login_line2;
    @BindView(R.id.iv_new_password_clear)
    ImageView iv_new_password_clear;
    @BindView(R.id.iv_new_password_show)
    ImageView iv_new_password_show;
    @BindView(R.id.iv_confirm_password_clear)
    ImageView iv_confirm_password_clear;
    @BindView(R.id.iv_confirm_password_show)
    ImageView iv_confirm_password_show;
    @BindView(R.id.edt_pwd_one)
    EditText edt_pwd_one;
    @BindView(R.id.edt_pwd_two)
    EditText edt_pwd_two;

    @BindView(R.id.ll_bind_phone_back)
    LinearLayout ll_back;
    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout ll_login_fail_prompted;
    @BindView(R.id.tv_error_message)
    TextView tv_error_message;
    @BindView(R.id.tv_phone_hint)
    TextView tv_phone_hint;
    @BindView(R.id.btn_new_into)
    Button btn_new_into;
    /**
     * Read from the launch bundle; when set, fetchUserInfo reports the result through
     * ExecuteDelegate instead of switching screens.
     */
    ExecuteAuthority executeAuthority;
    /**
     * 英文输入
     */
    NumberKeyListener pwdOneKeyListener = new NumberKeyListener() {

        /*
         * 输入指定内容，目前限定英文输入
         */
        @Override
        protected char[] getAcceptedChars() {
            // Only the characters in this string can be typed into the first field;
            // NumberKeyListener drops every other key, so the filter applies to the visible and
            // masked modes alike.
            char[] numberChars = "*()%&+{}_|!#~<>、:'.@,;=?$-0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ".toCharArray();
            return numberChars;

        }

        // Returns the field's own current input type so that this listener does not override the
        // masked or visible mode chosen in onClick.
        @Override
        public int getInputType() {
            return edt_pwd_one.getInputType();
        }
    };
    /**
     * 英文输入
     */
    NumberKeyListener pwdTwoKeyListener = new NumberKeyListener() {

        /*
         * 输入指定内容，全部英文输入
         */
        @Override
        protected char[] getAcceptedChars() {
            // Same accepted set as the first field, so both entries are limited to the same
            // characters and can match.
            char[] numberChars = "*()%&+{}_|!#~<>、:'.@,;=?$-0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ".toCharArray();
            return numberChars;

        }

        // Mirrors the second field's current input type for the same reason as the first listener.
        @Override
        public int getInputType() {
            return edt_pwd_two.getInputType();
        }
    };

    /**
     * 密码明文暗文标识
     */
    private Boolean pwdOneVisible = true;
    /**
     * A true value sends the next tap on the eye icon to the reveal branch in onClick; both flags
     * start true because both fields start masked.
     */
    private Boolean pwdTwoVisible = true;
    /**
     * Filled from the stored user and shown inside the hint text.
     */
    private String userName = "";
    /*
    是否从绑定手机流程进入
     */
    private boolean fromBind = false;
    /**
     * Sends both requests in resetPassword: the password change and the verification code update.
     */
    private AccountCheckApi resetPwdModel;
    /**
     * Cached copies of the field texts; the watchers refresh them on every edit, and each watcher
     * reads the other field's copy to decide whether to enable the button.
     */
    private String pwdOne = "";
    private String pwdTwo = "";
    /**
     * Sent as the account to update; setupViews replaces any value read from the bundle with the
     * stored user's id.
     */
    private String customerId = "";
    /**
     * Id of the verification code record that resetPassword marks with isValid 0 once the password
     * is submitted.
     */
    private String validCodeId = "";// 验证码id
    /**
     * Created once in initData and reused by showSuccessDialog.
     */
    private ConfirmDialog commonDialog;

    static {
        // Builds the onDestroy join point descriptor when the class loads, before any instance can
        // reach onDestroy.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("ResetPwdActivity.java", ResetPwdActivity.class);
        // Describes onDestroy as a method execution so the join point handed to GlobalAspect
        // identifies this method.
        onDestroyPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "cn.net.norsaza.modules.authentication.activity.ResetPwdActivity", "", "", "", "void"), 598);
    }

    /**
     * 供重置成功对话框调用重置密码
     */
    static void startResetPassword(ResetPwdActivity activity, boolean needLogin) {
        // Static entry point for SuccessDialogListener, a static nested class that holds only the
        // activity reference and needs a way to reach the private resetPassword.
        activity.resetPassword(needLogin);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    protected boolean isCustomTitleEnabled() {
        return false;
    }

    /**
     * Sets up the dialog and API object, then reads the launch bundle if one exists; with no
     * extras customerId and executeAuthority stay as they are.
     */
    @Override
    protected void initData() {
        super.initData();
        commonDialog = new ConfirmDialog(this);
        resetPwdModel = new AccountCheckApi();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            customerId = bundle.getString("customerId");
            /*
             *增加授权相关操作
             */
            executeAuthority = (ExecuteAuthority) bundle.get("excute_authority_v2");
            // Registers this screen's class with the authority flow, but only when an
            // ExecuteAuthority was passed in.
            if (executeAuthority != null) {
                executeAuthority.addActivity(getClass());
            }
        }
    }

    @Override
    protected void initView() {
        setupViews();
    }

    private void setupViews() {
        // Falls back to an empty User when none is stored, so the getters below still have an
        // object to read from.
        User user = AuthorityManager.getInstance().getUser();
        if (user == null) {
            user = new User();
        }
        customerId = user.getUserId();
        userName = user.getUserName();
        // isbind picks which path submitNewPassword takes: true shows the success dialog first,
        // false resets at once.
        fromBind = getIntent().getBooleanExtra("isbind", false);
        validCodeId = getIntent().getStringExtra("validCodeId");
        // The hint is built from two string resources with the user name placed between them.
        tv_phone_hint.setText(getString(R.string.reset_pwd_hint1) + userName + getString(R.string.reset_pwd_hint2));
        edt_pwd_one.addTextChangedListener(pwdOneWatcher);
        edt_pwd_two.addTextChangedListener(pwdTwoWatcher);
        // Key listeners are installed after the watchers; onClick installs them again each time
        // the input type changes.
        edt_pwd_one.setKeyListener(pwdOneKeyListener);
        edt_pwd_two.setKeyListener(pwdTwoKeyListener);

        //edt_pwd_one获取焦点之后就显示功能
        edt_pwd_one.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // On gaining focus, hides the other field's icons and shows this field's clear and
                // eye icons only if it already has text, so at most one pair is shown at a time.
                if (hasFocus) {
                    iv_confirm_password_clear.setVisibility(View.GONE);
                    iv_confirm_password_show.setVisibility(View.GONE);
                    if (edt_pwd_one.getText().length() > 0) {
                        iv_new_password_clear.setVisibility(View.VISIBLE);
                        iv_new_password_show.setVisibility(View.VISIBLE);
                    }
                    // Both fields set the same two line colours on focus.
                    view_login_line.setBackgroundColor(getResources().getColor(R.color.login_user_line));
                    view_login_line2.setBackgroundColor(getResources().getColor(R.color.login_user_hint));
                }
            }
        });
        //edt_pwd_two获取焦点之后就显示功能
        edt_pwd_two.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Mirror of the first field's handler with the icon pairs swapped.
                if (hasFocus) {
                    iv_new_password_clear.setVisibility(View.GONE);
                    iv_new_password_show.setVisibility(View.GONE);
                    if (edt_pwd_two.getText().length() > 0) {
                        iv_confirm_password_clear.setVisibility(View.VISIBLE);
                        iv_confirm_password_show.setVisibility(View.VISIBLE);
                    }
                    view_login_line.setBackgroundColor(getResources().getColor(R.color.login_user_line));
                    view_login_line2.setBackgroundColor(getResources().getColor(R.color.login_user_hint));
                }
            }
        });
    }


    /**
     * 重置密码
     */
    private void resetPassword(boolean needLogin) {
        //请求修改密码接口
        Map<String, Object> params = RequestParams.create();
        // The new password comes from the cached pwdOne, which checkInput has just refreshed and
        // confirmed equal to pwdTwo.
        params.put("customerId", customerId);
        params.put("passwd", pwdOne);
        // The password request and the verification code request below are sent one after the
        // other without waiting, so their callbacks can arrive in either order and each dismisses
        // the loading dialog.
        resetPwdModel.updatePassword(params, new HttpCallback() {
            @Override
            public void onSuccess(Object response) {
                handleResult((BaseResponse<LoginBase>) response);
            }

            public void handleResult(final BaseResponse<LoginBase> response) {
                // Only a successful status moves on to reloading the account, using the customer
                // id taken from the response; on a false status the loading dialog is closed and
                // nothing else is shown.
                if (response.getResponseStatus()) {
                    fetchUserInfo(response.getResponseData().getCustomerUnite().getCustomerId());
                }
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure shows the same banner text that checkInput uses for an
                // invalid customer id.
                ll_login_fail_prompted.setVisibility(View.VISIBLE);
                tv_error_message.setText(R.string.pwd_fill_update);
                dismissLoadingDialog();
            }
        });
        // Marks the verification code record named by validCodeId with isValid 0, whatever the
        // password request returns.
        Map<String, Object> params3 = RequestParams.create();
        params3.put("id", validCodeId);
        params3.put("isValid", 0);
        resetPwdModel.updateValidCode(params3, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Loads the account with the id returned by the reset, rebuilds the stored User from it and
     * then leaves the screen or hands control to the authority flow.
     */
    private void fetchUserInfo(final String userId) {
        Map<String, Object> params = RequestParams.create();
        params.put("customerId", userId);
        new MyCenterPresenter().getMyInformation(params, new HttpCallback() {
            @Override
            public void onSuccess(Object received) {
                handleResult((MyInformationBase) received);
            }

            public void handleResult(MyInformationBase response) {
                dismissLoadingDialog();
                try {
                    // Uses the first element of data_list only; an empty list throws and lands in
                    // the catch below, leaving the screen open.
                    MyInformationBase.DataListBean bean = response.getData_list().get(0);
                    // The state text must parse as an integer; any other value also ends in the
                    // catch.
                    int authenticStatus = Integer.parseInt(bean.getState());
                    User user = new User();
                    user.setUserId(userId);
                    // 认证状态
                    user.setAuthState(authenticStatus);
                    String roleId = bean.getRoleId();
                    // roleId is parsed the same way and mapped to a role through
                    // NorsazaRoles.getRole.
                    user.setRole(NorsazaRoles.getRole(Integer.parseInt(roleId)));
                    // The user is saved before either branch below runs, so both the callback path
                    // and the navigation path see the new id, auth state and role.
                    AuthorityManager.getInstance().saveUser(user, false);
                    if (executeAuthority != null)//授权的情况下，只是针对认证状态
                    {
                        // 认证状态
                        if (authenticStatus == -1) {
                            // An auth state of exactly -1 turns off the tip setting and calls the
                            // two-argument onSuccess with true; every other state uses the
                            // one-argument form.
                            Settings.Current.setTipBeforePassiveAuth(false);
                            ExecuteDelegate.getCallback().onSuccess(executeAuthority, true);
                        } else {
                            ExecuteDelegate.getCallback().onSuccess(executeAuthority);
                        }
                    } else {
                        // isFromMyCenter is read and cleared in one step: when set, the flag is
                        // reset to false and no new screen is opened; otherwise MainActivity is
                        // opened.
                        boolean isMyCenter = PreferenceStore.getBoolean("isFromMyCenter", false);
                        if (isMyCenter) {
                            PreferenceStore.put("isFromMyCenter", false);
                        } else {
                            openActivity(MainActivity.class, null);
                        }
                        // On both branches the login screen and this screen are closed so that
                        // back navigation does not return to either.
                        ActivityTracker.getInstance().finishActivity(LoginAndRegisterActivity.class);
                        ResetPwdActivity.this.finish();
                    }
                } catch (Exception e) {
                    // Any failure while building the user is printed and ignored; no message is
                    // shown and the screen stays open.
                    e.printStackTrace();
                }
            }

            // A false status and a transport error both show the same network error toast.
            @Override
            public void onStatusFalse() {
                ToastUtils.showToast(getResources().getString(R.string.common_network_error));
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showToast(getResources().getString(R.string.common_network_error));
            }
        });
    }

    /**
     * 校验用户及两次输入的密码
     */
    private Boolean checkInput() {
        // Rereads both fields and checks them in order: a valid customer id first, then that
        // neither is empty, then that they match, then that the length is 6 to 20.
        dismissLoadingDialog();
        pwdOne = edt_pwd_one.getText().toString();
        pwdTwo = edt_pwd_two.getText().toString();
        Boolean result = true;

        // An invalid id returns false at once, so no password message replaces this one.
        if (!AccountValidator.isValidId(customerId)) {
            ll_login_fail_prompted.setVisibility(View.VISIBLE);
            tv_error_message.setText(R.string.pwd_fill_update);
            return false;
        }

        // Example: "abc123" and "" fail here with the not-null message before any comparison.
        if (TextUtils.isEmpty(pwdOne) || TextUtils.isEmpty(pwdTwo)) {
            ll_login_fail_prompted.setVisibility(View.VISIBLE);
            tv_error_message.setText(R.string.pwd_not_null);
            result = false;
        } else {
            // Example: "abc123" and "abc124" differ, so both fields are cleared.
            if (!pwdOne.equals(pwdTwo)) {
                // Clearing the fields fires the watchers, which hide the error banner; the banner
                // is therefore shown only after the clearing.
                edt_pwd_one.setText("");
                edt_pwd_two.setText("");
                ll_login_fail_prompted.setVisibility(View.VISIBLE);
                tv_error_message.setText(R.string.twice_different_pwd);
                result = false;
            } else { //两次输入密码是一样的
                // Bounds are inclusive: "abc12" (5) fails, "abcdef" (6) passes, 20 characters pass
                // and 21 fail.
                if (pwdOne.length() < 6 ||
                        pwdOne.length() > 20 ||
                        pwdTwo.length() < 6 ||
                        pwdTwo.length() > 20) {
                    ll_login_fail_prompted.setVisibility(View.VISIBLE);
                    tv_error_message.setText(R.string.login_error_pwd_length);
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * 第一个输入框后面的清除按钮
     */
    private void clearNewPassword() {
        // Setting empty text triggers the watcher, which hides this field's icons and disables the
        // submit button.
        edt_pwd_one.setText("");
    }

    /**
     * 第二个输入框后面的清除按钮
     */
    private void clearConfirmPassword() {
        edt_pwd_two.setText("");
    }

    /**
     * 两个输入框的监听事件
     */
    private TextWatcher pwdOneWatcher = new TextWatcher() {
        /*
        * 在文本改变事件之前执行
        * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
        */

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * 在文本改变事件过程中执行
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Enables the button only when this field has text and the other field's cached text
            // is non-empty; disabling happens in afterTextChanged, so the button never turns on
            // with one field empty.
            if (s.length() > 0 && !TextUtils.isEmpty(pwdTwo)) {
                btn_new_into.setTextColor(getResources().getColor(R.color.color_white));
                btn_new_into.setClickable(true);
                btn_new_into.setEnabled(true);
            }
        }

        /*
         * 在文本改变事件之后执行
         * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
         */
        public void afterTextChanged(Editable s) {

            // Refreshes the cache the other watcher relies on and hides any earlier error banner
            // on every edit.
            pwdOne = edt_pwd_one.getText().toString();
            ll_login_fail_prompted.setVisibility(View.GONE);

            // An empty field disables the button whatever the other field holds and hides this
            // field's icons.
            if (s.length() == 0) {
                btn_new_into.setTextColor(getResources().getColor(R.color.login_button_default_color));
                btn_new_into.setClickable(false);
                btn_new_into.setEnabled(false);
                iv_new_password_clear.setVisibility(View.GONE);
                iv_new_password_show.setVisibility(View.GONE);
            } else {
                iv_new_password_clear.setVisibility(View.VISIBLE);
                iv_new_password_show.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Mirror of the first watcher: reads pwdOne for the enable check and caches pwdTwo.
     */
    private TextWatcher pwdTwoWatcher = new TextWatcher() {
        /*
        * 在文本改变事件之前执行
        * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
        */

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        /**
         * 在文本改变事件过程中执行
         */
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // Example: with pwdOne "abc" cached, typing one character here makes s.length() 1 and
            // enables the button.
            if (s.length() > 0 && !TextUtils.isEmpty(pwdOne)) {
                btn_new_into.setTextColor(getResources().getColor(R.color.color_white));
                btn_new_into.setClickable(true);
                btn_new_into.setEnabled(true);
            }
        }

        /*
         * 在文本改变事件之后执行
         * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
         */
        public void afterTextChanged(Editable s) {
            // Keeps pwdTwo current for the first watcher's enable check.
            pwdTwo = edt_pwd_two.getText().toString();
            ll_login_fail_prompted.setVisibility(View.GONE);

            if (s.length() == 0) {
                btn_new_into.setTextColor(getResources().getColor(R.color.login_button_default_color));
                btn_new_into.setClickable(false);
                btn_new_into.setEnabled(false);
                iv_confirm_password_clear.setVisibility(View.GONE);
                iv_confirm_password_show.setVisibility(View.GONE);
            } else {
                iv_confirm_password_clear.setVisibility(View.VISIBLE);
                iv_confirm_password_show.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * 重置成功对话框，推荐绑定手机号
     */
    public void showSuccessDialog() {

        // Both buttons lead to resetPassword through SuccessDialogListener; the listener holds
        // this activity so the dialog can call back into it.
        commonDialog.show(getString(R.string.setting_succeed),
                getString(R.string.setting_succeed_hint),
                getString(R.string.try_to),
                getString(R.string.prefer_trouble),
                false,
                new SuccessDialogListener(this));
    }

    /*
     *布局点击事件
     */
    @OnClick({R.id.ll_bind_phone_back, R.id.btn_new_into, R.id.iv_new_password_show,
            R.id.iv_new_password_clear, R.id.iv_confirm_password_clear, R.id.iv_confirm_password_show})
    public void onClick(View v) {
        // Routes the six bound views; only btn_new_into submits, and the eye icons change how the
        // text is shown without touching its content.
        switch (v.getId()) {
            case R.id.ll_bind_phone_back:
                goBack();
                break;
            case R.id.btn_new_into:
                submitNewPassword();
                break;
            case R.id.iv_new_password_clear:
                clearNewPassword();
                break;
            case R.id.iv_new_password_show:
                // Following the flag: false masks the text and sets it to true; true reveals the
                // text and sets it to false.
                if (!pwdOneVisible) {
                    iv_new_password_show.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_invisible));
                    // Masking needs the text class together with the password variation.
                    edt_pwd_one.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable etable = edt_pwd_one.getText();
                    // Changing the input type moves the cursor, so it is put back at the end of
                    // the text.
                    Selection.setSelection(etable, etable.length());
                    pwdOneVisible = true;
                } else {
                    iv_new_password_show.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_visible));
                    edt_pwd_one.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable etable = edt_pwd_one.getText();
                    Selection.setSelection(etable, etable.length());
                    pwdOneVisible = false;
                }
                // setInputType replaces the field's key listener, so the character filter is
                // installed again after every toggle.
                edt_pwd_one.setKeyListener(pwdOneKeyListener);
                break;
            case R.id.iv_confirm_password_clear:
                clearConfirmPassword();
                break;
            case R.id.iv_confirm_password_show:
                if (!pwdTwoVisible) {
                    iv_confirm_password_show.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_invisible));
                    edt_pwd_two.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    Editable etable = edt_pwd_two.getText();
                    Selection.setSelection(etable, etable.length());
                    pwdTwoVisible = true;
                } else {
                    iv_confirm_password_show.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_visible));
                    edt_pwd_two.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    Editable etable = edt_pwd_two.getText();
                    Selection.setSelection(etable, etable.length());
                    pwdTwoVisible = false;
                }
                // Same reinstall for the second field after its input type changes.
                edt_pwd_two.setKeyListener(pwdTwoKeyListener);
                break;
            default:
                break;
        }
    }

    /**
     * 提交重置密码
     */
    private void submitNewPassword() {
        pwdOne = edt_pwd_one.getText().toString();
        pwdTwo = edt_pwd_two.getText().toString();
        // The loading dialog is shown before validation; checkInput calls dismissLoadingDialog as
        // its first step.
        showLoading("重置密码...");
        // Nothing is sent unless every check in checkInput passes.
        if (checkInput()) {
            // From the binding flow the reset waits for a button in the success dialog; otherwise
            // it starts immediately.
            if (fromBind) {
                showSuccessDialog();
            } else {
                resetPassword(true);
            }
        }
    }

    /*
     *activity的返回处理
     */
    private void goBack() {
        ResetPwdActivity.this.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Builds the join point from the static part set up when the class loaded and passes it to
        // GlobalAspect before the platform teardown in super.onDestroy.
        JoinPoint joinPoint = Factory.makeJP(onDestroyPointcut, this, this);
        GlobalAspect.aspectOf().destroy(joinPoint);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // 重置成功对话框的按钮监听
    static class SuccessDialogListener extends ConfirmDialog.ConfirmDialogListener {
        /**
         * Join point descriptors and ClickTrack annotations for the two buttons; the annotations
         * are read by reflection on first click and then cached here.
         */
        private static JoinPoint.StaticPart positivePointcut = null;
        private static Annotation positiveAnnotation;
        private static JoinPoint.StaticPart negativePointcut = null;
        private static Annotation negativeAnnotation;
        /**
         * The activity that the dialog buttons act on.
         */
        final ResetPwdActivity activity;

        static {
            // Fills the two static parts when the listener class loads, before any click can use
            // them.
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("ResetPwdActivity.java", SuccessDialogListener.class);
            // Each descriptor names its button method as a method execution so the join points
            // handed to the aspect identify the right method.
            positivePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPositiveButton", "cn.net.norsaza.modules.authentication.activity.ResetPwdActivity$SuccessDialogListener", "", "", "", "void"), 470);

            negativePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onNegativeButton", "cn.net.norsaza.modules.authentication.activity.ResetPwdActivity$SuccessDialogListener", "", "", "", "void"), 483);
        }

        SuccessDialogListener(ResetPwdActivity activity) {
            this.activity = activity;
        }

        /**
         * The real work of the positive button: reset the password with needLogin false.
         */
        static final void onPositiveButtonBody(SuccessDialogListener listener, JoinPoint joinPoint) {
            ResetPwdActivity.startResetPassword(listener.activity, false);
        }

        //埋点事件 点击去试试
        @ClickTrack(actionId = "1319", triggerType = Event.CLICK,
                locationId = "6000003", desc = "重置成功对话框推荐绑定手机号点击去试试")
        @Override
        public void onPositiveButton() {
            // Instead of running the body directly, hands a closure over it together with the
            // ClickTrack annotation to AbsoluteAspect.checkClick.
            try {
                JoinPoint joinPoint = Factory.makeJP(positivePointcut, this, this);
                AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
                Object[] args = {this, joinPoint};
                // The argument array holds the listener and its join point, the same pair that
                // onPositiveButtonBody takes.
                ProceedingJoinPoint proceedingJoinPoint = new PositiveButtonClosure(args).linkClosureAndJoinPoint(69648);
                Annotation annotation = positiveAnnotation;
                // The annotation is looked up by reflection only on the first click; later clicks
                // reuse the cached value.
                if (annotation == null) {
                    annotation = SuccessDialogListener.class.getDeclaredMethod("onPositiveButton").getAnnotation(ClickTrack.class);
                    positiveAnnotation = annotation;
                }
                aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
            } catch (Throwable thrown) {
                // Any Throwable, checked or not, leaves the method unwrapped through rethrow.
                throw rethrow(thrown);
            }
        }

        /**
         * The real work of the negative button: reset the password with needLogin true.
         */
        static final void onNegativeButtonBody(SuccessDialogListener listener, JoinPoint joinPoint) {
            ResetPwdActivity.startResetPassword(listener.activity, true);
        }

        //埋点事件 点击宁愿麻烦
        @ClickTrack(actionId = "1403", triggerType = Event.CLICK,
                locationId = "6000003", desc = "重置成功对话框推荐绑定手机号点击宁愿麻烦")
        @Override
        public void onNegativeButton() {
            // Same path as onPositiveButton, using the negative join point, closure and
            // annotation.
            try {
                JoinPoint joinPoint = Factory.makeJP(negativePointcut, this, this);
                AbsoluteAspect aspect = AbsoluteAspect.aspectOf();
                Object[] args = {this, joinPoint};
                ProceedingJoinPoint proceedingJoinPoint = new NegativeButtonClosure(args).linkClosureAndJoinPoint(69648);
                Annotation annotation = negativeAnnotation;
                if (annotation == null) {
                    annotation = SuccessDialogListener.class.getDeclaredMethod("onNegativeButton").getAnnotation(ClickTrack.class);
                    negativeAnnotation = annotation;
                }
                aspect.checkClick(proceedingJoinPoint, (ClickTrack) annotation);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        // 不经包装地重新抛出受检异常
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T adds no runtime check, so the original Throwable is thrown as is; the
            // method never returns normally, and the throw at each call site only marks that path
            // as ending.
            throw (T) thrown;
        }
    }
}
