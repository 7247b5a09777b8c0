/*
 * Retrofit calls behind RetrofitHttpModel: each takes its full URL per call and emits the reply as
 * a BaseResponse with an untyped body.
 */
package com.daldaro.aspectlibrary.http;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * _______________________________
 * <p>
 * Describe:访问网络接口定义
 */

public interface ApiService
{
	/**
	 * The queryJson value is marked encoded, so Retrofit adds it without escaping and callers must
	 * pass it already URL-encoded, as RetrofitHttpModel.get does with RequestHelper.encodeJson.
	 */
	@Headers("Cache-Control: public, max-age3600")
	@GET
	Observable<BaseResponse<Object>> get(@Url String url, @Query(value = "queryJson", encoded = true)
	        String queryJson);

	@POST
	Observable<BaseResponse<Object>> post(@Url String url, @Body RequestBody json);

}
