/*
 * Extends the contract's login-data hook so that the parent first updates the cached user. It then
 * hands the data map and username to the login success callback in LoginResultHolder, when one is
 * set.
 */
package com.daldaro.basefeature.modules.loginregister.login.account;

import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;
import com.daldaro.basefeature.modules.callback.LoginResultHolder;

import java.util.Map;

/**
 * 更新用户信息后通知外部登录回调
 */
class AccountLoginCallbacks extends LoginContract.ViewCallbacks {

    @Override
    void onLoginData(Map<String, Object> data, String username) {
        super.onLoginData(data, username);
        LoginAndRegisterCallback callback = LoginResultHolder.getLoginSuccessCallback();
        if (callback != null) {
            callback.onParamsReady(data);
            callback.onMessage(username);
        }
    }
}
