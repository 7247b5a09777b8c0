/*
 * Sends the two verification-code requests for mobile registration: sendValidCode posts to the
 * create endpoint and verifyValidCode puts to the update endpoint. Both start from RequestUtil's
 * base parameters, add their own fields, send them as a JSON body against the customer API base
 * URL, and keep the subscription in the shared subscription list. Each reports to a possibly null
 * RequestCallback in this order: onRequestStart at subscription, then onRequestSuccess with the
 * trimmed body or onRequestError, then onRequestComplete. prepareRequest extends the base
 * parameter step by passing the parameters and the system code on to the register-success
 * callback.
 */
package com.daldaro.basefeature.modules.loginregister.register.mobile;

import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;
import com.daldaro.basefeature.modules.callback.LoginResultHolder;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;

class RegisterByMobileRemoteModel extends RegisterByMobileContract.RegisterByMobileModel {

    /**
     * 请求发送验证码
     *
     * @param account  手机号
     * @param callback 回调接口
     */
    @Override
    void sendValidCode(final String account, final RequestCallback<String> callback) {
        // The base map is built fresh per call, so these keys never leak into another request.
        Map<String, Object> params = RequestUtil.buildRequestParams();
        params.put("account", account);
        params.put("typeId", "2");
        params.put("isNew", "1");
        params.put("codeLength", "4");
        params.put("siteId", 6);

        // The request is subscribed on one scheduler and observed on another. The hook before
        // subscribing calls callback.onRequestStart(); callback.onRequestComplete() is then called on
        // complete or on error.
        getSubscriptions().add(getApiService().postBodyWithBaseUrl("customer/verification/create",
                RequestHelper.createJsonBody(params), "AllinCustomerApiBaseUrl")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        if (callback != null) {
                            callback.onRequestStart();
                        }
                    }
                })
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onCompleted() {
                        // onRequestComplete also follows a body read failure, because handleBody
                        // only catches the IOException and the stream still completes normally.
                        if (callback != null) {
                            callback.onRequestComplete();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBody body = (ResponseBody) o;
                        handleBody(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            // The error is wrapped in a new Exception, and onRequestComplete is
                            // called here because onCompleted does not run once the stream has
                            // errored.
                            callback.onRequestError(new Exception(e));
                            callback.onRequestComplete();
                        }
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            // The body is read once and trimmed. A read failure goes to onRequestError
                            // as the IOException itself, not wrapped.
                            String string = body.string().trim();
                            if (callback != null) {
                                callback.onRequestSuccess(string);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onRequestError(e);
                            }
                        }
                    }
                }));
    }

    /**
     * 验证验证码
     *
     * @param account     手机号
     * @param validCodeId 验证码id
     * @param validCodeNo 验证码
     * @param callback    回调接口
     */
    @Override
    void verifyValidCode(String account, String validCodeId, String validCodeNo, final RequestCallback<String> callback) {
        // The same account is sent as in sendValidCode, along with the code id and the code the
        // user typed, under the keys myTypeId, validCode and id.
        Map<String, Object> params = RequestUtil.buildRequestParams();
        params.put("myTypeId", "2");
        params.put("siteId", 6);
        params.put("validCode", validCodeNo);
        params.put("id", validCodeId);
        params.put("account", account);

        // Uses PUT rather than POST, with the same scheduling and callback order as sendValidCode.
        getSubscriptions().add(getApiService().putBodyWithBaseUrl("customer/verification/update/",
                RequestHelper.createJsonBody(params), "AllinCustomerApiBaseUrl")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        if (callback != null) {
                            callback.onRequestStart();
                        }
                    }
                })
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onRequestComplete();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        ResponseBody body = (ResponseBody) o;
                        handleBody(body);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            // As in sendValidCode, complete is signalled here by hand because a
                            // failed stream ends without onCompleted.
                            callback.onRequestError(new Exception(e));
                            callback.onRequestComplete();
                        }
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            // A read failure is passed to onRequestError as the IOException
                            // itself, and onCompleted still follows.
                            String string = body.string().trim();
                            if (callback != null) {
                                callback.onRequestSuccess(string);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onRequestError(e);
                            }
                        }
                    }
                }));
    }

    @Override
    void prepareRequest(Map<String, Object> params, String systemCode) {
        // The superclass step runs first, so the cached user is updated before the callback sees
        // the parameters.
        super.prepareRequest(params, systemCode);
        LoginAndRegisterCallback authCallback = LoginResultHolder.getRegisterSuccessCallback();
        if (authCallback != null) {
            // The callback receives the same map that will be sent, so any entries it adds go out
            // with the request, and it then gets the system code as a message.
            authCallback.onParamsReady(params);
            authCallback.onMessage(systemCode);
        }
    }
}
