/*
 * Holds one process-wide Retrofit instance, created lazily by getInstance and configured with the
 * app's SSL parameters, from which ApiService proxies are made. The base URL is cut from the app
 * URL, and resetRetrofit rebuilds the Retrofit after running initHttps again.
 */
package com.daldaro.aspectlibrary.http.retrofit;

import com.daldaro.common.log.Logger;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.common.retrofithttputil.params.BaseHttpClient;

import retrofit2.Retrofit;

/**
 * Retrofit管理类
 */

public class RetrofitHelperImpl extends BaseHttpClient {
    public static RetrofitHelperImpl mInstance;
    /**
     * Computed once when the class is initialized, so later changes to the app URL do not reach
     * resetRetrofit.
     */
    public static final String BASE_URL = AspectLibApp.getmUrl() + "/";
    public Retrofit mRetrofit = null;

    private static final String TAG = "RetrofitHelperImpl";

    private RetrofitHelperImpl() {

        // Keeps the URL up to and including the first "services/", e.g. "a/services/b/" gives
        // "a/services/"; without that segment indexOf returns -1 and only the first 8 characters
        // remain.
        String url = BASE_URL.substring(0, BASE_URL.indexOf("services/") + 9);
        mRetrofit = builder(url).client(builder.build()).build();
    }


    /**
     * Proxies already made from the previous Retrofit, such as the mApiService of existing
     * BaseRetrofitImpl objects, stay bound to it; only later getAPIService calls use the new one.
     */
    public void resetRetrofit() {
        Logger.log(TAG, "aspectlibrary  --  resetRetrofit");
        initHttps();
        String url = BASE_URL.substring(0, BASE_URL.indexOf("services/") + 9);

        mRetrofit = builder(url).client(builder.build())
                .build();
    }

    @Override
    protected void setSSLParams() {
        sslParams = AspectLibApp.getSslParams();
    }

    @Override
    protected void setInterceptors() {

    }

    @Override
    protected void setCache() {

    }

    public static RetrofitHelperImpl getInstance() {
        RetrofitHelperImpl rtn = mInstance;
        if (rtn == null) {
            synchronized (RetrofitHelperImpl.class) {
                rtn = mInstance;
                if (rtn == null) {
                    mInstance = new RetrofitHelperImpl();
                }
            }
        }
        return mInstance;
    }

    public <T> T getAPIService(Class<T> mServiceClass) {

        return mRetrofit.create(mServiceClass);
    }

}
