// Stand-in for okhttputils' RequestCall: one built request, run asynchronously with OkHttp.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Request;

public class RequestCall {

    private final Request request;
    private final int id;
    private Call call;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public Call getCall() {
        return call;
    }

    /** Sends the request; callback (may be null) hears onBefore now, the rest later on the main thread. */
    public void execute(Callback callback) {
        call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        if (callback != null) {
            callback.onBefore(request, id);
        }
        OkHttpUtils.getInstance().execute(this, callback, id);
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }
}
