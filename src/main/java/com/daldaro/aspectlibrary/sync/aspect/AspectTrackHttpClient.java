/*
 * Uploads browse-record content as JSON through either Retrofit or OkHttp, chosen per call from
 * AspectLibApp's network setting, and turns each library's callbacks into OnPostCallback success,
 * failure and finish events. The content is serialized with Gson using
 * ApectJsonFieldNamingStrategy, so field names can depend on the visit site.
 */
package com.daldaro.aspectlibrary.sync.aspect;

import android.text.TextUtils;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.http.RetrofitHttpModel;
import com.daldaro.aspectlibrary.http.okHttp.OkHttpModel;
import com.daldaro.aspectlibrary.sync.common.client.HttpClient;
import com.daldaro.aspectlibrary.sync.common.net.OnPostCallback;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zhy.http.okhttp.callback.ResultCallback;

import okhttp3.Request;

/**
 * 用于上传 <b>record log</b> 的网络连接客户端
 */
class AspectTrackHttpClient<Content> extends HttpClient<Content> {

	@Override
	public void post(Content content, final OnPostCallback callback) {
		String client = getHttpClient();

		// Only "retrofit" and "okhttp" send anything; any other configured value returns without a
		// request or a callback.
		switch (client) {
			case "retrofit":
				syncWithRetrofit(content, callback);
				break;
			case "okhttp":
				syncWithOkHttp(content, callback);
				break;
		}
	}

	@Override
	public void post(Content content) {
		// With no callback, the null checks in both sync paths skip all notifications.
		post(content, null);
	}



	// 获取使用的网络工具框架
	private String getHttpClient(){
		String util = AspectLibApp.getNetworkUtil();

		// A null or empty setting falls back to OkHttp, which also keeps the switch in post from
		// receiving null.
		return TextUtils.isEmpty(util)? "okhttp": util;
	}

	private String toJson(Content data) {
		Gson gson = new GsonBuilder()
				.setFieldNamingStrategy(new ApectJsonFieldNamingStrategy())
				.create();
		return gson.toJson(data);
	}


	// 使用OkHttp提交数据的具体实现
	private void syncWithOkHttp(Content content, final OnPostCallback callback) {
		// toJson returns a String, so the String overload of OkHttpModel.post is picked; the body
		// goes out as already serialized, to AspectLibApp.getmUrl().
		new OkHttpModel<Content>().post(toJson(content), new ResultCallback() {
			@Override
			public void onError (Request request, Exception e, int id){

				if (null != callback)
					callback.onPostFailure(e);
			}

			@Override
			public void onResponse (Object response, int id){

				if (null != callback)
					callback.onPostSuccess();
			}

			@Override
			public void onAfter (String response, int id){

				if (null != callback)
					callback.onPostFinish();
			}
		});
	}


	// 使用Retrofit提交数据的具体实现
	private void syncWithRetrofit(Content content, final OnPostCallback callback) {
		new RetrofitHttpModel<Content>().post(toJson(content), new HttpCallback() {
			@Override
			public void onSuccess (Object data){
				if (null != callback)
					callback.onPostSuccess();
			}

			@Override
			public void onError (Throwable e){
				// The Throwable is wrapped so both paths hand onPostFailure an Exception.
				if (null != callback)
					callback.onPostFailure(new Exception(e));
			}

			@Override
			public void onCompleted () {

				if (null != callback)
					callback.onPostFinish();
			}
		});
	}
}
