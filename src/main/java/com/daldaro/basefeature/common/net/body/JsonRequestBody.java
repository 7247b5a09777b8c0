/*
 * Serializes the params map to JSON bytes with a default Gson and passes them to
 * ProgressRequestBody. Each progress report on that body is forwarded to the subscriber.
 */
package com.daldaro.basefeature.common.net.body;

import com.daldaro.basefeature.common.net.callback.ProgressSubscriber;
import com.daldaro.common.retrofithttputil.body.ProgressRequestBody;
import com.daldaro.common.retrofithttputil.callback.ProgressListener;
import com.google.gson.GsonBuilder;

import java.util.Map;

/**
 * 带进度的json请求体
 *
 * @param <T> 回调的数据类型
 */
public class JsonRequestBody<T> extends ProgressRequestBody {

    /**
     * @param subscriber 进度回调接口
     */
    public JsonRequestBody(Map params, final ProgressSubscriber<T> subscriber) {
        super(new GsonBuilder().create().toJson(params).getBytes(), new ProgressListener() {
            @Override
            public void onProgress(long bytesWritten, long contentLength, boolean done) {
                // The subscriber may be null, in which case progress reports are dropped.
                if (subscriber != null) {
                    subscriber.onProgress(bytesWritten, contentLength, done);
                }
            }
        });
    }
}
