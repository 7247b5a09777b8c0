/*
 * Drives login by phone verification code in two asynchronous stages. checkPhone asks the model
 * whether an account exists for the phone and reads the "customerUnite" map from the response.
 * Only when its isCheckMobile value is non-zero does it request a code, and it hands the
 * customerId from that map on to the view through onCodeSent. sendCode then verifies the entered
 * code and, on success, fetches the customer map for the given account, passes it to the model's
 * onLoginSuccess and then tells the view. Every view call is guarded by a getView() null check,
 * because callbacks may arrive after the view is gone.
 */
package com.daldaro.basefeature.modules.loginregister.login.mobile;

import android.text.TextUtils;

import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.common.util.Logger;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;

import java.util.HashMap;
import java.util.Map;

class MobileVerifyCodePresenter
        extends MobileLoginContract.MobileLoginPresenter {
    /**
     * Class object passed as the tag to every Logger call in this presenter.
     */
    private static final Object TAG = MobileVerifyCodePresenter.class;

    @Override
    void checkPhone(final String phone) {

        // Outcomes of the existence check arrive on different callbacks. onExistsResponse carries
        // the data that drives the flow, onUsernameUnused shows the not-registered dialog,
        // onExistsError shows a fixed error message, and onRequestError shows a network error.
        model.checkAccountExists(phone, new LoginRegisterPresenter.AccountExistCallback() {
            @Override
            public void onExistsResponse(final String account, final String data) {
                Logger.info(TAG, "获取验证码->检查账户(%s)是否存在->onExist->data(%s)", phone, data);
                BaseResponseObject baseResponse = RequestUtil.parseResponse(data);
                // The response data is cast to HashMap. A null or empty map skips the code request
                // entirely and falls to the branch at the end that shows a data error.
                HashMap responseData = (HashMap) baseResponse.getResponseData();
                if (responseData != null && !responseData.isEmpty()) {
                    HashMap customerUnite = (HashMap) responseData.get("customerUnite");
                    int isCheckMobile = Integer.parseInt(TextFormatUtils.getMapText(customerUnite, "isCheckMobile"));
                    final String customerId = TextFormatUtils.getMapText(customerUnite, "customerId");
                    // isCheckMobile of 0 ends the flow with an error message and no code request.
                    // Any other parsed value, for example 1, goes on to requestVerificationCode
                    // with this phone and customerId.
                    if (isCheckMobile == 0) {
                        if (getView() != null) {
                            getView().dismissLoading();
                            getView().showErrorMessage("手机号未绑定");
                        }
                    } else {
                        // 请求验证码
                        ((MobileLoginContract.MobileLoginModel) model).requestVerificationCode(phone, customerId, new RequestCallback<String>() {
                            @Override
                            public void onRequestComplete() {

                                Logger.info(TAG, "获取验证码->执行(%s)获取验证码网络请求->onRequestComplete", phone);
                            }

                            @Override
                            public void onRequestStart() {
                                // Unlike the existence check, which calls showMessage on start,
                                // this request starts by passing its progress text to the view's
                                // onPhoneNotRegistered.
                                Logger.info(TAG, "获取验证码->执行(%s)获取验证码网络请求->onRequestStart", phone);
                                if (null != getView()) {
                                    getView().onPhoneNotRegistered("正在获取验证码");
                                }
                            }

                            @Override
                            public void onRequestError(Exception e1) {
                                // Each failure path dismisses loading before showing a message, so
                                // the progress indicator shown at start does not stay on screen.
                                Logger.error(TAG, e1, "获取验证码->执行(%s)获取验证码网络请求->onRequestError", phone);
                                if (null != getView()) {
                                    getView().dismissLoading();
                                    getView().showErrorMessage("网络异常,请重试");
                                }
                            }

                            @Override
                            public void onRequestSuccess(String data) {
                                Logger.info(TAG, "获取验证码->执行(%s)获取验证码网络请求->onRequestSuccess->data(%s)", phone, data);
                                BaseResponseObject baseResponse = RequestUtil.parseResponse(data);
                                // A successful status still needs a usable codeNum and a non-empty
                                // sendType (taken from the response's pk) before the view is told
                                // the code was sent.
                                if (baseResponse.getResponseStatus()) {
                                    String codeNum = TextFormatUtils.getMapText(baseResponse.getResponseData(), "codeNum");
                                    String sendType = baseResponse.getResponsePk().toString();
                                    // -1 is the "no valid number" marker. Given codeNum "60",
                                    // codeNumValue becomes 60. A non-numeric or missing codeNum
                                    // makes Integer.valueOf throw, which is caught, so the value
                                    // stays -1.
                                    int codeNumValue = -1;
                                    try {
                                        codeNumValue = Integer.valueOf(codeNum);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Also catches a server value of exactly -1, because it
                                    // matches the marker. Either case shows a data error instead
                                    // of calling onCodeSent.
                                    if (codeNumValue == -1 || TextUtils.isEmpty(sendType)) {
                                        if (null != getView()) {
                                            getView().dismissLoading();
                                            getView().showErrorMessage("数据异常");
                                        }
                                    } else {
                                        if (null != getView()) {
                                            getView().dismissLoading();
                                            // The view gets everything it needs for the next step:
                                            // the phone, the parsed code number, the send type and
                                            // the customerId read during the existence check.
                                            getView().onCodeSent(phone, codeNumValue, sendType, customerId);
                                        }
                                    }

                                } else {
                                    // A non-success status shows the server's own response message
                                    // rather than a fixed text.
                                    if (null != getView()) {
                                        getView().dismissLoading();
                                        getView().showErrorMessage(baseResponse.getResponseMessage());
                                    }
                                }
                            }
                        });
                    }
                } else {
                    if (null != getView()) {
                        getView().dismissLoading();
                        getView().showErrorMessage("数据异常");
                    }
                }
            }

            @Override
            public void onRequestComplete() {

                Logger.info(TAG, "获取验证码->检查账户(%s)是否存在->onRequestComplete", phone);
            }

            // Only logs, because the parsed result is delivered separately through
            // onExistsResponse.
            @Override
            public void onRequestSuccess(String data) {
                Logger.info(TAG, "获取验证码->检查账户(%s)是否存在->onRequestSuccess->data:(%s)", phone, data);
            }

            @Override
            public void onUsernameUnused(String data) {
                Logger.info(TAG, "获取验证码->检查账户(%s)是否存在->onMobileNotExist", data);
                if (null != getView()) {
                    getView().dismissLoading();
                    // Passes the callback's data argument to the dialog, not the phone captured by
                    // checkPhone.
                    getView().showNotRegisteredDialog(data);
                }
            }

            @Override
            public void onRequestStart() {
                Logger.info(TAG, "获取验证码->检查账户(%s)是否存在->onRequestStart", phone);
                if (null != getView()) {
                    // Loading is started implicitly here and dismissed on each terminal path: the
                    // error, frozen, not-registered, data-error and code-sent branches.
                    getView().showMessage("正在获取验证码");
                }
            }

            @Override
            public void onRequestError(Exception e) {
                Logger.error(TAG, e, "获取验证码->检查账户(%s)是否存在->onRequestError", phone);
                if (null != getView()) {
                    getView().dismissLoading();
                    getView().showErrorMessage("网络异常,请重试");
                }
            }

            @Override
            public void onExistsError(String data, String errMessage) {
                // The server's errMessage is only logged. The user always sees the fixed
                // frozen-phone message.
                Logger.info(TAG, "获取验证码->检查账户(%s)是否存在->onAccountFreeze->errorMsg(%s)",
                        phone, errMessage);
                    if (null != getView()) {
                        getView().dismissLoading();
                        getView().showErrorMessage("手机号被冻结");
                    }
            }

            @Override
            public void onUsernameTaken(String data) {
                Logger.info(TAG, "获取验证码->检查账户(%s)是否存在->onMailNotExist", phone);
                throw new Error("用手机号快捷登录,接口返回ResponseCode-0B0009(代表邮箱不存在?)");
            }
        });
    }

    /**
     * 发送校验验证码
     *
     * @param phone   用户手机号
     * @param code    用户输入的验证码
     * @param type    当前验证码类型
     * @param account 校验成功后用于获取用户信息的账号
     */
    @Override
    void sendCode(String phone, String code, String type, final String account) {

        ((MobileLoginContract.MobileLoginModel) model).verifyValidCode(phone, code, type, new RequestCallback<String>() {
            // sendCode's callbacks report failures through onVerifyFailed, onCodeWrong or
            // onCodeExpired rather than showErrorMessage, so the view can treat verification
            // errors separately.
            @Override
            public void onRequestComplete() {

                Logger.info(TAG, "校验验证码->onRequestComplete");
            }

            @Override
            public void onRequestStart() {
                Logger.info(TAG, "校验验证码->onRequestStart");
                if (null != getView()) {
                    getView().showMessage("正在校验验证码");
                }
            }

            @Override
            public void onRequestError(Exception e1) {
                Logger.error(TAG, e1, "校验验证码->onRequestError");
                if (null != getView()) {
                    getView().dismissLoading();
                    getView().onVerifyFailed("网络异常,请重试");
                }
            }

            @Override
            public void onRequestSuccess(String data) {


                // The response code is read before the status check because only the failure
                // branch dispatches on it.
                BaseResponseObject baseResponse = RequestUtil.parseResponse(data);
                String responseCode = baseResponse.getResponseCode();
                // A verified code does not log the user in by itself. A second request fetches the
                // customer map for the account captured by sendCode, and login completes only in
                // that request's onSuccess.
                if (baseResponse.getResponseStatus()) {
                    ((MobileLoginContract.MobileLoginModel) model).fetchCustomerMap(account, new LoginRegisterPresenter.CustomerMapCallback() {
                        @Override
                        public void onRequestStart() {

                            Logger.info(TAG, "校验验证码->执行获取用户信息请求->onRequestStart");
                            if (null != getView()) {
                                // Reuses onPhoneNotRegistered as the progress hook while the
                                // customer map is being fetched, the same way the code request
                                // does.
                                getView().onPhoneNotRegistered("正在获取验证码");
                            }
                        }

                        @Override
                        public void onRequestError(Exception e1) {
                            Logger.error(TAG, e1, "校验验证码->执行获取用户信息请求->onRequestError");
                            if (null != getView()) {
                                getView().dismissLoading();
                                getView().onVerifyFailed("网络异常,请重试");
                            }
                        }

                        // Only logs and dismisses loading. The actual outcome of the fetch is
                        // delivered through onSuccess or onFailure.
                        @Override
                        public void onRequestSuccess(String data) {

                            Logger.info(TAG, "校验验证码->执行获取用户信息请求->onRequestSuccess->data(%s)", data);
                            if (null != getView()) {
                                getView().dismissLoading();
                            }
                        }

                        @Override
                        public void onSuccess(Map<String, Object> data, String loginName) {
                            // Model state is updated before the view is notified, so whatever the
                            // view does in onLoginSuccess already sees the stored customer data.
                            Logger.info(TAG, "校验验证码->执行获取用户信息请求->onGetSuccess");
                            ((MobileLoginContract.MobileLoginModel) model).onLoginSuccess(CommonUtils.nullToEmptyMap(data), loginName);
                            Logger.info(TAG, "校验验证码->完成更新用户信息");
                            if (null != getView()) {
                                getView().onLoginSuccess();
                            }
                        }

                        @Override
                        public void onFailure(String message) {

                            Logger.info(TAG, "校验验证码->执行获取用户信息请求->onGetFailure");
                            if (null != getView()) {
                                getView().onVerifyFailed("网络异常,请重试");
                            }
                        }

                        @Override
                        public void onRequestComplete() {

                            Logger.info(TAG, "校验验证码->执行获取用户信息请求->onRequestComplete");
                        }
                    });
                } else {
                    // Failure codes are matched exactly. "1A0002" calls onCodeWrong, "1A0001"
                    // calls onCodeExpired, and any other code, including null, also falls back to
                    // onCodeWrong.
                    if ("1A0002".equals(responseCode)) {
                        if (null != getView()) {
                            getView().dismissLoading();
                            getView().onCodeWrong();
                        }
                    } else if ("1A0001".equals(responseCode)) {
                        if (null != getView()) {
                            getView().dismissLoading();
                            getView().onCodeExpired();
                        }
                    } else {
                        // A generic failure is reported to the user the same way as a wrong code.
                        if (null != getView()) {
                            getView().dismissLoading();
                            getView().onCodeWrong();
                        }
                    }
                }
            }
        });
    }

}
