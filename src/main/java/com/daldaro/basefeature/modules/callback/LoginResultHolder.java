/*
 * Keeps three LoginAndRegisterCallback instances in static fields, so that one part of the app can
 * register a callback and another can fetch it later without holding a reference to this class.
 * Each slot has its own set and get pair, and the three slots do not affect one another.
 */
package com.daldaro.basefeature.modules.callback;

import com.daldaro.basefeature.common.util.CommonUtils;

/**
 * 放置登录和注册成功的回调的容器类
 */

public class LoginResultHolder {

    /**
     * Callbacks shared process-wide through static fields. Each getter returns null until its
     * setter has been called.
     */
    private static LoginAndRegisterCallback loginSuccessCallback;
    private static LoginAndRegisterCallback registerSuccessCallback;
    private static LoginAndRegisterCallback lookCasualViewCallback;

    /**
     * Each call replaces whatever callback was stored before, so only the most recent one is
     * returned by the matching getter.
     */
    public static void setLoginSuccessCallback(LoginAndRegisterCallback callback) {
        // Each setter runs the value through CommonUtils.requireNonNull, with a message naming the
        // callback.
        LoginResultHolder.loginSuccessCallback = CommonUtils.requireNonNull(callback,
                "OnLoginSuccessCallback == null");
    }

    public static LoginAndRegisterCallback getLoginSuccessCallback() {
        return loginSuccessCallback;
    }

    public static void setRegisterSuccessCallback(LoginAndRegisterCallback callback) {
        LoginResultHolder.registerSuccessCallback = CommonUtils.requireNonNull(callback,
                "OnRegisterSuccessCallback == null");
    }

    public static LoginAndRegisterCallback getRegisterSuccessCallback() {
        return registerSuccessCallback;
    }

    /**
     * Setting this slot leaves the login and register callbacks unchanged.
     */
    public static void setLookCasualViewCallback(LoginAndRegisterCallback callback) {
        LoginResultHolder.lookCasualViewCallback = CommonUtils.requireNonNull(callback,
                "OnLookCasualViewClickListener == null");
    }

    public static LoginAndRegisterCallback getLookCasualViewCallback() {
        return lookCasualViewCallback;
    }

}
