/*
 * Adds third-party authorization outcomes to the general login callback set: data delivered,
 * failure with a code and message, or cancellation.
 */
package com.daldaro.basefeature.modules.loginregister.login.callback;

import java.util.Map;

public interface AuthorizationListener extends LoginCallback {
    void onAuthData(Map<String, Object> data);

    void onAuthFailure(String errorCode, String errorMsg);

    void onAuthCancel();
}
