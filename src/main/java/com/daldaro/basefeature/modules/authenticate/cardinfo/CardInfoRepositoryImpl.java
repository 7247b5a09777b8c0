/*
 * Implements the credential repository over the API service. Each request builds its parameter map
 * from RequestUtil.buildRequestParams, posts it as JSON to a named base URL on an io thread,
 * observes on the Android main thread and turns Rx events into the caller's callback. The start
 * callback fires from doOnSubscribe, which sits after subscribeOn, so it runs on the subscribing
 * thread before the request goes out. Submit and revise report the trimmed body string and leave
 * parsing to the presenter. The notify overrides pass the map to the activity's navigator after
 * the base update.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo;

import android.text.TextUtils;
import android.util.Log;

import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.net.body.JsonRequestBody;
import com.daldaro.basefeature.common.net.callback.ProgressSubscriber;
import com.daldaro.basefeature.modules.authenticate.cardinfo.callback.UploadCallback;
import com.daldaro.basefeature.modules.entity.Credential;
import com.daldaro.basefeature.modules.entity.UpdateCredentialBean;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.basefeature.modules.callback.CredentialNavigator;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

class CardInfoRepositoryImpl extends AuthCardInfoContract.CardInfoRepository {

    @Override
    public void uploadAttachment(String customerId,final String extName, String fileContent, final UploadCallback callback) {
        Map<String, Object> map = RequestUtil.buildRequestParams();
        // The body's customerId is the current user id from AbstractUserControl, not the
        // customerId parameter, which only serves as the addSubscription key below.
        map.put("customerId",new AbstractUserControl().getUserId());
        map.put("extName", extName);
        map.put("fileContent", fileContent);

        // The same subscriber is passed both to JsonRequestBody and to subscribe.
        final ProgressSubscriber<ResponseBody> subscriber = new ProgressSubscriber<ResponseBody>() {

            @Override
            public void onFailure(Throwable e) {
                if (callback != null) {
                    callback.onError(new Exception(e));
                }
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    // An IOException while reading the body is only printed, so the callback then
                    // gets neither onSuccess nor onError.
                    String json = responseBody.string().trim();
                    Log.i("AuthCardInfo", "onUploadSuccess: " + json);
                    if (callback != null) {
                        callback.onSuccess(json);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onProgressPercent(int percent) {
                if (callback != null) {
                    // Dividing by 100.0f gives a float, so 75 becomes 0.75 instead of the 0 that
                    // integer division would give.
                    callback.onProgress(percent / 100.0f);
                }
            }

        };

        // Registered under customerId, the same key that releaseRequest later passes to
        // removeSubscription.
        addSubscription(customerId,getApiService()
                .postBodyWithBaseUrl("customer/auth/attachment/v1/upload", new JsonRequestBody(map, subscriber),
                        "AllinPictureApiBaseUrl")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if(callback != null){
                            callback.onStart();
                        }
                    }
                })
                .subscribe(subscriber));

    }

    /**
     * 提交证件信息
     *
     * @param objList
     *            证件List对象，封装成json格式提交
     * @param customerId
     *            客户Id
     * @param delAttAtion
     *            本次请求需要被删除证件的id
     * @param callback
     *            请求回调
     */
    @Override
    public void createAuth(List<Credential> objList,
                           String customerId, String delAttAtion,
                           final RequestCallback<String> callback) {
        Map<String, Object> map = RequestUtil.buildRequestParams();
        map.put("customerId", customerId);

        com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();
        // authAttList is the credential list serialised by Gson into a JSON string, sent as one
        // string value inside the outer JSON body.
        map.put("authAttList", gson.create().toJson(objList));
        // delAttIdList is sent only when delAttAtion is neither null nor empty.
        if (!TextUtils.isEmpty(delAttAtion)) {
            map.put("delAttIdList", delAttAtion);
        }

        // opflag and isCompleted are fixed at 2 and 0 for every submit.
        map.put("opflag", 2);
        map.put("isCompleted", 0);

        // Added to getSubscriptions() directly, without a customerId key, unlike uploads.
        getSubscriptions().add(getApiService()
                .postBodyWithBaseUrl("customer/auth/v2/createAuth", RequestHelper.createJsonBody(map),
                        "AllinCustomerApiBaseUrl").subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (callback != null) {
                            callback.onRequestStart();
                        }
                    }
                }).subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the service emits a ResponseBody; anything else throws
                        // ClassCastException.
                        handleBody((ResponseBody) o);
                    }

                    // After an error onRequestComplete is called here by hand, so callers can
                    // finish loading in onRequestComplete on both paths.
                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onRequestError(new Exception(e));
                            callback.onRequestComplete();
                        }
                    }

                    // A body read failure reports onRequestError without a following onRequestComplete;
                    // onCompleted then still follows.
                    public void handleBody(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string().trim();
                            if (callback != null) {
                                callback.onRequestSuccess(s);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onRequestError(e);
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // On the normal path onRequestComplete comes once from here, after
                        // onRequestSuccess. On failure it comes from onError instead, since an Rx
                        // subscriber gets only one of onError and onCompleted.
                        if (callback != null) {
                            callback.onRequestComplete();
                        }
                    }
                }));

    }

    @Override
    public void reviseCredentials(String reviseId, String customerId, List<UpdateCredentialBean> credentials, RequestCallback<String> callback){
        // Same request shape and callback order as createAuth (start, then success or error, then
        // complete), posting reviseId, customerId and the revised list as the Gson JSON string
        // attList.
        Map<String, Object> map = RequestUtil.buildRequestParams();

        map.put("reviseId", reviseId);
        map.put("customerId", customerId);
        com.google.gson.GsonBuilder gson = new com.google.gson.GsonBuilder();

        map.put("attList", gson.create().toJson(credentials));

        getSubscriptions().add(getApiService()
                .postBodyWithBaseUrl("customer/attachment/revise/v1/create", RequestHelper.createJsonBody(map),
                        "AllinCustomerApiBaseUrl").subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        if (callback != null) {
                            callback.onRequestStart();
                        }
                    }
                }).subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleBody((ResponseBody) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onRequestError(new Exception(e));
                            callback.onRequestComplete();
                        }
                    }

                    public void handleBody(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string().trim();
                            if (callback != null) {
                                callback.onRequestSuccess(s);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            // As in createAuth, a body read failure gives onRequestError, and
                            // onCompleted's onRequestComplete still follows.
                            if (callback != null) {
                                callback.onRequestError(e);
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

    /**
     * After updating stored user info, it also hands the new user data to the navigator the
     * activity exposes, if one is set.
     */
    @Override
    public void notifyCardInfoSaved(Map<String, Object> map, String customerId) {
        super.notifyCardInfoSaved(map, customerId);
        // getNavigator is called on the activity class, so the repository reaches the navigator
        // without holding an activity instance.
        CredentialNavigator navigator = AuthCardInfoActivity.getNavigator();
        if(navigator != null){
            navigator.onParamsLoaded(map);
        }
    }

    @Override
    public void notifyCardInfoUpdated(Map<String, Object> map, String customerId) {
        // Mirrors notifyCardInfoSaved, so the navigator also receives the map after a revision.
        super.notifyCardInfoUpdated(map, customerId);
        CredentialNavigator navigator = AuthCardInfoActivity.getNavigator();
        if(navigator != null){
            navigator.onParamsLoaded(map);
        }
    }
}
