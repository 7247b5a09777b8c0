package com.daldaro.basefeature.modules.loginregister.register.mail;

import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.Logger;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;

import java.util.Map;

/**
 * Drives email sign-up as a chain of three requests: the account check, then registration, then
 * fetching the customer map. Each step is started only from a callback of the one before it.
 */
class MailRegisterPresenter2 extends MailRegisterContract.MailRegisterBasePresenter {

    private final static Object LOG_TAG = MailRegisterPresenter2.class;

    @Override
    void register(final String email, final String password) {
        model.checkAccountExists(email, new LoginRegisterPresenter.AccountExistCallback() {
            @Override
            public void onRequestStart() {
                Logger.info(LOG_TAG, "邮箱注册->检查账户(%s)是否存在->onRequestStart", email);
                // Every view call is guarded because the view can be detached while a request is
                // in flight. The callback then only logs.
                if (getView() != null) {
                    getView().showLoading("正在注册");
                }
            }

            @Override
            public void onError2(Exception e) {
                Logger.error(LOG_TAG, e, "邮箱注册->检查账户(%s)是否存在->onRequestError", email);
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showError("网络异常,请重试");
                }
            }

            @Override
            public void onRequestComplete() {
                Logger.info(LOG_TAG, "邮箱注册->检查账户(%s)是否存在->onRequestComplete", email);
            }

            @Override
            public void onUsernameTaken(final String mail) {
                Logger.info(LOG_TAG, "邮箱注册->检查账户(%s)是否存在->onMailNotExist", mail);
                ((MailRegisterContract.Model) model).register(mail, password, new LoginRegisterPresenter.RegisterResultCallback() {
                    @Override
                    public void onRequestStart() {
                        Logger.info(LOG_TAG, "邮箱注册->开始注册账户(%s)->onRequestStart", mail);
                        if (getView() != null) {
                            // From here on the view shows the registering state instead of the
                            // initial loading from the account check.
                            getView().showRegistering("正在注册");
                        }
                    }

                    @Override
                    public void onSuccess(String data) {
                        Logger.info(LOG_TAG, "邮箱注册->开始注册账户(%s)->onRequestSuccess->data(%s)", mail, data);
                    }

                    @Override
                    public void onError2(Exception e) {
                        Logger.error(LOG_TAG, e, "邮箱注册->开始注册账户(%s)->onRequestError", mail);
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().showError("网络异常,请重试");
                        }
                    }

                    @Override
                    public void onRequestComplete() {
                        Logger.info(LOG_TAG, "邮箱注册->开始注册账户(%s)->onRequestComplete", mail);
                    }

                    @Override
                    public void onRegisterSuccess(Map<String, Object> resultMap, String data) {
                        Logger.info(LOG_TAG, "邮箱注册->开始注册账户(%s)->onRegisterSuccess", mail);
                        // The customer id is read from the nested "customerUnite" map in the
                        // registration result. A null resultMap here would throw before the
                        // customer-map request is sent.
                        final String customerId = TextFormatUtils.getMapText((Map) resultMap.get("customerUnite"), "customerId");
                        ((MailRegisterContract.Model) model).fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {
                            @Override
                            public void onRequestStart() {
                                Logger.info(LOG_TAG, "邮箱注册->执行(%s)获取用户信息请求->onRequestStart", mail);
                                if (getView() != null) {
                                    getView().showRegistering("正在注册");
                                }
                            }

                            @Override
                            public void onSuccess(Map<String, Object> resultMap, String data) {
                                Logger.info(LOG_TAG, "邮箱注册->执行(%s)获取用户信息请求->onGetSuccess", mail);
                                ((MailRegisterContract.Model) model).handleResult(CommonUtils.nullToEmptyMap(resultMap), data);
                                Logger.info(LOG_TAG, "邮箱注册->完成(%s)更新用户信息", mail);
                                if (getView() != null) {
                                    // The view is told about updated user info only after
                                    // handleResult has run, so anything it reads then reflects the
                                    // new result.
                                    getView().onUserInfoUpdated();
                                }
                            }

                            @Override
                            public void onSuccess(String data) {
                                Logger.info(LOG_TAG, "邮箱注册->执行(%s)获取用户信息请求->onRequestSuccess->data(%s)", mail, data);
                                if (getView() != null) {
                                    // The loading indicator for the customer-map request is hidden
                                    // here, on the raw success path, not in onSuccess(Map,
                                    // String).
                                    getView().hideLoading();
                                }
                            }

                            @Override
                            public void onError2(Exception e) {
                                Logger.error(LOG_TAG, e, "邮箱注册->执行(%s)获取用户信息请求->onRequestError", mail);
                                if (getView() != null) {
                                    getView().hideLoading();
                                    getView().showGetUserInfoError();
                                }
                            }

                            @Override
                            public void onFailure(String data) {
                                Logger.info(LOG_TAG, "邮箱注册->执行(%s)获取用户信息请求->onGetFailure", mail);
                                if (getView() != null) {
                                    // Unlike onError2, this path leaves the loading indicator as
                                    // it is. Only onSuccess(String) or onError2 hides it on this
                                    // request.
                                    getView().showGetUserInfoError();
                                }
                            }

                            @Override
                            public void onRequestComplete() {
                                Logger.info(LOG_TAG, "邮箱注册->执行(%s)获取用户信息请求->onRequestComplete", mail);
                            }
                        });
                    }

                    @Override
                    public void onRegisterFailure() {
                        Logger.info(LOG_TAG, "邮箱注册->开始注册账户(%s)->onRegisterFailure->data(%s)", mail);
                        if (getView() != null) {
                            getView().hideLoading();
                            // A rejected registration clears loading and shows a dedicated
                            // failure, separate from the network error shown by onError2.
                            getView().showRegisterFailure();
                        }
                    }
                });
            }

            @Override
            public void onUsernameUnused(String mail) {
                Logger.info(LOG_TAG, "邮箱注册->检查账户(%s)是否存在->onMobileNotExist", email);
                // This outcome is not handled as a normal result. Throwing Error here escapes the
                // callback and stops the registration chain.
                throw new Error("用邮箱注册,接口返回ResponseCode-0B0010(代表手机号不存在?)");
            }

            @Override
            public void onExistsError(String s, String errorMsg) {
                // An error from the existence check is shown to the user the same way as an
                // existing account.
                Logger.info(LOG_TAG, "邮箱注册->检查账户(%s)是否存在->onAccountFreeze->errorMsg(%s)", email, errorMsg);
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showAccountExists();
                }
            }

            @Override
            public void onExistsResponse(String status, String data) {
                Logger.info(LOG_TAG, "邮箱注册->检查账户(%s)是否存在->onExist->data(%s)", email, data);
                if (getView() != null) {
                    getView().hideLoading();
                    getView().showAccountExists();
                }
            }

            @Override
            public void onSuccess(String data) {
                Logger.info(LOG_TAG, "邮箱注册->检查账户(%s)是否存在->onRequestSuccess->data:(%s)", email, data);
            }
        });
    }
}
