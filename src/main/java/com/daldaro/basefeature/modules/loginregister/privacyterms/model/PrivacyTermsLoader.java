/*
 * Loads the privacy statement and terms-of-service data for the login and registration flow,
 * choosing a source by the visit site id from AspectLibApp. Site ids 6, 9 and 15 each send an HTTP
 * GET through the api service on the IO scheduler and deliver results on the Android main thread,
 * 19 answers at once from a fixed map, and any other id does nothing. Results reach a
 * RequestCallback as a start signal, then a map or an exception, then usually a completion signal.
 * A null callback is accepted on every path.
 */
package com.daldaro.basefeature.modules.loginregister.privacyterms.model;

import com.daldaro.common.CollectionUtils;
import com.daldaro.common.network.NetworkState;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.util.ResponseParser;
import com.daldaro.basefeature.modules.loginregister.login.callback.Reloadable;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.basefeature.modules.loginregister.privacyterms.PrivacyTermsContract;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Model side of PrivacyTermsContract; it keeps no fields of its own and relies on getApiService()
 * and getSubscriptions() from TermsModel.
 */
public class PrivacyTermsLoader extends PrivacyTermsContract.TermsModel {

    /**
     * 根据网络状态刷新或重试
     *
     * @param reloadable 可重载的接口
     */
    @Override
    public void checkBeforeLoad(Reloadable reloadable) {
        // Only connectivity decides the branch: connected calls onRefresh, offline calls onRetry,
        // and a null reloadable makes the call a no-op either way.
        if (NetworkState.isConnected()) {
            if (reloadable != null) {
                reloadable.onRefresh();
            }
        } else {
            if (reloadable != null) {
                reloadable.onRetry();
            }
        }
    }

    /**
     * 根据站点获取隐私声明和服务条款
     *
     * @param callback 请求的回调
     */
    @Override
    public void fetchTerms(RequestCallback<Map<String, Object>> callback) {
        // The site id is read on every call, so a changed visit site takes effect on the next
        // fetch.
        int mVisitSiteId = AspectLibApp.getmVisitSiteId();
        // Each supported id maps to one source: 6 returns the whole parsed body, 9 and 15 unwrap
        // the first entry of data_list from a response envelope, and 19 builds a fixed map
        // locally.
        switch (mVisitSiteId) {
            case 6:
                fetchProfileById(callback);
                break;
            case 15:
                fetchProfileMapNorsaza(callback);
                break;
            case 9:
                fetchProfileMapV2(callback);
                break;
            case 19:
                provideDefaultTerms(callback);
                break;
            // Any other site id ends here, so the callback gets no start, result or completion
            // call at all.
            default:
                break;
        }

    }

    /**
     * Site 6 request: the id is fixed in the path and matches its switch case, and the query comes
     * from RequestUtil.buildRequestParams encoded by RequestHelper.encodeQuery.
     */
    private void fetchProfileById(final RequestCallback<Map<String, Object>> callback) {
        try {
            // The subscription is added to the collection from getSubscriptions(). The work runs
            // on the IO scheduler, and every subscriber callback below is delivered on the Android
            // main thread.
            getSubscriptions().add(
                    getApiService()
                            .getQueryJson(
                                    "site/profile/getById/6",
                                    RequestHelper.encodeQuery(
                                            RequestUtil.buildRequestParams())
                            )
                            .subscribeOn(rx.schedulers.Schedulers.io())
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnSubscribe(new rx.functions.Action0() {
                                // Runs when the request is subscribed, so onRequestStart marks the start
                                // of loading before any result arrives.
                                @Override
                                public void call() {
                                    if (callback != null) {
                                        callback.onRequestStart();
                                    }
                                }
                            })
                            .subscribe(new ResponseSubscriber() {
                                @Override
                                public void onNext(Object result) {
                                    // The cast expects getQueryJson to emit a ResponseBody, which
                                    // is handed to handleBody on the main thread.
                                    handleBody((ResponseBody) result);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (callback != null) {
                                        // The throwable is wrapped so onRequestError always receives an
                                        // Exception, even when the source failed with an Error.
                                        callback.onRequestError(new Exception(e));
                                    }
                                }

                                public void handleBody(ResponseBody body) {
                                    try {
                                        // Unlike the site 9 and 15 paths, there is no status or
                                        // envelope check here: the whole trimmed body becomes the
                                        // result map, whatever keys it holds.
                                        Map<String, Object> map = ResponseParser.parseMap(body.string().trim());
                                        if (callback != null) {
                                            callback.onRequestSuccess(map);
                                        }
                                    } catch (IOException e) {
                                        // body.string() reads the full stream and can throw
                                        // IOException. The failure is logged and reported as the
                                        // result, and onCompleted still follows because the
                                        // observable itself did not fail, giving start, error,
                                        // complete.
                                        e.printStackTrace();
                                        if (callback != null) {
                                            callback.onRequestError(e);
                                        }
                                    }
                                }

                                // onRequestComplete is the end-of-request signal; it fires here on
                                // normal completion and in the encoding catch below, but not from
                                // onError.
                                @Override
                                public void onCompleted() {
                                    if (callback != null) {
                                        callback.onRequestComplete();
                                    }
                                }
                            }));
        } catch (UnsupportedEncodingException e) {
            // This is reached only if building the request throws before subscribing, so
            // doOnSubscribe never ran. The error and the completion are reported here
            // synchronously, with no onRequestStart before them.
            e.printStackTrace();
            if (callback != null) {
                callback.onRequestError(e);
                callback.onRequestComplete();
            }
        }
    }

