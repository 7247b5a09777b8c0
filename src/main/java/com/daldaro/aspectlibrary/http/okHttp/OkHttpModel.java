/*
 * Sends JSON requests through the OkHttpUtils library and adapts its callbacks to a
 * ResultCallback. The post overloads form a chain that fills in defaults (the app URL from
 * AspectLibApp, the class object as request tag, JSON serialization through RequestHelper and a
 * JSON media type) before the last one builds and executes the request. GET requests pack their
 * whole parameter map into one queryJson parameter instead of separate query fields.
 */
package com.daldaro.aspectlibrary.http.okHttp;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.util.Util;
import com.daldaro.common.retrofithttputil.params.RequestHelper;
import com.google.gson.GsonBuilder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * _______________________________
 * <p>
 * Describe: okhttp网络访问实现
 */
public class OkHttpModel<Content> {

    public final static String TAG = "OkHttpModel";


    /**
     * The default tag is OkHttpModel.class, so every post made through the shorter overloads
     * shares one tag.
     */
    public void post(Content params, ResultCallback CallBack) {
        post(OkHttpModel.class, AspectLibApp.getmUrl(), params, CallBack);
    }


    /**
     * The string is sent as the body as given, so it must already be JSON.
     */
    public void post(String params, ResultCallback CallBack) {
        post(OkHttpModel.class, AspectLibApp.getmUrl(), params, CallBack);
    }

    public void post(String url, Content params, ResultCallback CallBack) {
        post(OkHttpModel.class, url, params, CallBack);
    }

    public void post(Object tag, String url, Content params, ResultCallback CallBack) {
        post(tag, url, RequestHelper.toJson(params), CallBack);
    }

    public void post(Object tag, String url, String params, ResultCallback CallBack) {
        final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
        post(tag, url, params, MEDIA_TYPE_JSON, CallBack);
    }

    /**
     * Whatever the caller's ResultCallback receives as a response comes from convertCallback,
     * which reads the body as a String.
     */
    public void post(Object tag, String url, String params, MediaType mediaType, ResultCallback CallBack) {
        Util.i(TAG, "----------> post data---" + params);

        PostStringBuilder post = OkHttpUtils
                .postString()
                .url(url)
                .tag(tag)
                .mediaType(mediaType)
                .content(params);

        post.build().execute(convertCallback(CallBack));

    }


    public void get(String url, Map params, ResultCallback CallBack) {
        get(null, url, params, CallBack);
    }

    /**
     * A null tag leaves the request untagged and a null params map sends no query parameters;
     * otherwise the whole map becomes one JSON string under queryJson, for example a map of a to 1
     * gives queryJson={"a":1}.
     */
    public void get(Object tag, String url, Map params, ResultCallback CallBack) {
        final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

        GetBuilder getBuilder = OkHttpUtils.get();
        getBuilder.url(url);

        if (null != tag) {
            getBuilder.tag(tag);
        }

        if (null != params) {
            // Plain Gson is used here, while the posts go through RequestHelper.toJson.
            String paramsJson = new GsonBuilder().create().toJson(params);

            Util.i(TAG, "url:" + url + "\r\n" + " param:" + paramsJson);
            Map<String, String> queryJson = new HashMap<>();
            queryJson.put("queryJson", paramsJson);

            getBuilder.params(queryJson);
        }

        getBuilder.build().execute(convertCallback(CallBack));

    }

    private String toJson(Content data) {
        return new GsonBuilder().create().toJson(data);
    }


    /*
     * Adapts a ResultCallback to the OkHttpUtils Callback; a null callback gives null.
     */
    private static Callback convertCallback(final ResultCallback CallBack) {
        Callback callback = CallBack == null
                ? null
                : new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {

                // Reads the whole body as a String, which onResponse then passes on as its Object;
                // reading it consumes the OkHttp body, so it can be read only once.
                return response.body().string();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                CallBack.onError(call.request(), e, id);
            }

            @Override
            public void onResponse(Object response, int id) {
                CallBack.onResponse(response, id);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
                // The total byte count is dropped, since ResultCallback.inProgress is given only
                // the progress value and id.
                CallBack.inProgress(progress, id);
            }

            @Override
            public void onAfter(int id) {
                // onAfter receives an empty string instead of the response, so ResultCallback
                // implementations cannot read the body here.
                CallBack.onAfter("", id);
            }

            @Override
            public void onBefore(Request request, int id) {
                CallBack.onBefore(request, id);
            }

            @Override
            public void cancel(Call call, Exception e, int id) {
                CallBack.cancel(call.request(), e, id);
            }
        };

        return callback;
    }

}
