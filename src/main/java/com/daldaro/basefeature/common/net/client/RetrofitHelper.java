/*
 * Holds one Retrofit instance bound to the base URL stored under "AllinBaseUrl" and creates
 * service proxies from it. The added interceptor lets a request switch to another configured base
 * URL through a "baseUrl" header, then logs the final URL. After that, any extra interceptor from
 * ApiUrlConfig is added. SSL parameters come from AspectLibApp, and no cache is configured.
 */
package com.daldaro.basefeature.common.net.client;

import android.text.TextUtils;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.common.log.Logger;
import com.daldaro.basefeature.ApiUrlConfig;
import com.daldaro.basefeature.common.api.BaseUrlConfig;
import com.daldaro.basefeature.common.util.CommonUtils;
import com.daldaro.common.retrofithttputil.params.BaseHttpClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;

public class RetrofitHelper extends BaseHttpClient {

    private static final String baseUrl = BaseUrlConfig.baseUrls.get("AllinBaseUrl");
    private Retrofit retrofit;

    /**
     * builder(baseUrl) and builder are provided by BaseHttpClient.
     */
    private RetrofitHelper() {
        retrofit = builder(baseUrl)
                .client(builder.build())
                .build();
    }

    public static RetrofitHelper getInstance() {
        return RetrofitHelper.SingletonHolder.INSTANCE;
    }

    @Override
    protected void setSSLParams() {
        sslParams = AspectLibApp.getSslParams();
    }

    @Override
    protected void setInterceptors() {
        addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                //统一处理多个基础地址配置
                String baseUrlName = request.header("baseUrl");
                if (!TextUtils.isEmpty(baseUrlName)) {
                    String orignalUrl = request.url().toString();
                    String allinBaseUrl = BaseUrlConfig.baseUrls.get(baseUrlName);
                    // Guards against a header that names no configured base URL.
                    CommonUtils.requireNonNull(allinBaseUrl);
                    String newUrl = orignalUrl.replace(baseUrl, allinBaseUrl);
                    request = request.newBuilder().url(newUrl).build();
                }
                Logger.log("RetrofitHelperImpl", "-----------url:" + request.url());
                return chain.proceed(request);
            }
        });
        // The optional interceptor is added after the URL rewriter.
        if (ApiUrlConfig.getInterceptor() != null) {
            addInterceptor(ApiUrlConfig.getInterceptor());
        }
    }

    @Override
    protected void setCache() {
    }

    public <T> T createService(final Class<T> service) {
        return retrofit.create(service);
    }


    /**
     * Holder idiom: the JVM creates INSTANCE once, on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final RetrofitHelper INSTANCE = new RetrofitHelper();
    }
}