    /**
     * Site 9 request, sent against the base URL named by the third argument rather than the
     * default one.
     */
    private void fetchProfileMapV2(final RequestCallback<Map<String, Object>> callback) {
        try {
            // Parameters are built once into a local map before encoding; otherwise the call has
            // the same shape as the site 6 request.
            Map<String, Object> requestParams = RequestUtil.buildRequestParams();
            getSubscriptions().add(
                    getApiService()
                            .getQueryJsonWithBaseUrl(
                                    "site/profile/v2/getMapById",
                                    RequestHelper.encodeQuery(requestParams),
                                    "Medplus01BaseUrl"
                            )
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
                                public void onNext(Object result) {
                                    handleBody((ResponseBody) result);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (callback != null) {
                                        callback.onRequestError(new Exception(e));
                                    }
                                }

                                public void handleBody(ResponseBody body) {
                                    try {
                                        BaseResponseObject baseResponseObject = RequestUtil.parseResponse(body.string().trim());
                                        // The result is accepted only when three checks pass in
                                        // turn: a true response status, non-empty response data,
                                        // and a non-empty data_list. Each failed check sends the
                                        // same generic request error, so callers cannot tell them
                                        // apart.
                                        if (baseResponseObject.getResponseStatus()) {
                                            Map<String, Object> data = baseResponseObject.getResponseData();
                                            if (data != null && !data.isEmpty()) {
                                                // The unchecked cast expects data_list to hold a
                                                // list of maps.
                                                List<Map<String, Object>> list = (List<Map<String, Object>>) data.get("data_list");
                                                if (!CollectionUtils.isEmpty(list)) {
                                                    // Only the first entry is used. For example, a
                                                    // data_list holding two profile maps yields the
                                                    // first, and the second is ignored.
                                                    Map<String, Object> map = list.get(0);
                                                    if (callback != null) {
                                                        callback.onRequestSuccess(map);
                                                    }
                                                } else {
                                                    if (callback != null) {
                                                        callback.onRequestError(new Exception("request error"));
                                                    }
                                                }
                                            } else {
                                                if (callback != null) {
                                                    callback.onRequestError(new Exception("request error"));
                                                }
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onRequestError(new Exception("request error"));
                                            }
                                        }
                                    } catch (IOException e) {
                                        // As in the site 6 path, a read failure goes to
                                        // onRequestError and the stream still completes.
                                        e.printStackTrace();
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
        } catch (UnsupportedEncodingException e) {
            // Same synchronous fallback as the site 6 request: error, then complete, with no start
            // before them.
            e.printStackTrace();
            if (callback != null) {
                callback.onRequestError(e);
                callback.onRequestComplete();
            }
        }
    }

    /**
     * Site 15 variant; same unwrapping as the v2 fetch, but against the "AppBaseUrl" base URL and
     * the "norsaza" path.
     */
    private void fetchProfileMapNorsaza(final RequestCallback<Map<String, Object>> callback) {
        try {
            Map<String, Object> requestParams = RequestUtil.buildRequestParams();
            // Apart from the path and the base URL name, this chain and its response handling
            // match the site 9 request line for line, so a change to the unwrapping rules has to
            // be made in both.
            getSubscriptions().add(
                    getApiService()
                            .getQueryJsonWithBaseUrl(
                                    "norsaza/site/profile/getMapById",
                                    RequestHelper.encodeQuery(requestParams),
                                    "AppBaseUrl"
                            )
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
                                public void onNext(Object result) {
                                    handleBody((ResponseBody) result);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    if (callback != null) {
                                        callback.onRequestError(new Exception(e));
                                    }
                                }

                                public void handleBody(ResponseBody body) {
                                    try {
                                        // Same status, data and data_list checks as site 9; the
                                        // first list entry is the result.
                                        BaseResponseObject baseResponseObject = RequestUtil.parseResponse(body.string().trim());
                                        if (baseResponseObject.getResponseStatus()) {
                                            Map<String, Object> data = baseResponseObject.getResponseData();
                                            if (data != null && !data.isEmpty()) {
                                                List<Map<String, Object>> list = (List<Map<String, Object>>) data.get("data_list");
                                                if (!CollectionUtils.isEmpty(list)) {
                                                    Map<String, Object> map = list.get(0);
                                                    if (callback != null) {
                                                        callback.onRequestSuccess(map);
                                                    }
                                                } else {
                                                    if (callback != null) {
                                                        callback.onRequestError(new Exception("request error"));
                                                    }
                                                }
                                            } else {
                                                if (callback != null) {
                                                    callback.onRequestError(new Exception("request error"));
                                                }
                                            }
                                        } else {
                                            if (callback != null) {
                                                callback.onRequestError(new Exception("request error"));
                                            }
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
                                    if (callback != null) {
                                        callback.onRequestComplete();
                                    }
                                }
                            }));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onRequestError(e);
                callback.onRequestComplete();
            }
        }
    }

    /**
     * Site 19 makes no request and answers synchronously with fixed links, calling onRequestStart,
     * onRequestSuccess and onRequestComplete in the same order the network paths use.
     */
    private void provideDefaultTerms(final RequestCallback<Map<String, Object>> callback) {
        if (callback != null) {
            callback.onRequestStart();
        }
        // A new map is built on each call, so changes a caller makes to it do not carry into later
        // calls.
        Map<String, Object> content = new HashMap<>();
        String privacyStatement = "https://m.medportal.example/pages/app_native/free_declaration.html";
        // The map holds exactly two entries, under the keys privacyStatement and termsService.
        content.put("privacyStatement", privacyStatement);

        String termsService = "https://m.medportal.example/pages/app_native/service_terms.html";
        content.put("termsService", termsService);

        // Everything runs on the caller's thread before fetchTerms returns; no scheduler is
        // involved, unlike the network paths.
        if (callback != null) {
            callback.onRequestSuccess(content);
        }
        if (callback != null) {
            callback.onRequestComplete();
        }

    }

}
