/*
 * Turns request parameters into JSON, either as an OkHttp request body with the JSON media type
 * from BaseHttpClient or as a URL-encoded query string. Before a map is encoded for a query,
 * applyPagination adds offset fields derived from page number and size. It also prepares OkHttp
 * builders with either a download-progress interceptor or a DefaultInterceptor, and BaseHttpClient
 * builds on these.
 */
package com.daldaro.common.retrofithttputil.params;

import android.text.TextUtils;

import com.daldaro.common.log.Logger;
import com.daldaro.common.retrofithttputil.rxbus.download.DefaultInterceptor;
import com.daldaro.common.retrofithttputil.callback.ProgressListener;
import com.daldaro.common.retrofithttputil.body.ProgressResponseBody;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestHelper {

    /**
     * Create a RequestBody with json type
     *
     * @param params
     * @return
     */
    public static RequestBody createJsonBody(Map params) {
        return toJsonBody(params);
    }

    /**
     * apply pagination, then convert params to encoded json string
     * @param params
     * @return
     */
    public static String encodeQuery(Map params)
            throws UnsupportedEncodingException {
        // Mutates the caller's map: the added firstResult and maxResult keys stay in it after this
        // returns.
        applyPagination(params);
        return encodeJson(params);
    }

    public static RequestBody toJsonBody(Object object) {
        String json = toJson(object);
        return RequestBody.create(BaseHttpClient.MEDIA_TYPE_JSON, json);
    }

    public static String encodeJson(Object object) throws UnsupportedEncodingException {
        String json = toJson(object);
        Logger.log("HTTP", json);
        // The logged text is the raw JSON; the returned value is its UTF-8 percent-encoding, ready
        // to use as a single query value.
        return URLEncoder.encode(json, "utf-8");
    }

    /**
     * Set up download progress listener
     *
     * @param builder the builder to add interceptor
     * @param progressListener the listener
     * @return builder
     */
    public static OkHttpClient.Builder withDownloadListener(OkHttpClient.Builder builder,
                                                            final ProgressListener progressListener) {
        if(builder==null){
            builder = new OkHttpClient.Builder();
        }
        // Added as a network interceptor, so every response fetched over the network has its body
        // wrapped to report read progress to the listener.
        builder.networkInterceptors().add(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                        .build();
            }
        });
        return builder;
    }

    public static OkHttpClient.Builder addDefaultInterceptor(OkHttpClient.Builder builder) {
        if(builder==null){
            builder = new OkHttpClient.Builder();
        }
        Interceptor interceptor = new DefaultInterceptor();
    	builder.addInterceptor(interceptor);
        return builder;
    }
    
    public static String toJson(Object object) {
        // A default Gson is built on each call; unlike BaseHttpClient's Retrofit Gson it has no
        // date format set, and default Gson leaves out null fields.
        return new GsonBuilder().create().toJson(object);
    }

    public static void applyPagination(Map map) {
        // Pagination is applied only when both pageIndex and pageSize are present and their text
        // is non-empty; otherwise the map is left unchanged.
        if (map.get("pageIndex") != null && !TextUtils.isEmpty(map.get("pageIndex").toString())
                && map.get("pageSize") != null && !TextUtils.isEmpty(map.get("pageSize").toString())) {
            int firstReslt = 0;
            String pageIndexText = "";
            String pageSizeText = "";
            if (map.get("pageIndex") != null) {
                pageIndexText = map.get("pageIndex").toString();
            } else {
                pageIndexText = "1";
            }
            if (map.get("pageSize") != null) {
                pageSizeText = map.get("pageSize").toString();
            } else {
                pageSizeText = "20";
            }
            int pageIndex = 1;
            int pageSize = 20;
            if (pageIndexText.length() > 0) {
                // Integer.valueOf throws NumberFormatException if the text is not a plain integer,
                // such as "2.0".
                pageIndex = Integer.valueOf(pageIndexText);
            }
            if (pageSizeText.length() > 0) {
                pageSize = Integer.valueOf(pageSizeText);
            }
            // Zero-based offset of the page's first row: pageIndex 3 with pageSize 20 gives (3 -
            // 1) * 20 = 40, and pageIndex 1 gives 0.
            firstReslt = (pageIndex - 1) * pageSize;
            map.put("firstResult", firstReslt);
            map.put("maxResult", pageSize);
        }
    }
}
