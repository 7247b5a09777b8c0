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

import rx.d_2;

public interface ApiService2 {
    /**
     * The query is marked as already encoded, so callers must encode queryJson before passing it.
     */
    @GET
    d_2<ResponseBody> getQueryJson(
            @Url String url,
            @Query(value = "queryJson", encoded = true) String queryJson);

    @GET
    d_2<ResponseBody> getQueryJsonWithBaseUrl(
            @Url String url,
            @Query(value = "queryJson", encoded = true) String queryJson,
            @Header("baseUrl") String baseUrl
    );

    @PUT
    d_2<ResponseBody> putBody(
            @Url String url,
            @Body RequestBody body
    );

    @PUT
    d_2<ResponseBody> putBodyWithBaseUrl(
            @Url String url,
            @Body RequestBody body,
            @Header("baseUrl") String baseUrl
    );

    @POST
    d_2<ResponseBody> postBody(
            @Url String url,
            @Body RequestBody body
    );

    @POST
    d_2<ResponseBody> postBodyWithBaseUrl(
            @Url String url,
            @Body RequestBody body,
            @Header("baseUrl") String baseUrl
    );
}
