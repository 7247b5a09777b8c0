/*
 * Declares Retrofit calls that return RxJava Observables of raw response bodies, where each
 * request's full or relative address comes from the url argument. Each verb has a plain form and a
 * WithBaseUrl form that also sends a header named baseUrl.
 */
package com.daldaro.basefeature.common.api;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService2 {
    /**
     * encoded = true makes Retrofit send queryJson as given, so callers must encode any reserved
     * characters themselves.
     */
    @GET
    Observable<ResponseBody> getQueryJson(
            @Url String url,
            @Query(value = "queryJson", encoded = true) String queryJson);

    @GET
    Observable<ResponseBody> getQueryJsonWithBaseUrl(
            @Url String url,
            @Query(value = "queryJson", encoded = true) String queryJson,
            @Header("baseUrl") String baseUrl
    );

    @PUT
    Observable<ResponseBody> putBody(
            @Url String url,
            @Body RequestBody body
    );

    @PUT
    Observable<ResponseBody> putBodyWithBaseUrl(
            @Url String url,
            @Body RequestBody body,
            @Header("baseUrl") String baseUrl
    );

    @POST
    Observable<ResponseBody> postBody(
            @Url String url,
            @Body RequestBody body
    );

    @POST
    Observable<ResponseBody> postBodyWithBaseUrl(
            @Url String url,
            @Body RequestBody body,
            @Header("baseUrl") String baseUrl
    );
}
