/*
 * Single no-argument action, passed as the callback of loginWithThirdParty.
 */
package com.daldaro.basefeature.modules.loginregister.login.callback;

public interface Completable {
    void run();
}
