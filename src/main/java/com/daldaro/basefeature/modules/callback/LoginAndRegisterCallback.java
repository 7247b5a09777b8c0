/*
 * Callback base whose authority, parameter and message hooks all have empty bodies, so subclasses
 * override only the events they need.
 */
package com.daldaro.basefeature.modules.callback;

import android.content.Context;

import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;

import java.util.Map;

/**
 * 当登录和注册成功时的回调
 */

public abstract class LoginAndRegisterCallback {

    public void onAuthorityPass(Context context, ExecuteAuthority authority) {

    }

    public void onParamsReady(Map<String, Object> params) {

    }

    public void onMessage(String value) {

    }

    public void onAuthorityDenied(Context context, ExecuteAuthority authority) {

    }

    public void onLoginRequired(Context context, ExecuteAuthority authority) {
    }

    public void onAuthorityWithMessage(Context context, String message, ExecuteAuthority authority) {
    }

    /**
     * Returns false unless overridden, so by default no authority is reported as intercepted.
     */
    public boolean isAuthorityIntercepted(Context context, ExecuteAuthority authority) {
        return false;
    }

    public void onAuthorityStart(Context context, ExecuteAuthority authority) {
    }

    public void onAuthorityEnd(Context context, ExecuteAuthority authority) {
    }

    public void onAuthorityCancel(Context context, ExecuteAuthority authority) {
    }

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isAuthorityEnabled() {
        return false;
    }
}
