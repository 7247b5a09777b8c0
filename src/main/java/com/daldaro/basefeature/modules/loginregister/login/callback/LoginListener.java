/*
 * Joins the login result callback with the general login events and adds the loading controls and
 * the string success callback.
 */
package com.daldaro.basefeature.modules.loginregister.login.callback;

import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;

public interface LoginListener extends LoginRegisterPresenter.LoginResultCallback, LoginCallback {

    void onRequestSuccess(String data);

    void showLoading();

    void hideLoading();
}
