/*
 * Collects the UI and validation events of a login flow, covering field errors, dialog visibility,
 * cancel, timeout, no network, and empty or invalid credentials, on top of the request lifecycle.
 */
package com.daldaro.basefeature.modules.loginregister.login.callback;

public interface LoginCallback extends Reloadable, RequestCallback<String> {

    void onFieldError(String field, String msg);

    void hideDialog();

    void showDialog();

    void onCancel();

    void onTimeout();

    void onNetworkUnavailable();

    void onUsernameEmpty();

    void onPasswordEmpty();

    void onUsernameInvalid();

    void onPasswordInvalid();
}
