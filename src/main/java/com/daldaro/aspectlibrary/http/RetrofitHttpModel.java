/*
 * Sends JSON requests through the shared Retrofit ApiService and relays each outcome to an
 * HttpCallback on the Android main thread. The constructor runs onCreate, which fetches the
 * ApiService from the RetrofitHelperImpl singleton, so an instance can send as soon as it is
 * built. The shorter post overloads fill in the app URL from AspectLibApp and fall through to the
 * URL-taking ones; each request runs on the io scheduler, and its subscription is added to the
 * inherited mSubscriptions.
 */
package com.daldaro.aspectlibrary.http;

import android.util.Log;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.http.retrofit.BaseRetrofitImpl;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.BaseHttpClient;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RetrofitHttpModel<Content> extends BaseRetrofitImpl {

    public static final String TAG = "RetrofitHttpModel";

    /**
     * onCreate must run before any request, because mApiService stays null until it does.
     */
    public RetrofitHttpModel() {
        onCreate();
    }

    /**
     * Delegates with the app URL from AspectLibApp.getmUrl(); params are turned into JSON by the
     * Content overload below.
     */
    public void post(Content params, HttpCallback callBack) {
        post(AspectLibApp.getmUrl(), params, callBack);
    }

    public void post(String params, HttpCallback callBack) {
        post(AspectLibApp.getmUrl(), params, callBack);
    }

    /**
     * Sends params unchanged as a body with BaseHttpClient.MEDIA_TYPE_JSON, so the string must
     * already be JSON; AspectTrackHttpClient reaches this overload with its Gson output.
     */
    public void post(String url, String params, final HttpCallback callBack) {
        Log.i(TAG, "----------> post data---" + params);

        // Only exceptions thrown while building and subscribing are caught here; they are printed
        // and the callback is never told, while failures of the request itself arrive in onError
        // instead.
        try {
            mSubscriptions.add(mApiService.post(url, RequestBody.create(BaseHttpClient.MEDIA_TYPE_JSON, params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onNext(BaseResponse<Object> t) {
                            // callBack is invoked without a null check, so callers must pass one.
                            callBack.onSuccess(t);
                        }

                        // In RxJava 1 an Observable ends with either onCompleted or onError, so
                        // callBack.onCompleted is not reached after a failure.
                        @Override
                        public void onCompleted() {
                            callBack.onCompleted();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            callBack.onError(throwable);
                        }
                    })
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Serializes params with RequestHelper twice: toJson only for the log line and toJsonBody for
     * the request body.
     */
    public void post(String url, Content params, final HttpCallback callBack) {
        Log.i(TAG, "----------> post data---" + RequestHelper.toJson(params));

        try {
            mSubscriptions.add(mApiService.post(url, RequestHelper.toJsonBody(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onNext(BaseResponse<Object> t) {
                            callBack.onSuccess(t);
                        }

                        @Override
                        public void onCompleted() {
                            callBack.onCompleted();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            callBack.onError(throwable);
                        }
                    })
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns params into an encoded JSON string sent as the single queryJson query parameter of a
     * GET; the reply is relayed exactly as in the post overloads.
     */
    public void get(String url, Content params, final HttpCallback callBack) {
        Log.i(TAG, url + "\r\n" + "----------> get data---" + RequestHelper.toJson(params));

        try {
            mSubscriptions.add(mApiService.get(url, RequestHelper.encodeJson(params))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseSubscriber<BaseResponse<Object>>() {
                        @Override
                        public void onNext(BaseResponse<Object> t) {
                            callBack.onSuccess(t);
                        }

                        @Override
                        public void onCompleted() {
                            callBack.onCompleted();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            callBack.onError(throwable);
                        }
                    })
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
