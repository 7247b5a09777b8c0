/*
 * Requests the tag list for one platform and passes the raw response text to a RequestCallback.
 * The request runs on the RxJava io scheduler, and its results come back on the Android main
 * thread. The callback first gets onRequestStart, then either onRequestSuccess with the trimmed
 * body or onRequestError, and on each of these paths it then gets onRequestComplete.
 */
package com.daldaro.basefeature.modules.selectandsearch.network;

import com.daldaro.basefeature.common.api.RequestUtil;
import com.daldaro.basefeature.common.base.BaseModel;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.basefeature.modules.loginregister.login.callback.RequestCallback;
import com.daldaro.common.retrofithttputil.callback.ResponseSubscriber;
import com.daldaro.common.retrofithttputil.params.RequestHelper;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import okhttp3.ResponseBody;

public class TagListService extends BaseModel {

    /**
     * 加载标签列表
     */
    public void loadTagList(String platformId, final RequestCallback<String> callback) throws UnsupportedEncodingException {
        CommonUtils.requireNonEmpty(platformId);
        Map<String, Object> params = RequestUtil.buildRequestParams();
        // The query is fixed: tree level 2 and at most 1000 results from offset 0, so tags beyond
        // the first 1000 are not fetched.
        params.put("treeLevel", "2");
        params.put("firstResult", "0");
        params.put("platformId", platformId);
        params.put("maxResult", "1000");

        // Because results are observed on the main thread, every callback method below runs on the
        // UI thread.
        getSubscriptions().add(getApiService().getQueryJsonWithBaseUrl("comm/data/tag/v2/getMapList", RequestHelper.encodeQuery(params), "AllinBaseUrl")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // Runs when the subscription starts, before any response arrives.
                        callback.onRequestStart();
                    }
                })
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        // Expects the emitted item to be a ResponseBody; any other type fails this
                        // cast.
                        handleBody((ResponseBody) o);
                    }

                    public void handleBody(ResponseBody body) {
                        try {
                            // string() reads the whole body into memory, and trim removes
                            // surrounding whitespace before the text reaches the callback.
                            String content = body.string().trim();
                            callback.onRequestSuccess(content);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A read failure goes to onRequestError, and onRequestSuccess is not called.
                            callback.onRequestError(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are wrapped in a new Exception. onRequestComplete is called here
                        // too, because onCompleted never follows onError.
                        callback.onRequestError(new Exception(e));
                        callback.onRequestComplete();
                    }

                    @Override
                    public void onCompleted() {
                        // Also reached after a body read failure, because handleBody catches that
                        // IOException itself.
                        callback.onRequestComplete();
                    }
                }));
    }
}
