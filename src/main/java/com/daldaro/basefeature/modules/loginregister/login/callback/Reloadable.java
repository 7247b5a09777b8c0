/*
 * Two no-argument hooks, one for refreshing and one for retrying.
 */
package com.daldaro.basefeature.modules.loginregister.login.callback;

public interface Reloadable {
    void onRefresh();

    void onRetry();
}
