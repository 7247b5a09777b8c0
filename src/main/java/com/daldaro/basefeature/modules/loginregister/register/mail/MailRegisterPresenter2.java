/*
 * Runs email sign-up as a chain of three asynchronous model requests, each started from a callback
 * of the one before: an account check, then the registration, then a fetch of customer details.
 * The inherited model must also be a MailRegisterContract.MailRegisterHandler, because the second
 * and third steps cast it to that type. Every callback logs its step and checks getView() for null
 * before touching the view, so a reply that arrives with no view attached is only logged. The
 * email and password given to register are captured by the nested callbacks and carried into the
 * later steps.
 */
package com.daldaro.basefeature.modules.loginregister.register.mail;

import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.Logger;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;

import java.util.Map;

/**
 * Package-private presenter that keeps no state of its own besides the log tag; it works entirely
 * through the inherited model and getView().
 */
class MailRegisterPresenter2 extends MailRegisterContract.MailRegisterBasePresenter {

    /**
     * Class object passed as the tag to every Logger call in this file, so all steps of the chain
     * log under one name.
     */
    private final static Object LOG_TAG = MailRegisterPresenter2.class;

    /**
     * Starts the chain. Nothing is sent to the register endpoint until the account check answers
     * through onUsernameTaken. The password is not used by the check and is held only for that
     * later step.
     */
    @Override
    void register(final String email, final String password) {
        model.checkAccountExists(email, new LoginRegisterPresenter.AccountExistCallback() {
            @Override
            public void onRequestStart() {
                // Shows the in-progress text as soon as the account check begins.
                Logger.info(LOG_TAG, "邮箱注册->检查账户(%s)是否存在->onRequestStart", email);
                if (getView() != null) {
                    getView().showMessage("正在注册");
                }
            }

            @Override
            public void onRequestError(Exception e) {
                // A transport failure on the check ends the chain with a retry prompt, and the
                // registration request is never sent.
                Logger.error(LOG_TAG, e, "邮箱注册->检查账户(%s)是否存在->onRequestError", email);
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showErrorMessage("网络异常,请重试");
                }
            }

            @Override
            public void onRequestComplete() {
                Logger.info(LOG_TAG, "邮箱注册->检查账户(%s)是否存在->onRequestComplete", email);
            }

            @Override
            public void onUsernameTaken(final String mail) {
                // This is the branch that goes on to register. The address handed back by the
                // check, not the original argument, is the one that gets registered.
                Logger.info(LOG_TAG, "邮箱注册->检查账户(%s)是否存在->onMailNotExist", mail);
                ((MailRegisterContract.MailRegisterHandler) model).register(mail, password, new LoginRegisterPresenter.RegisterResultCallback() {
                    @Override
                    public void onRequestStart() {
                        Logger.info(LOG_TAG, "邮箱注册->开始注册账户(%s)->onRequestStart", mail);
                        if (getView() != null) {
                            getView().showErrorMessage3("正在注册");
                        }
                    }

                    @Override
                    public void onRequestSuccess(String data) {
                        // The raw reply is only logged here. The next step waits for
                        // onRegisterSuccess, which carries the result map.
                        Logger.info(LOG_TAG, "邮箱注册->开始注册账户(%s)->onRequestSuccess->data(%s)", mail, data);
                    }

                    @Override
                    public void onRequestError(Exception e) {
                        Logger.error(LOG_TAG, e, "邮箱注册->开始注册账户(%s)->onRequestError", mail);
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showErrorMessage("网络异常,请重试");
                        }
                    }

                    @Override
                    public void onRequestComplete() {
                        Logger.info(LOG_TAG, "邮箱注册->开始注册账户(%s)->onRequestComplete", mail);
                    }

                    @Override
                    public void onRegisterSuccess(Map<String, Object> resultMap, String data) {
                        Logger.info(LOG_TAG, "邮箱注册->开始注册账户(%s)->onRegisterSuccess", mail);
                        // resultMap is dereferenced directly, so a null map would throw here, and
                        // the nested value must be a Map for the cast to succeed. For a result
                        // shaped like {customerUnite={customerId=...}}, the inner map goes to
                        // getMapText with the key customerId, and that text becomes the id for the
                        // details request.
                        final String customerId = TextFormatUtils.getMapText((Map) resultMap.get("customerUnite"), "customerId");
                        ((MailRegisterContract.MailRegisterHandler) model).fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {
                            @Override
                            public void onRequestStart() {
                                Logger.info(LOG_TAG, "邮箱注册->执行(%s)获取用户信息请求->onRequestStart", mail);
                                if (getView() != null) {
                                    getView().showErrorMessage3("正在注册");
                                }
                            }

                            @Override
                            public void onSuccess(Map<String, Object> resultMap, String data) {
                                Logger.info(LOG_TAG, "邮箱注册->执行(%s)获取用户信息请求->onGetSuccess", mail);
                                ((MailRegisterContract.MailRegisterHandler) model).handleResult(CommonUtils.nullToEmptyMap(resultMap), data);
                                Logger.info(LOG_TAG, "邮箱注册->完成(%s)更新用户信息", mail);
                                if (getView() != null) {
                                    getView().onRegisterSuccess();
                                }
                            }

                            @Override
                            public void onRequestSuccess(String data) {
                                Logger.info(LOG_TAG, "邮箱注册->执行(%s)获取用户信息请求->onRequestSuccess->data(%s)", mail, data);
                                if (getView() != null) {
                                    // Loading is hidden on this raw success callback rather than
                                    // in onSuccess, so onSuccess leaves the indicator as it is.
                                    getView().dismissLoading();
                                }
                            }

                            @Override
                            public void onRequestError(Exception e) {
                                Logger.error(LOG_TAG, e, "邮箱注册->执行(%s)获取用户信息请求->onRequestError", mail);
                                if (getView() != null) {
                                    getView().dismissLoading();
                                    // A failed details request is reported as a registration
                                    // failure even though the registration step itself reported
                                    // success.
                                    getView().onRegisterFailure();
                                }
                            }

                            @Override
                            public void onFailure(String data) {
                                Logger.info(LOG_TAG, "邮箱注册->执行(%s)获取用户信息请求->onGetFailure", mail);
                                if (getView() != null) {
                                    // Unlike onRequestError, this path leaves the loading indicator as
                                    // it is. Only onSuccess(String) or onRequestError hides it on this
                                    // request.
                                    getView().onRegisterFailure();
                                }
                            }

                            @Override
                            public void onRequestComplete() {
                                Logger.info(LOG_TAG, "邮箱注册->执行(%s)获取用户信息请求->onRequestComplete", mail);
                            }
                        });
                    }

                    @Override
                    public void detachView() {
                        Logger.info(LOG_TAG, "邮箱注册->开始注册账户(%s)->onRegisterFailure->data(%s)", mail);
                        if (getView() != null) {
                            getView().dismissLoading();
                            // A rejected registration clears loading and shows a dedicated
                            // failure, separate from the network error shown by onRequestError.
                            getView().onRegisterFailure();
                        }
                    }
                });
            }

