package com.daldaro.basefeature.modules.loginregister.login;

import android.app.Activity;
import android.os.Bundle;

import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;

/**
 * The older entry to login and registration: it holds the callbacks that the host registers for login, registration,
 * quick (third-party) login and cancel, and hands the user on to LoginMainActivity with the pending authority.
 */
public class LoginAndRegisterActivity extends Activity {

    /**
     * Static, so the callbacks outlive every activity instance and keep whatever the host last
     * set. The setters pass each one through requireNonNull, so a callback is replaced here, never
     * cleared.
     */
    private static LoginAndRegisterCallback loginCallback;
    private static LoginAndRegisterCallback registerCallback;
    private static LoginAndRegisterCallback quickLoginCallback;
    private static LoginAndRegisterCallback cancelCallback;
    private static LoginAndRegisterCallback wechatSubmitCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExecuteAuthority authority = null;
        if (getIntent().getExtras() != null) {
            authority = getIntent().getExtras().getParcelable("excute_authority_v2");
        }
        // The authority is null when there are no extras. finish() keeps this activity off the
        // back stack, so Back returns to the caller.
        LoginMainActivity.start(this, authority, 0, false);
        finish();
    }

    public static void setLoginCallback(LoginAndRegisterCallback callback) {
        loginCallback = CommonUtils.requireNonNull(callback, "LoginCallback == null");
    }

    public static LoginAndRegisterCallback getLoginCallback() {
        return loginCallback;
    }

    public static void setRegisterCallback(LoginAndRegisterCallback callback) {
        registerCallback = CommonUtils.requireNonNull(callback, "RegisterCallback == null");
    }

    public static LoginAndRegisterCallback getRegisterCallback() {
        return registerCallback;
    }

    public static void setQuickLoginCallback(LoginAndRegisterCallback callback) {
        quickLoginCallback = CommonUtils.requireNonNull(callback, "QuickLoginCallback == null");
    }

    public static LoginAndRegisterCallback getQuickLoginCallback() {
        return quickLoginCallback;
    }

    public static void setCancelCallback(LoginAndRegisterCallback callback) {
        cancelCallback = CommonUtils.requireNonNull(callback, "CancelCallback == null");
    }

    /**
     * Null unless a host intercepts the WeChat button; LoginMainActivity then starts WeChat login directly.
     */
    public static LoginAndRegisterCallback getWechatSubmitCallback() {
        return wechatSubmitCallback;
    }
}
