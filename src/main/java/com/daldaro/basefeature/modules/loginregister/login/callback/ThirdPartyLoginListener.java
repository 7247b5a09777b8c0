/*
 * Third-party login events: registration results and general login events, plus its own loading
 * display, string success callback, and a login call that takes a type, access token and
 * Completable.
 */
package com.daldaro.basefeature.modules.loginregister.login.callback;

import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;

public interface ThirdPartyLoginListener extends LoginRegisterPresenter.RegisterResultCallback, LoginCallback {

    void showThirdPartyLoading();

    void onRequestSuccess(String data);

    void loginWithThirdParty(String type, String accessToken, Completable callback);
}
