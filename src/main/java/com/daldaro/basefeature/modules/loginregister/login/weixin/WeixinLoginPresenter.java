/*
 * Runs the Weixin login screen's account flows by passing each request to the inherited presenter
 * and turning every asynchronous callback into a call on the current view. login and bindAccount
 * both start with presenter.login. On a field error, login goes straight to bindByVisitSite, while
 * bindAccount first asks whether the account exists and may go through registerAccount, which
 * calls bindByVisitSite once registration succeeds. bindByVisitSite picks one of four bind
 * requests by the visit site id from AspectLibApp. A successful bind starts a customer lookup
 * whose result is cached with updateCachedUser. Several steps cast presenter to
 * WeixinLoginContract.Model, so that object must implement it or a ClassCastException is thrown.
 */
package com.daldaro.basefeature.modules.loginregister.login.weixin;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.callback.Completable;
import com.daldaro.basefeature.modules.loginregister.login.callback.LoginCallback;

import java.util.Map;

/**
 * Declares no fields of its own: state lives in the inherited presenter and view, and in the
 * method parameters that the anonymous callbacks capture.
 */
public class WeixinLoginPresenter extends WeixinLoginContract.Presenter {

    /**
     * Only userName and password go to presenter.login. openID and unionID are held by the
     * callback and reach the server only if onFieldError starts a bind. A plain onSuccess just
     * dismisses the loading indicator, so on that path nothing is bound or cached.
     */
    @Override
    void login(String userName, String password, String openID, String unionID) {
        presenter.login(userName, password, new LoginCallback() {
            // showDialog and hideDialog map to showLoading and hideLoading. These are a different
            // pair of view methods from onStart's showProgress and onSuccess's dismissLoading, so
            // each pair has to stay matched on its own.
            @Override
            public void showDialog() {
                // The callback runs after the request has started, and the view may have been
                // detached by then. getView is therefore read again and checked for null before
                // every view call.
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void hideDialog() {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().showCancel();
                }
            }

            @Override
            public void onTimeout() {
                if (getView() != null) {
                    getView().showTimeout();
                }
            }

            // Only tells the view a retry happened. This callback starts no new request.
            @Override
            public void onRetry() {
                if (getView() != null) {
                    getView().showRetry();
                }
            }

            // Refresh events are ignored in the login flow.
            @Override
            public void onRefresh() {
            }

            // The reported field name and message are reused as the user name and password of the
            // bind, together with the ids captured from login's arguments. No view call happens
            // here, because bindByVisitSite's own onStart shows the progress text.
            @Override
            public void onFieldError(String fieldName, String errorMessage) {
                bindByVisitSite(fieldName, errorMessage, openID, unionID);
            }

            // Shows a fixed progress text. It is cleared by dismissLoading in onSuccess or
            // onError2.
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().showProgress("\u6b63\u5728\u6821\u9a8c...");
                }
            }

            @Override
            public void onSuccess(String response) {
                if (getView() != null) {
                    getView().dismissLoading();
                }
            }

            // Dismisses the indicator before showing the error, so the message is not left under a
            // progress display. getMessage may be null for some exceptions, and it is passed on
            // unchanged.
            @Override
            public void onError2(Exception error) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showError(error.getMessage());
                }
            }

            // Nothing to clean up, because the success and error branches already dismissed the
            // indicator.
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends the same login request as login. The difference is the field-error path: instead of
     * binding at once, it checks whether the account exists, and the answer decides whether to
     * register, report an existing account or show an error.
     */
    @Override
    void bindAccount(String userName, String password, String openId, String unionId) {
        presenter.login(userName, password, new LoginCallback() {
            @Override
            public void showDialog() {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            public void hideDialog() {
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onCancel() {
                if (getView() != null) {
                    getView().showCancel();
                }
            }

            @Override
            public void onTimeout() {
                if (getView() != null) {
                    getView().showTimeout();
                }
            }

            @Override
            public void onRetry() {
                if (getView() != null) {
                    getView().showRetry();
                }
            }

            @Override
            public void onRefresh() {
            }

            // The account checked is fieldName, and errorMessage is captured for later use as the
            // registration password. The cast to WeixinLoginContract.Model is needed because
            // checkAccountExists is reached through that type.
            @Override
            public void onFieldError(String fieldName, String errorMessage) {
                ((WeixinLoginContract.Model) presenter).checkAccountExists(fieldName, new LoginRegisterPresenter.AccountExistCallback() {
                    // The account check has its own start and end callbacks, which show a
                    // different progress text from the login request.
                    @Override
                    public void onStart() {
                        if (getView() != null) {
                            getView().showProgress("\u6b63\u5728\u6821\u9a8c\u8d26\u6237...");
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onError2(Exception error) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showError(error.getMessage());
                        }
                    }

                    // Registration waits for the view. confirmRegister receives a Completable, and
                    // registerAccount runs only when the view calls run. If the view is already
                    // null, no prompt is shown and nothing is registered.
                    @Override
                    public void onUsernameUnused(String customerId) {
                        if (getView() != null) {
                            getView().confirmRegister(customerId, errorMessage, new Completable() {
                                @Override
                                public void run() {
                                    // The customerId from the check becomes the user name for
                                    // registration, and errorMessage becomes the password.
                                    registerAccount(customerId, errorMessage, openId, unionId);
                                }
                            });
                        }
                    }

                    // code and customerId are not used here. The view is only told the account
                    // exists, and no bind or registration follows.
                    @Override
                    public void onExistsResponse(String code, String customerId) {
                        if (getView() != null) {
                            getView().showAccountExists();
                        }
                    }

                    // Shows the server's errorMessage parameter, which here is the callback
                    // argument and shadows the outer field-error message.
                    @Override
                    public void onExistsError(String code, String errorMessage) {
                        if (getView() != null) {
                            getView().showError(errorMessage);
                        }
                    }

                    // Unlike onUsernameUnused, this branch registers straight away, with no
                    // confirmation and no view check. registerAccount guards its own view calls.
                    @Override
                    public void onUsernameTaken(String customerId) {
                        registerAccount(customerId, errorMessage, openId, unionId);
                    }

                    // Completion needs no work; each result branch above has already updated the
                    // view.
                    @Override
                    public void onComplete() {
                    }
                });

            }

            // Same start handling as the plain login flow, for the outer login request.
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().showProgress("\u6b63\u5728\u6821\u9a8c...");
                }
            }

            // A plain success of the outer login only clears the indicator. The account check runs
            // only from onFieldError.
            @Override
            public void onSuccess(String response) {
                if (getView() != null) {
                    getView().dismissLoading();
                }
            }

            // An exception from the outer login ends the flow here, with no existence check or
            // registration.
            @Override
            public void onError2(Exception error) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showError(error.getMessage());
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // registers the account first, then binds it for the current visit site
    private void registerAccount(String userName, String userPassword, String openId, String unionId) {
        // The user name and password sent to register are captured again for the bind after
        // success. The account is therefore bound with the same credentials it was just registered
        // with.
        presenter.register(userName, userPassword, new LoginRegisterPresenter.RegisterResultCallback() {
            @Override
            public void onStart() {
                if (getView() != null) {
                    getView().showProgress("\u6b63\u5728\u6ce8\u518c...");
                }
            }

            // The string success only clears the indicator. The bind is started by
            // onRegisterSuccess, not here.
            @Override
            public void onSuccess(String response) {
                if (getView() != null) {
                    getView().dismissLoading();
                }
            }

            // A registration exception stops the chain, so no bind is attempted.
            @Override
            public void onError2(Exception error) {
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showError(error.getMessage());
                }
            }

            // Only notifies the view. Unlike onError2, it does not call dismissLoading here.
            @Override
            public void onRegisterFailed() {
                if (getView() != null) {
                    getView().showRegisterFailed();
                }
            }

            // response and registerType are ignored. The view is told a bind follows, then the
            // bind is started even if the view is null, because bindByVisitSite checks the view
            // itself.
            @Override
            public void onRegisterSuccess(Map<String, Object> response, String registerType) {
                if (getView() != null) {
                    getView().showBindAfterRegister();
                }
                bindByVisitSite(userName, userPassword, openId, unionId);
            }

            // Completion of the registration request needs no handling of its own.
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Builds one BindCallback and sends one bind request, chosen by the visit site id. Only ids 6,
     * 9, 15 and 19 are handled. The four callbacks have the same shape and differ only in the
     * response key read for customerId and the bind method called. A successful bind leads to
     * fetchCustomerMap, then updateCachedUser, then showCustomerInfo.
     */
    private void bindByVisitSite(String userName, String password, String openID, String unionID) {
        // Declared without a value. Each handled case assigns it before passing it on, and default
        // never reads it, so Java's definite-assignment rule holds.
        WeixinLoginContract.Model.BindCallback bindSite;
        // each visit site binds through its own request
        switch (AspectLibApp.getmVisitSiteId()) {
            // Site 6 reads the customer id from the "data_list" entry of the bind response.
            case 6:
                bindSite = new WeixinLoginContract.Model.BindCallback() {
                    @Override
                    public void onStart() {
                        if (getView() != null) {
                            getView().showProgress("\u6b63\u5728\u7ed1\u5b9a\u5fae\u4fe1...");
                        }
                    }

                    // The "data_list" value is cast to a raw Map, and TextFormatUtils.getMapText
                    // reads its "customerId". The indicator is not dismissed here; the fetch
                    // callbacks do that after the lookup.
                    @Override
                    public void onSuccess(Map<String, Object> response) {
                        String customerId = TextFormatUtils.getMapText((Map) response.get("data_list"), "customerId");
                        ((WeixinLoginContract.Model) presenter).fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {
                            // The string overload of the lookup success only clears the indicator.
                            // Caching happens in the map overload.
                            @Override
                            public void onSuccess(String response) {
                                if (getView() != null) {
                                    getView().dismissLoading();
                                }
                            }

                            @Override
                            public void onStart() {
                                if (getView() != null) {
                                    getView().showProgress("\u6b63\u5728\u83b7\u53d6\u7528\u6237\u4fe1\u606f...");
                                }
                            }

                            // The user is cached before the view is told, so the cache updates
                            // even if the view has gone. The response goes through
                            // CommonUtils.nullToEmptyMap first. This branch calls no
                            // dismissLoading.
                            @Override
                            public void onSuccess(Map<String, Object> response, String registerType) {
                                ((WeixinLoginContract.Model) presenter).updateCachedUser(CommonUtils.nullToEmptyMap(response), registerType);
                                if (getView() != null) {
                                    getView().showCustomerInfo();
                                }
                            }

                            // The view gets a fixed error text instead of the message parameter,
                            // which is not used.
                            @Override
                            public void onFailure(String message) {
                                if (getView() != null) {
                                    getView().dismissLoading();
                                    getView().showError("\u7528\u6237\u6570\u636e\u83b7\u53d6\u5931\u8d25");
                                }
                            }

                            // A lookup exception shows its own message, after the indicator is
                            // dismissed.
                            @Override
                            public void onError2(Exception error) {
                                if (getView() != null) {
                                    getView().dismissLoading();
                                    getView().showError(error.getMessage());
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }

                    // The string overload of bind success only clears the indicator and starts no
                    // customer lookup.
                    @Override
                    public void onSuccess(String response) {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }

                    // A failed bind ends the chain before any lookup.
                    @Override
                    public void onError2(Exception error) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showError(error.getMessage());
                        }
                    }

                    // showOptionA to showOptionD are passed to the view unchanged. What each
                    // option means is decided by the model and the view, not here.
                    @Override
                    public void showOptionA() {
                        if (getView() != null) {
                            getView().showOptionA();
                        }
                    }

                    @Override
                    public void showOptionB() {
                        if (getView() != null) {
                            getView().showOptionB();
                        }
                    }

                    @Override
                    public void showOptionC() {
                        if (getView() != null) {
                            getView().showOptionC();
                        }
                    }

                    @Override
                    public void showOptionD() {
                        if (getView() != null) {
                            getView().showOptionD();
                        }
                    }

                    // Nothing runs on bind completion; the lookup callbacks finish the view
                    // updates.
                    @Override
                    public void onComplete() {
                    }
                };
                // bindSite6 receives the credentials, both ids and the callback built above.
                presenter.bindSite6(userName, password, openID, unionID, bindSite);
                break;
            // Site 9 differs from site 6 only in the response key read for customerId and in
            // calling bindSite9.
            case 9:
                bindSite = new WeixinLoginContract.Model.BindCallback() {
                    @Override
                    public void onStart() {
                        // Same bind progress text as the other sites.
                        if (getView() != null) {
                            getView().showProgress("\u6b63\u5728\u7ed1\u5b9a\u5fae\u4fe1...");
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, Object> response) {
                        // Here the customer id comes from the "medCustomerUnite" entry instead of
                        // "data_list".
                        String customerId = TextFormatUtils.getMapText((Map) response.get("medCustomerUnite"), "customerId");
                        ((WeixinLoginContract.Model) presenter).fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {
                            @Override
                            public void onSuccess(String response) {
                                if (getView() != null) {
                                    getView().dismissLoading();
                                }
                            }

                            @Override
                            public void onStart() {
                                if (getView() != null) {
                                    getView().showProgress("\u6b63\u5728\u83b7\u53d6\u7528\u6237\u4fe1\u606f...");
                                }
                            }

                            // Caches through the same updateCachedUser path as site 6, then shows
                            // the customer info.
                            @Override
                            public void onSuccess(Map<String, Object> response, String registerType) {
                                ((WeixinLoginContract.Model) presenter).updateCachedUser(CommonUtils.nullToEmptyMap(response), registerType);
                                if (getView() != null) {
                                    getView().showCustomerInfo();
                                }
                            }

                            // The same fixed error text is used for a failed lookup, and message
                            // is ignored.
                            @Override
                            public void onFailure(String message) {
                                if (getView() != null) {
                                    getView().dismissLoading();
                                    getView().showError("\u7528\u6237\u6570\u636e\u83b7\u53d6\u5931\u8d25");
                                }
                            }

                            @Override
                            public void onError2(Exception error) {
                                if (getView() != null) {
                                    getView().dismissLoading();
                                    getView().showError(error.getMessage());
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }

                    // The string success clears the indicator only.
                    @Override
                    public void onSuccess(String response) {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onError2(Exception error) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showError(error.getMessage());
                        }
                    }

                    // Option prompts are forwarded as they are, the same as for site 6.
                    @Override
                    public void showOptionA() {
                        if (getView() != null) {
                            getView().showOptionA();
                        }
                    }

                    @Override
                    public void showOptionB() {
                        if (getView() != null) {
                            getView().showOptionB();
                        }
                    }

                    @Override
                    public void showOptionC() {
                        if (getView() != null) {
                            getView().showOptionC();
                        }
                    }

                    @Override
                    public void showOptionD() {
                        if (getView() != null) {
                            getView().showOptionD();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                // Sends the site 9 bind with the callback that reads "medCustomerUnite".
                presenter.bindSite9(userName, password, openID, unionID, bindSite);
                break;
            // Site 15 reads "data_list" like site 6 but sends its request through bindSite15.
            case 15:
                bindSite = new WeixinLoginContract.Model.BindCallback() {
                    @Override
                    public void onStart() {
                        if (getView() != null) {
                            getView().showProgress("\u6b63\u5728\u7ed1\u5b9a\u5fae\u4fe1...");
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, Object> response) {
                        // Reads the customer id from the "data_list" map.
                        String customerId = TextFormatUtils.getMapText((Map) response.get("data_list"), "customerId");
                        ((WeixinLoginContract.Model) presenter).fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {
                            @Override
                            public void onSuccess(String response) {
                                if (getView() != null) {
                                    getView().dismissLoading();
                                }
                            }

                            @Override
                            public void onStart() {
                                if (getView() != null) {
                                    getView().showProgress("\u6b63\u5728\u83b7\u53d6\u7528\u6237\u4fe1\u606f...");
                                }
                            }

                            // Caches the looked-up user before updating the view.
                            @Override
                            public void onSuccess(Map<String, Object> response, String registerType) {
                                ((WeixinLoginContract.Model) presenter).updateCachedUser(CommonUtils.nullToEmptyMap(response), registerType);
                                if (getView() != null) {
                                    getView().showCustomerInfo();
                                }
                            }

                            // The lookup failure shows the fixed text.
                            @Override
                            public void onFailure(String message) {
                                if (getView() != null) {
                                    getView().dismissLoading();
                                    getView().showError("\u7528\u6237\u6570\u636e\u83b7\u53d6\u5931\u8d25");
                                }
                            }

                            @Override
                            public void onError2(Exception error) {
                                if (getView() != null) {
                                    getView().dismissLoading();
                                    getView().showError(error.getMessage());
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }

                    // A bind exception dismisses the indicator and shows the exception message.
                    @Override
                    public void onError2(Exception error) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showError(error.getMessage());
                        }
                    }

                    // The four option prompts are relayed unchanged.
                    @Override
                    public void showOptionA() {
                        if (getView() != null) {
                            getView().showOptionA();
                        }
                    }

                    @Override
                    public void showOptionB() {
                        if (getView() != null) {
                            getView().showOptionB();
                        }
                    }

                    @Override
                    public void showOptionC() {
                        if (getView() != null) {
                            getView().showOptionC();
                        }
                    }

                    @Override
                    public void showOptionD() {
                        if (getView() != null) {
                            getView().showOptionD();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                // Sends the site 15 bind.
                presenter.bindSite15(userName, password, openID, unionID, bindSite);
                break;
            // Site 19 also reads "data_list" and sends its request through bindSite19.
            case 19:
                bindSite = new WeixinLoginContract.Model.BindCallback() {
                    @Override
                    public void onStart() {
                        if (getView() != null) {
                            getView().showProgress("\u6b63\u5728\u7ed1\u5b9a\u5fae\u4fe1...");
                        }
                    }

                    @Override
                    public void onSuccess(Map<String, Object> response) {
                        // Reads the customer id for the site 19 lookup.
                        String customerId = TextFormatUtils.getMapText((Map) response.get("data_list"), "customerId");
                        ((WeixinLoginContract.Model) presenter).fetchCustomerMap(customerId, new LoginRegisterPresenter.CustomerMapCallback() {
                            @Override
                            public void onSuccess(String response) {
                                if (getView() != null) {
                                    getView().dismissLoading();
                                }
                            }

                            @Override
                            public void onStart() {
                                if (getView() != null) {
                                    getView().showProgress("\u6b63\u5728\u83b7\u53d6\u7528\u6237\u4fe1\u606f...");
                                }
                            }

                            // Caches the user and shows the customer info, as for the other sites.
                            @Override
                            public void onSuccess(Map<String, Object> response, String registerType) {
                                ((WeixinLoginContract.Model) presenter).updateCachedUser(CommonUtils.nullToEmptyMap(response), registerType);
                                if (getView() != null) {
                                    getView().showCustomerInfo();
                                }
                            }

                            // Ignores message and shows the fixed error text.
                            @Override
                            public void onFailure(String message) {
                                if (getView() != null) {
                                    getView().dismissLoading();
                                    getView().showError("\u7528\u6237\u6570\u636e\u83b7\u53d6\u5931\u8d25");
                                }
                            }

                            @Override
                            public void onError2(Exception error) {
                                if (getView() != null) {
                                    getView().dismissLoading();
                                    getView().showError(error.getMessage());
                                }
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String response) {
                        if (getView() != null) {
                            getView().dismissLoading();
                        }
                    }

                    // A bind exception ends the site 19 chain.
                    @Override
                    public void onError2(Exception error) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showError(error.getMessage());
                        }
                    }

                    // Option prompts are forwarded to the view.
                    @Override
                    public void showOptionA() {
                        if (getView() != null) {
                            getView().showOptionA();
                        }
                    }

                    @Override
                    public void showOptionB() {
                        if (getView() != null) {
                            getView().showOptionB();
                        }
                    }

                    @Override
                    public void showOptionC() {
                        if (getView() != null) {
                            getView().showOptionC();
                        }
                    }

                    @Override
                    public void showOptionD() {
                        if (getView() != null) {
                            getView().showOptionD();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                };
                // Sends the site 19 bind.
                presenter.bindSite19(userName, password, openID, unionID, bindSite);
                break;
            // Any other site id sends no bind and makes no view call, so the caller gets no
            // feedback. A progress display already shown by an earlier step is left as it is.
            default:
                break;
        }
    }
}
