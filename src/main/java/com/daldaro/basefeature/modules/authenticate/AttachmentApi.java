/*
 * Requests paged lists from two customer-auth endpoints and delivers each raw JSON response string
 * to a RequestCallback. Both methods check their inputs, build a parameter map on top of
 * RequestUtil's base params, encode it as a query for getQueryJsonWithBaseUrl, run the call on the
 * RxJava io scheduler and deliver results on the Android main thread. Each subscription is added
 * to the subscription set inherited from LoginRegisterPresenter, and callbacks arrive in the order
 * start, then success or error, then complete.
 */
package com.daldaro.basefeature.modules.authenticate;

import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.modules.loginregister.LoginRegisterPresenter;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import okhttp3.ResponseBody;

public class AttachmentApi extends LoginRegisterPresenter {

    @SuppressWarnings("unchecked")
    public void getAttachmentList(String userId, long page, long number,
                                  final RequestCallback<String> callback) throws 
            UnsupportedEncodingException {
        // A null userId or callback fails here, before any request is built or subscribed.
        CommonUtils.requireNonNull(userId, "customerId == null");
        CommonUtils.requireNonNull(callback, "callback == null");
        Map<String, Object> map = RequestUtil.buildRequestParams();
        // Numbers go in as strings, e.g. page 2 and number 20 become firstResult "2" and maxResult
        // "20"; attUseFlag is put as the Integer 5, not a string.
        map.put("customerId", userId);
        map.put("firstResult", String.valueOf(page));
        map.put("maxResult", String.valueOf(number));
        map.put("attUseFlag", 5);
        // The returned Subscription is kept in the inherited set, so it can be unsubscribed
        // together with the presenter's other requests.
        getSubscriptions().add(
                getApiService().getQueryJsonWithBaseUrl("customer/auth/attachment/v2/getMapList", 
                        RequestHelper.encodeQuery(map), "AllinCustomerApiBaseUrl").
                        subscribeOn(rx.schedulers.Schedulers.io()).
                        observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                        doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                // Runs when subscribe is called below, on the caller's thread and
                                // before the io work starts, so start is reported ahead of any
                                // result.
                                callback.onRequestStart();
                            }
                        }).
                        subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                parseBody((ResponseBody) o);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures are wrapped in a new Exception. onRequestComplete is
                                // called on both error and completion.
                                callback.onRequestError(new Exception(e));
                                callback.onRequestComplete();
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    // string() reads the whole body into memory and closes it, so
                                    // the body can be read only once; the text is trimmed before
                                    // delivery.
                                    String json = body.string().trim();
                                    callback.onRequestSuccess(json);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    callback.onRequestError(e);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                // Normal end of the stream; together with the onError branch,
                                // onRequestComplete is reached whether the request succeeds or
                                // fails.
                                callback.onRequestComplete();
                            }
                        }));
    }

    public void getProcessList(String orderId, int page, int number,
                               long minPayTimes, long maxPayTimes, final RequestCallback<String> 
                                       callback) throws UnsupportedEncodingException {
        // A null orderId or callback fails before the request is built.
        CommonUtils.requireNonNull(orderId, "customerId == null");
        CommonUtils.requireNonNull(callback, "callback == null");
        Map<String, Object> map = RequestUtil.buildRequestParams();
        // Parameters map by position: orderId to customerId, page to state, number to sortType,
        // minPayTimes to firstResult and maxPayTimes to maxResult, each as a string, e.g. page 1
        // gives state "1".
        map.put("customerId", orderId);
        map.put("state", String.valueOf(page));
        map.put("sortType", String.valueOf(number));
        map.put("firstResult", String.valueOf(minPayTimes));
        map.put("maxResult", String.valueOf(maxPayTimes));
        // Same pipeline and callback order as getAttachmentList, against the process endpoint.
        getSubscriptions().add(
                getApiService().getQueryJsonWithBaseUrl("customer/auth/process/v3/getMapList", 
                        RequestHelper.encodeQuery(map), "AllinCustomerApiBaseUrl").
                        subscribeOn(rx.schedulers.Schedulers.io()).
                        observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).
                        doOnSubscribe(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                callback.onRequestStart();
                            }
                        }).
                        subscribe(new ResponseSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                parseBody((ResponseBody) o);
                            }

                            @Override
                            public void onError(Throwable e) {
                                callback.onRequestError(new Exception(e));
                                callback.onRequestComplete();
                            }

                            public void parseBody(ResponseBody body) {
                                try {
                                    String json = body.string().trim();
                                    callback.onRequestSuccess(json);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    callback.onRequestError(e);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                callback.onRequestComplete();
                            }
                        }));
    }
}
