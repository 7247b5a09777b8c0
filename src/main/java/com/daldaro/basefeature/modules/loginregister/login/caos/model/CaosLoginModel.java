/*
 * Sends the request that binds a platform customer id to a CAOS customer id and reports the
 * outcome through a BindCallback; on login success it forwards the customer map to a callback held
 * by CAOSLoginActivity. The bind request runs on the Rx io scheduler and delivers its results on
 * the Android main thread. The callback gets onRequestStart at subscription and onRequestSuccess
 * with the trimmed body. It then gets either onBindSuccess or onMessage, depending on the parsed
 * status, and onRequestComplete once the stream ends or fails.
 */
package com.daldaro.basefeature.modules.loginregister.login.caos.model;

import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.modules.callback.LoginAndRegisterCallback;
import com.daldaro.basefeature.modules.loginregister.login.caos.CAOSLoginActivity;
import com.daldaro.basefeature.modules.loginregister.login.caos.CaosLoginContract;
import com.daldaro.common.retrofithttputil.params.RequestHelper;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;

import java.io.IOException;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 登录模块 model，处理CAOS账号绑定接口
 */
public class CaosLoginModel extends CaosLoginContract.Model {
    
    @Override
    public void createCaosBind(String allinCustomerId, String caosCustomerId, final CaosLoginContract.Model.BindCallback callback) {
        CommonUtils.requireNonNull(allinCustomerId, "customerId == null");
        CommonUtils.requireNonNull(caosCustomerId, "caosCustomerId == null");
        
        // The base parameters from RequestUtil.buildRequestParams are extended with both ids and
        // sent as a JSON body under the "AllinCustomerApiBaseUrl" base url.
        Map<String, Object> params = RequestUtil.buildRequestParams();
        params.put("customerId", allinCustomerId);
        params.put("caosCustomerId", caosCustomerId);
        
        // The subscription is added to getSubscriptions(), so the model keeps a handle on the
        // in-flight request.
        getSubscriptions().add(getApiService().postBodyWithBaseUrl("customer/unite/createUserCaosBind",
                        RequestHelper.createJsonBody(params), "AllinCustomerApiBaseUrl")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe sits downstream of subscribeOn, so onRequestStart runs on
                        // the thread that calls createCaosBind, before the request goes out.
                        if (callback != null) {
                            callback.onRequestStart();
                        }
                    }
                })
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onError(Throwable t) {
                        // RxJava ends a stream with either onError or onCompleted, never both, so
                        // this path calls onRequestComplete itself to give errors the same final
                        // notification.
                        if (callback != null) {
                            callback.onRequestError(new Exception(t));
                            callback.onRequestComplete();
                        }
                    }
                    
                    @Override
                    public void onNext(Object responseBody) {
                        // The API emits OkHttp ResponseBody objects, and any other type fails this
                        // cast. A body can be read only once, so it is read a single time into
                        // responseString and that string is reused.
                        handleBody((ResponseBody) responseBody);
                    }
                    
                    public void handleBody(ResponseBody responseBody) {
                        try {
                            String responseString = responseBody.string().trim();
                            if (callback != null) {
                                callback.onRequestSuccess(responseString);
                            }
                            
                            // onRequestSuccess only means that a body arrived. The bind counts as
                            // done only when the parsed response status is true; otherwise the
                            // server's message goes to onMessage.
                            BaseResponseObject response = RequestUtil.parseResponse(responseString);
                            if (response.getResponseStatus()) {
                                if (callback != null) {
                                    callback.onBindSuccess();
                                }
                            } else {
                                if (callback != null) {
                                    callback.onMessage(response.getResponseMessage());
                                }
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
    public void onLoginSuccess(Map<String, Object> customerMap, String token) {
        super.onLoginSuccess(customerMap, token);
        // After the base handling, the static login callback from CAOSLoginActivity, if one is
        // set, receives the customer map first and then the second argument through onMessage; the
        // presenter passes its toast message as that argument.
        LoginAndRegisterCallback callback = CAOSLoginActivity.getLoginCallback();
        if (callback != null) {
            callback.onParamsReady(customerMap);
            callback.onMessage(token);
        }
    }
}