            @Override
            public void onUsernameUnused(String mail) {
                // Logs the original email argument, while onUsernameTaken logs the address it is
                // handed.
                Logger.info(LOG_TAG, "邮箱注册->检查账户(%s)是否存在->onMobileNotExist", email);
                // This outcome is not expected for an email sign-up. It stops the registration
                // chain and reports a failed registration.
                Logger.error(LOG_TAG, null, "用邮箱注册,接口返回ResponseCode-0B0010(代表手机号不存在?)");
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().onRegisterFailure();
                }
            }

            @Override
            public void onExistsError(String s, String errorMsg) {
                // This case and onExistsResponse both stop the chain before registering, each with
                // its own dialog: showMailExistsDialog here and showMailRegisteredDialog there.
                // errorMsg is logged but not shown.
                Logger.info(LOG_TAG, "邮箱注册->检查账户(%s)是否存在->onAccountFreeze->errorMsg(%s)", email, errorMsg);
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showMailExistsDialog();
                }
            }

            @Override
            public void onExistsResponse(String status, String data) {
                Logger.info(LOG_TAG, "邮箱注册->检查账户(%s)是否存在->onExist->data(%s)", email, data);
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showMailRegisteredDialog();
                }
            }

            @Override
            public void onRequestSuccess(String data) {
                // Only logs. The choice between registering, showing a dialog or failing is made
                // in the other callbacks of this object.
                Logger.info(LOG_TAG, "邮箱注册->检查账户(%s)是否存在->onRequestSuccess->data:(%s)", email, data);
            }
        });
    }
}
