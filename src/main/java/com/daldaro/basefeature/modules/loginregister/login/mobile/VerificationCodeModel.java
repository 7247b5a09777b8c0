/*
 * Issues the two verification-code requests for mobile login: one creates a code for an account
 * and one checks an entered code. The raw trimmed response text goes to a RequestCallback without
 * being parsed. Both requests use the same Rx pipeline: work on the io scheduler, results on the
 * Android main thread, onRequestStart at subscription, onRequestSuccess with the body and
 * onRequestComplete once the stream ends or fails. On login success the base class updates the
 * cached user, and the customer map is then passed to the callback held in LoginResultHolder.
 */
package com.daldaro.basefeature.modules.loginregister.login.mobile;

import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;
import com.daldaro.basefeature.modules.callback.LoginResultHolder;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.common.retrofithttputil.params.RequestHelper;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;

public class VerificationCodeModel
        extends MobileLoginContract.MobileLoginModel {
    
    /**
     * 动态获取手机验证码
     */
    @Override
    void requestVerificationCode(String account,
            String customerId,
            final RequestCallback<String> callback) {
        // The base parameters from RequestUtil.buildRequestParams are extended with the account,
        // the customerId and fixed typeId, isNew, codeLength and siteId values. Some of the fixed
        // values are strings and others integers, and they go into the JSON body exactly as given.
        Map<String, Object> params = RequestUtil.buildRequestParams();
        params.put("account", account);
        params.put("typeId", 3);
        params.put("isNew", "1");
        params.put("codeLength", "4");
        params.put("customerId", customerId);
        params.put("siteId", 6);
        // The subscription is kept in getSubscriptions(), the same list that verifyValidCode adds
        // to.
        getSubscriptions().add(getApiService().postBodyWithBaseUrl("customer/verification/create",
                RequestHelper.createJsonBody(params), "AllinCustomerApiBaseUrl")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    // doOnSubscribe follows subscribeOn, so onRequestStart runs on the thread that
                    // calls this method, before the request is sent.
                    @Override
                    public void call() {
                        if (callback != null) {
                            callback.onRequestStart();
                        }
                    }
                })
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onError(Throwable t) {
                        // RxJava ends a stream with onError or onCompleted, never both, so this
                        // path calls onRequestComplete itself; each outcome therefore ends with
                        // one onRequestComplete.
                        if (callback != null) {
                            callback.onRequestError(new Exception(t));
                            callback.onRequestComplete();
                        }
                    }
                    
                    @Override
                    public void onNext(Object responseBody) {
                        handleBody((ResponseBody) responseBody);
                    }
                    
                    public void handleBody(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body once. The callback gets the trimmed
                            // text, and any status inside it is left for the callback to
                            // interpret.
                            String responseString = responseBody.string().trim();
                            if (callback != null) {
                                callback.onRequestSuccess(responseString);
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            if (callback != null) {
                                callback.onRequestError(ex);
                            }
                        }
                    }
                    
                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onRequestComplete();
                        }
                    }
                }));
    }
    
    /** 验证验证码 */
    @Override
    void verifyValidCode(String account,
            String id,
            String validCode,
            final RequestCallback<String> callback) {
        // This check sends myTypeId instead of typeId, with the same fixed siteId, plus the code
        // id from the create step, the entered code and the account.
        Map<String, Object> params = RequestUtil.buildRequestParams();
        params.put("myTypeId", 3);
        params.put("siteId", 6);
        params.put("validCode", validCode);
        params.put("id", id);
        params.put("account", account);
        // Sent as a PUT to the update endpoint under the same base url; the callback sequence
        // matches requestVerificationCode.
        getSubscriptions().add(getApiService().putBodyWithBaseUrl("customer/verification/update/",
                RequestHelper.createJsonBody(params), "AllinCustomerApiBaseUrl")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                    public void onError(Throwable t) {
                        if (callback != null) {
                            callback.onRequestError(new Exception(t));
                            callback.onRequestComplete();
                        }
                    }
                    
                    @Override
                    public void onNext(Object responseBody) {
                        handleBody((ResponseBody) responseBody);
                    }
                    
                    public void handleBody(ResponseBody responseBody) {
                        try {
                            String responseString = responseBody.string().trim();
                            if (callback != null) {
                                callback.onRequestSuccess(responseString);
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                            if (callback != null) {
                                callback.onRequestError(ex);
                            }
                        }
                    }
                    
                    @Override
                    public void onCompleted() {
                        if (callback != null) {
                            callback.onRequestComplete();
                        }
                    }
                }));
    }
    
    @Override
    void onLoginSuccess(Map<String, Object> customerMap, String token) {
        // The base onLoginSuccess updates the cached user first. Then, if LoginResultHolder has a
        // callback, it receives the customer map and then the second argument through onMessage.
        super.onLoginSuccess(customerMap, token);
        LoginAndRegisterCallback callback = LoginResultHolder.getLoginSuccessCallback();
        if (callback != null) {
            callback.onParamsReady(customerMap);
            callback.onMessage(token);
        }
    }
}
