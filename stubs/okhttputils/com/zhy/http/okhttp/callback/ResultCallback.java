// Stand-in for the app's okhttputils fork's ResultCallback: a caller-side callback that sees the request rather than the call.
package com.zhy.http.okhttp.callback;

import okhttp3.Request;

public abstract class ResultCallback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(String response, int id) {
    }

    public void inProgress(float progress, int id) {
    }

    public void cancel(Request request, Exception e, int id) {
    }

    public abstract void onError(Request request, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
