package com.daldaro.common.retrofithttputil.rxbus.download;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor of the file-download clients: logs each request URL and the status it got.
 */
public class DefaultInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The log line is written only after a response arrives; a call that throws logs nothing.
        // The body is passed on unread.
        Response response = chain.proceed(request);
        Log.d("DefaultInterceptor", request.url() + " -> " + response.code());
        return response;
    }
}
