/*
 * Logs a user in with account and password, then links the resulting customer to a CAOS customer
 * id by chaining three asynchronous model calls: login, createCaosBind and fetchCustomerMap. Each
 * call starts only from the success callback of the one before it, so a failure at any step ends
 * the chain and the later requests are never sent. Every callback reads getView() again and skips
 * its UI work when it is null, because responses can arrive after the view is gone. On the final
 * success the customer map goes to model.onLoginSuccess and the view is told onLoginFinished.
 */
package com.daldaro.basefeature.modules.loginregister.login.caos;

import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;

import java.util.Map;

public class CaosLoginPresenter
        extends CaosLoginContract.Presenter {
    
    /**
     * caosCustomerId is final because the nested login callback reads it when the bind request is
     * built; account and password go only to model.login.
     */
    @Override
    void bindCaosAccount(String account, String password, final String caosCustomerId) {
        model.login(account, password, new LoginRegisterPresenter.LoginResultCallback() {
            
            @Override
            public void onLoginFailure() {
                if (getView() != null) {
                    getView().showAccountUnavailable();
                }
            }
            
            @Override
            public void onRequestComplete() {
            }
            
            @Override
            public void onRequestSuccess(String response) {
                // Each step dismisses loading on its raw response, and the next step's
                // onRequestStart then shows its own progress message, so between steps the view
                // sees a dismiss followed by a new message.
                if (getView() != null) {
                    getView().dismissLoading();
                }
            }
            
            @Override
            public void onRequestStart() {
                if (getView() != null) {
                    getView().showMessage("正在登录...");
                }
            }
            
            @Override
            public void onRequestError(Exception ex) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showErrorMessage(ex.getMessage());
                }
            }
            
            @Override
            public void onLoginSuccess(Map<String, Object> unified) {
                // The platform customer id is read from the nested "customerUnite" entry of the
                // login result, and the unchecked cast assumes that entry is a Map. It is final so
                // the bind and fetch callbacks below can use it.
                final String allinId = TextFormatUtils.getMapText((Map<String, Object>) unified.get("customerUnite"), "customerId");
                // When the server reports a failed bind, createCaosBind calls onMessage instead of
                // onBindSuccess, so that case shows the server's message and the fetch never
                // starts.
                model.createCaosBind(allinId, caosCustomerId, new CaosLoginContract.Model.BindCallback() {
                    @Override
                    public void onRequestStart() {
                        if (getView() != null) {
                            getView().showMessage("正在绑定CAOS...");
                        }
                    }
                    
                    @Override
                    public void onMessage(String message) {
                        if (getView() != null) {
                            getView().showBindMessage(message);
                        }
                    }

                    @Override
                    public void onRequestError(Exception ex) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showErrorMessage(ex.getMessage());
                        }
                    }

                    @Override
                    public void onRequestSuccess(String response) {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }
                    
                    @Override
                    public void onRequestComplete() {
                    }
                    
                    @Override
                    public void onBindSuccess() {
                        // Only a confirmed bind reaches this fetch, which is keyed by the same
                        // platform id that was just bound.
                        model.fetchCustomerMap(allinId, new LoginRegisterPresenter.CustomerMapCallback() {
                            @Override
                            public void onRequestStart() {
                                if (getView() != null) {
                                    getView().showMessage("正在获取用户信息...");
                                }
                            }

                            @Override
                            public void onRequestError(Exception ex) {
                                if (getView() != null) {
                                    getView().dismissLoading();
                                    getView().showErrorMessage(ex.getMessage());
                                }
                            }

                            @Override
                    public void onRequestSuccess(String response) {
                                if (getView() != null) {
                                    getView().dismissLoading();
                                }
                            }

                            @Override
                            public void onRequestComplete() {
                            }
                            
                            // onFailure carries a message rather than an exception and, unlike
                            // onRequestError, does not dismiss loading here.
                            @Override
                            public void onFailure(String errorMessage) {
                                if (getView() != null) {
                                    getView().showErrorMessage(errorMessage);
                                }
                            }
                            
                            @Override
                            public void onSuccess(Map<String, Object> user, String toastMsg) {
                                // The model receives the user map after
                                // CommonUtils.nullToEmptyMap, with the toast message as its second
                                // argument, before the view is told that login has finished.
                                model.onLoginSuccess(CommonUtils.nullToEmptyMap(user), toastMsg);
                                if (getView() != null) {
                                    getView().onLoginFinished();
                                }
                            }
                        });
                    }
                });
            }
        });
    }
}
