/*
 * Runs account/password login as three chained asynchronous requests: check that the account
 * exists, then log in, then fetch the customer map. Each step starts the next from its success
 * callback, so the order is fixed. A failure at any step ends the chain, dismisses the loading
 * state and reports to the view. The last step hands the customer data to the ViewCallbacks hook
 * onLoginData before telling the view that login succeeded. Every view call is guarded by a null
 * check on getView(), so a response that arrives with no view attached only logs.
 */
package com.daldaro.basefeature.modules.loginregister.login.account;

import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.Logger;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;

import java.util.Map;

/**
 * 帐号密码登录
 */

class AccountLoginPresenter extends LoginContract.Presenter {
    /**
     * The class object itself serves as the log tag passed to every Logger call below.
     */
    private static final Object TAG = AccountLoginPresenter.class;

    @Override
    void login(final String account, final String password) {
        // The first stage runs only the existence check; the login request is issued only from
        // onExistsResponse.
        model.checkAccountExists(account, new LoginRegisterPresenter.AccountExistCallback() {
            @Override
            public void onExistsResponse(String s, String username) {
                Logger.info(TAG, "账户密码登录->检查账户(%s)是否存在->onExist->data(%s)", account, username);
                // The account and password captured by this method are reused unchanged for the
                // second request.
                model.login(account, password, new LoginRegisterPresenter.LoginResultCallback() {
                    @Override
                    public void onLoginSuccess(Map<String, Object> data) {
                        Logger.info(TAG, "账户密码登录->执行(%s)登录请求->onLoginSuccess", account);
                        // The customer id is read from the nested "customerUnite" map of the login
                        // response and keys the customer-map request.
                        String customerId = TextFormatUtils.getMapText((Map) data.get("customerUnite"), "customerId");
                        model.fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {
                            @Override
                            public void onRequestStart() {
                                Logger.info(TAG, "账户密码登录->执行(%s)获取用户信息请求->onRequestStart", account);
                                if (getView() != null) {
                                    // Sends the loading text through onAccountNotExist, which the
                                    // fragment forwards to its host's onRegisterAccount.
                                    getView().onAccountNotExist("正在登录");
                                }
                            }

                            @Override
                            public void onRequestError(Exception e) {
                                Logger.error(TAG, e, "账户密码登录->执行(%s)获取用户信息请求->onRequestError", account);
                                if (getView() != null) {
                                    getView().dismissLoading();
                                    getView().showErrorMessage("网络异常,请重试");
                                }
                            }

                            @Override
                            public void onRequestSuccess(String s) {
                                Logger.info(TAG, "账户密码登录->执行(%s)获取用户信息请求->onRequestSuccess->data(%s)",
                                        account, s);
                                if (getView() != null) {
                                    getView().dismissLoading();
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                Logger.info(TAG, "账户密码登录->执行(%s)获取用户信息请求->onGetFailure", account);
                                if (getView() != null) {
                                    // A failed customer-map fetch is reported as a password error,
                                    // so it counts toward the fragment's password-error dialog.
                                    getView().onPasswordError();
                                }
                            }

                            @Override
                            public void onSuccess(Map<String, Object> data, String username) {
                                Logger.info(TAG, "账户密码登录->执行(%s)获取用户信息请求->onGetSuccess", account);
                                // A null data map becomes an empty one here, so onLoginData and
                                // the external callback it notifies never receive null.
                                model.onLoginData(CommonUtils.nullToEmptyMap(data), username);
                                Logger.info(TAG, "账户密码登录->完成(%s)更新用户信息", account);
                                if (getView() != null) {
                                    // The view learns of success only after onLoginData has run,
                                    // so the cached user is already updated when the host reacts.
                                    getView().onLoginSuccess();
                                }
                            }

                            @Override
                            public void onRequestComplete() {
                                Logger.info(TAG, "账户密码登录->执行(%s)获取用户信息请求->onRequestComplete", account);
                            }

                        });
                    }

                    @Override
                    public void onLoginFailure() {
                        Logger.info(TAG, "账户密码登录->执行(%s)登录请求->onLoginFailure", account);

                        if (getView() != null) {
                            getView().dismissLoading();
                            // A rejected login adds one to the fragment's password-error count;
                            // the second rejection shows the find-password dialog instead of a
                            // toast.
                            getView().onPasswordError();
                        }
                    }

                    @Override
                    public void onRequestStart() {
                        Logger.info(TAG, "账户密码登录->执行(%s)登录请求->onRequestStart", account);
                        if (getView() != null) {
                            getView().onAccountNotExist("正在登录");
                        }
                    }

                    @Override
                    public void onRequestError(Exception e) {
                        Logger.error(TAG, e, "账户密码登录->执行(%s)登录请求->onRequestError", account);

                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showErrorMessage("网络异常,请重试");
                        }
                    }

                    @Override
                    public void onRequestSuccess(String s) {
                        Logger.info(TAG, "账户密码登录->执行(%s)登录请求->onRequestSuccess->data(%s)", account, s);
                    }

                    @Override
                    public void onRequestComplete() {
                        Logger.info(TAG, "账户密码登录->执行(%s)登录请求->onRequestComplete", account);
                    }
                });
            }

            @Override
            public void onUsernameTaken(String s) {
                // Both outcomes below show the same not-registered prompt for the account string
                // s; only the log text differs.
                Logger.info(TAG, "账户密码登录->检查账户(%s)是否存在->onMailNotExist", account);
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().onAccountNotRegistered(s);
                }
            }

            @Override
            public void onUsernameUnused(String s) {
                Logger.info(TAG, "账户密码登录->检查账户(%s)是否存在->onMobileNotExist", account);
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().onAccountNotRegistered(s);
                }
            }

            @Override
            public void onExistsError(String s, String errorMsg) {
                Logger.info(TAG, "账户密码登录->检查账户(%s)是否存在->onAccountFreeze->errorMsg(%s)", account, errorMsg);
                if (getView() != null) {
                    getView().dismissLoading();
                    // A frozen account shows a fixed resource message, and the errorMsg received
                    // here is only logged.
                    getView().onAccountFrozen(s);
                }
            }

            @Override
            public void onRequestStart() {
                Logger.info(TAG, "账户密码登录->检查账户(%s)是否存在->onRequestStart", account);
                if (getView() != null) {
                    // Only this first stage uses showMessage; the later stages send their loading
                    // text through onAccountNotExist.
                    getView().showMessage("正在登录");
                }
            }

            @Override
            public void onRequestError(Exception e) {
                Logger.error(TAG, e, "账户密码登录->检查账户(%s)是否存在->onRequestError", account);
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showErrorMessage("网络异常,请重试");
                }
            }

            @Override
            public void onRequestSuccess(String s) {
                Logger.info(TAG, "账户密码登录->检查账户(%s)是否存在->onRequestSuccess->data:(%s)",
                        account, s);
            }

            @Override
            public void onRequestComplete() {
                Logger.info(TAG, "账户密码登录->检查账户(%s)是否存在->onRequestComplete", account);
            }
        });
    }
}
