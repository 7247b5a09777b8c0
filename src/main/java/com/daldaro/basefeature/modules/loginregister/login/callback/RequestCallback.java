/*
 * Lifecycle of one request: start, error, success with typed data, and completion.
 */
package com.daldaro.basefeature.modules.loginregister.login.callback;

public interface RequestCallback<T> {
    void onRequestStart();

    void onRequestError(Exception ex);

    void onRequestSuccess(T data);

    void onRequestComplete();
}
