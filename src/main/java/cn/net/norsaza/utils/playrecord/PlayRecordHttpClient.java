/*
 * Posts play records to the batch video-play URL through RetrofitHttpModel. It maps that helper's
 * callback onto the sync library's OnPostCallback, forwarding success, failure and completion only
 * when a callback was given.
 */
package cn.net.norsaza.utils.playrecord;

import cn.net.norsaza.comm.config.ApiUrls;

import com.daldaro.aspectlibrary.http.RetrofitHttpModel;
import com.daldaro.aspectlibrary.sync.common.client.HttpClient;
import com.daldaro.aspectlibrary.sync.common.net.OnPostCallback;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

public class PlayRecordHttpClient<Content> extends HttpClient<Content> {

    @Override
    public void post(Content content) {
        // Passing null means results are dropped, and each handler below checks for null before
        // calling the callback.
        post(content, null);
    }

    @Override
    public void post(Content content, OnPostCallback callback) {
        new RetrofitHttpModel<>().post(ApiUrls.batchVideoPlayCreateUrl, content, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.onPostSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    // onPostFailure takes an Exception, so the Throwable is wrapped and kept as
                    // the cause.
                    callback.onPostFailure(new Exception(e));
                }
            }

            @Override
            public void onCompleted() {
                if (callback != null) {
                    callback.onPostFinish();
                }
            }
        });
    }

}
