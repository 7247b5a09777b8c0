/*
 * Runs the two server flows behind registering with a mobile number: requesting a verification
 * code and creating the account. requestValidCode first asks the model whether the number is
 * already in use, and only when it is unused does it ask the model to send a code. registerAccount
 * verifies the code, then registers, then fetches the customer map and hands it to the model
 * before telling the view. Every step is a model call with its own callback, so each later request
 * is started from inside the previous callback. The inherited model and getView() are shared by
 * all callbacks, and each callback checks getView() for null before touching the view.
 */
package com.daldaro.basefeature.modules.loginregister.register.mobile;

import android.text.TextUtils;

import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.Logger;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;

import java.util.Map;

/**
 * Mobile-specific requests go through a cast of the inherited model to RegisterByMobileModel, so
 * the model supplied to this presenter must implement that interface or those calls throw
 * ClassCastException.
 */
class MobileRegisterPresenter
        extends RegisterByMobileContract.RegisterByMobilePresenter {

    /**
     * The class object itself serves as the tag for every Logger call in this presenter.
     */
    private final static Object LOG_TAG = MobileRegisterPresenter.class;

    @Override
    void requestValidCode(final String mobile) {
        this.model.checkAccountExists(mobile, new LoginRegisterPresenter.AccountExistCallback() {

            @Override
            public void onRequestStart() {
                Logger.info(LOG_TAG, "获取验证码->检查账户(%s)是否存在->onRequestStart", mobile);

                // A result can come back when there is no view, so every view call sits behind
                // this null check and otherwise only the log line runs.
                if (getView() != null) {
                    getView().showMessage("正在获取验证码");
                }
            }

            @Override
            public void onRequestError(Exception e) {
                Logger.error(LOG_TAG, e, "获取验证码->检查账户(%s)是否存在->onRequestError", mobile);

                if (getView() != null) {
                    getView().dismissLoading();
                    getView().onValidCodeError("网络异常," + "请重试");
                }
            }

            // Only logs. The account-check outcome is delivered through onExistsResponse,
            // onUsernameUnused, onUsernameTaken or onExistsError.
            @Override
            public void onRequestSuccess(String response) {
                Logger.info(LOG_TAG, "获取验证码->检查账户(%s)是否存在->onRequestSuccess->data:(%s)",
                        mobile, response);
            }

            @Override
            public void onExistsResponse(String account, String data) {
                Logger.info(LOG_TAG, "获取验证码->检查账户(%s)是否存在->onExist->data(%s)", mobile, data);

                // A registered number stops the chain here, and no code request is made.
                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showMobileRegistered();
                }
            }

            // An Error is thrown instead of informing the view, so this case is not reported
            // through onValidCodeError.
            @Override
            public void onUsernameTaken(String response) {
                Logger.info(LOG_TAG, "获取验证码->检查账户(%s)是否存在->onMailNotExist", mobile);

                // A mail-related response is not expected when registering with a mobile number
                throw new Error("用手机号注册,接口返回ResponseCode-0B0009(代表邮箱不存在?)");
            }

            @Override
            public void onUsernameUnused(final String phone) {
                Logger.info(LOG_TAG, "获取验证码->检查账户(%s)是否存在->onMobileNotExist", phone);

                ((RegisterByMobileContract.RegisterByMobileModel) model).sendValidCode(phone, new RequestCallback<String>() {
                    @Override
                    public void onRequestStart() {
                        Logger.info(LOG_TAG, "获取验证码->获取验证码(%s)请求->onRequestStart", phone);

                        if (getView() != null) {
                            getView().showErrorMessage4("正在获取验证码");
                        }
                    }

                    @Override
                    public void onRequestError(Exception e) {
                        Logger.error(LOG_TAG, e, "获取验证码->获取验证码(%s)请求->onRequestError", phone);

                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().onValidCodeError("网络异常," + "请重试");
                        }
                    }

                    @Override
                    public void onRequestSuccess(String response) {
                        Logger.info(LOG_TAG, "获取验证码->获取验证码(%s)请求->onRequestSuccess", phone);

                        // Success is judged by the parsed response status. On a false status the
                        // server's own response message is shown through onValidCodeError.
                        BaseResponseObject baseResponseObject = RequestUtil.parseResponse(response);
                        if (baseResponseObject.getResponseStatus()) {
                            // codeNum is read as text from the response data map and then
                            // converted to an int below.
                            String codeNumText = TextFormatUtils.getMapText(baseResponseObject.getResponseData(), "codeNum");
                            // A null response pk is kept as null, so the check below reports
                            // "数据异常".
                            String responsePk = baseResponseObject.getResponsePk() == null
                                    ? null : baseResponseObject.getResponsePk().toString();
                            int codeNumber;
                            try {
                                // Text that cannot be parsed throws inside Integer.valueOf and
                                // becomes -1. For example, "abc" gives -1 and leads to "数据异常",
                                // while "6" with a pk of 12 leads to onValidCodeSent(phone, 6,
                                // "12"). A server value of exactly -1 is treated the same as a
                                // parse failure.
                                codeNumber = Integer.valueOf(codeNumText);
                            } catch (Exception e) {
                                e.printStackTrace();
                                codeNumber = -1;
                            }
                            // The code count and the pk must both be usable. If either one fails,
                            // the view gets the data-error message instead of the sent callback.
                            if (codeNumber != -1 && !TextUtils.isEmpty(responsePk)) {
                                if (getView() != null) {
                                    getView().dismissLoading();
                                    getView().onValidCodeSent(phone, codeNumber, responsePk);
                                }
                            } else if (getView() != null) {
                                getView().dismissLoading();
                                getView().onValidCodeError("数据异常");
                            }
                        } else if (getView() != null) {
                            getView().dismissLoading();
                            getView().onValidCodeError(baseResponseObject.getResponseMessage());
                        }
                    }

                    @Override
                    public void onRequestComplete() {
                        Logger.info(LOG_TAG, "获取验证码->获取验证码(%s)请求->onRequestComplete", phone);
                    }
                });
            }

            @Override
            public void onExistsError(String account, String errorMsg) {
                // errorMsg is only logged. The view always gets the fixed frozen-account text,
                // whatever the server sent.
                Logger.info(LOG_TAG, "获取验证码->检查账户(%s)是否存在->onAccountFreeze->errorMsg(%s)",
                        mobile, errorMsg);

                if (getView() != null) {
                    getView().dismissLoading();
                    getView().onValidCodeError("该账户被冻结");
                }
            }

            @Override
            public void onRequestComplete() {
                // Only logs. Dismissing the loading indicator is done in the result callbacks that
                // show an outcome.
                Logger.info(LOG_TAG, "获取验证码->检查账户(%s)是否存在->onRequestComplete", mobile);
            }
        });
    }

    @Override
    void registerAccount(final String mobile,
                         final String validCode,
                         final String mobileToken,
                         final String password) {
        ((RegisterByMobileContract.RegisterByMobileModel) this.model).verifyValidCode(mobile, validCode, mobileToken, new RequestCallback<String>() {
            @Override
            public void onRequestStart() {
                Logger.info(LOG_TAG, "手机注册->校验验证码(%s)->onRequestStart", mobile);

                if (getView() != null) {
                    getView().showMessage("正在注册");
                }
            }

            @Override
            public void onRequestError(Exception e) {
                Logger.error(LOG_TAG, e, "手机注册->校验验证码(%s)->onRequestError", mobile);

                if (getView() != null) {
                    getView().dismissLoading();
                    getView().showErrorMessage("网络异常," + "请重试");
                }
            }

            @Override
            public void onRequestSuccess(String response) {
                BaseResponseObject baseResponseObject = RequestUtil.parseResponse(response);
                // The code is read before the status check but is used only on the failure branch,
                // to choose the view callback.
                String responseCode = baseResponseObject.getResponseCode();

                if (baseResponseObject.getResponseStatus()) {
                    ((RegisterByMobileContract.RegisterByMobileModel) model).register(mobile, password, new LoginRegisterPresenter.RegisterResultCallback() {

                        @Override
                        public void onRequestStart() {
                            Logger.info(LOG_TAG, "手机注册->开始注册账户(%s)->onRequestStart", mobile);

                            if (getView() != null) {
                                getView().showErrorMessage4("正在注册");
                            }
                        }

                        @Override
                        public void onRequestError(Exception e) {
                            Logger.error(LOG_TAG, e, "手机注册->开始注册账户(%s)->onRequestError", mobile);

                            if (getView() != null) {
                                getView().dismissLoading();
                                getView().showErrorMessage("网络异常," + "请重试");
                            }
                        }

                        @Override
                        public void onRequestSuccess(String response) {
                            Logger.info(LOG_TAG, "手机注册->开始注册账户(%s)->onRequestSuccess->data(%s)",
                                    mobile, response);
                        }

                        @Override
                        public void onRegisterSuccess(Map<String, Object> data, String responseJson) {
                            Logger.info(LOG_TAG, "手机注册->开始注册账户(%s)->onRegisterSuccess", mobile);

                            // The customer id comes from the "customerUnite" entry of the register
                            // data, which is cast to a raw Map. That id is the only input to the
                            // next request.
                            final String cId = TextFormatUtils.getMapText((Map) data.get("customerUnite"), "customerId");

                            ((RegisterByMobileContract.RegisterByMobileModel) model).fetchCustomerMap(cId, new LoginRegisterPresenter.CustomerMapCallback() {

                                @Override
                                public void onRequestStart() {
                                    Logger.info(LOG_TAG, "手机注册->执行(%s)获取用户信息请求->onRequestStart", mobile);

                                    if (getView() != null) {
                                        getView().showErrorMessage4("正在注册");
                                    }
                                }

                                @Override
                                public void onRequestError(Exception e) {
                                    Logger.error(LOG_TAG, e, "手机注册->执行(%s)获取用户信息请求->onRequestError", mobile);

                                    if (getView() != null) {
                                        getView().dismissLoading();
                                        getView().onRegisterFailure();
                                    }
                                }

                                // Only logs and hides the loading indicator. Caching and the
                                // success callback happen in onSuccess(Map, String).
                                @Override
                                public void onRequestSuccess(String response) {
                                    Logger.info(LOG_TAG, "手机注册->执行(%s)获取用户信息请求->onRequestSuccess->data(%s)",
                                            mobile, response);
                                    if (getView() != null) {
                                        getView().dismissLoading();
                                    }
                                }

                                @Override
                                public void onSuccess(Map<String, Object> map, String userInfoMap) {
                                    Logger.info(LOG_TAG, "手机注册->执行(%s)获取用户信息请求->onGetSuccess", mobile);

                                    ((RegisterByMobileContract.RegisterByMobileModel) model).prepareRequest(CommonUtils.nullToEmptyMap(map), userInfoMap);

                                    Logger.info(LOG_TAG, "手机注册->完成(%s)更新用户信息", mobile);

                                    if (getView() != null) {
                                        // onSuccess does not dismiss the loading indicator itself.
                                        // In this callback only onRequestSuccess and
                                        // onRequestError call dismissLoading.
                                        getView().onRegisterSuccess();
                                    }

                                }

                                @Override
                                public void onFailure(String response) {
                                    Logger.info(LOG_TAG, "手机注册->执行(%s)获取用户信息请求->onGetFailure", mobile);

                                    if (getView() != null) {
                                        // A server failure here is reported the same way as a
                                        // network error in onRequestError, through
                                        // onRegisterFailure.
                                        getView().onRegisterFailure();
                                    }
                                }

                                @Override
                                public void onRequestComplete() {
                                    Logger.info(LOG_TAG, "手机注册->执行(%s)获取用户信息请求->onRequestComplete", mobile);
                                }
                            });
                        }

                        // In RegisterResultCallback this override is the branch for a failed
                        // registration. It hides the loading indicator and reports
                        // onRegisterFailure, so no customer map is fetched.
                        @Override
                        public void detachView() {
                            Logger.info(LOG_TAG, "手机注册->开始注册账户(%s)->onRegisterFailure->data(%s)", mobile);

                            if (getView() != null) {
                                getView().dismissLoading();
                                getView().onRegisterFailure();
                            }
                        }

                        @Override
                        public void onRequestComplete() {
                            // Only logs. Whether the chain continues was already decided in
                            // onRegisterSuccess or detachView.
                            Logger.info(LOG_TAG, "手机注册->开始注册账户(%s)->onRequestComplete", mobile);
                        }
                    });
                } else {
                    // Failed verification is sorted by response code. "1A0002" and any code not
                    // listed both lead to onValidCodeWrong, and only "1A0001" leads to
                    // onValidCodeExpired. A null code also falls into the last branch, because the
                    // string literal is the receiver of equals.
                    if ("1A0002".equals(responseCode)) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().onValidCodeWrong();
                        }
                    } else if ("1A0001".equals(responseCode)) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().onValidCodeExpired();
                        }
                    } else {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().onValidCodeWrong();
                        }
                    }
                }
            }

            @Override
            public void onRequestComplete() {
                // Only logs. The view was already updated in onRequestSuccess or onRequestError.
                Logger.info(LOG_TAG, "手机注册->校验验证码(%s)->onRequestComplete", mobile);
            }
        });
    }
}
