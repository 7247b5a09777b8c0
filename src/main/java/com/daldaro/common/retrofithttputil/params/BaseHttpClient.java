/*
 * Builds a configured OkHttpClient.Builder for subclasses. The constructor runs initHttps, which
 * sets timeouts, calls the abstract hooks setSSLParams, setInterceptors and setCache, and applies
 * whatever those hooks assigned. SSL, hostname checking and the collected interceptors are applied
 * by setSSLAndInterceptors, which the download builders reuse on their own builders. The static
 * builder method separately makes a Retrofit.Builder with Gson conversion and RxJava call
 * adaptation. The hooks run inside the base constructor, so a subclass's own field initializers
 * have not yet run when they are called.
 */
package com.daldaro.common.retrofithttputil.params;

import android.util.Log;

import com.daldaro.common.retrofithttputil.SslConfig;
import com.daldaro.common.retrofithttputil.callback.ProgressListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * httpclient基类，继承后实现setInterceptors、setCache方法（加拦截器），即可
 */
public abstract class BaseHttpClient {
    /**
     * Application interceptors gathered through addInterceptor, normally from inside
     * setInterceptors; setSSLAndInterceptors adds every entry in list order.
     */
    private List<Interceptor> mInterceptors;
    private static final int DEFAULT_TIMEOUT = 10;
    private static final long WRITE_TIMEOUT = 30;
    private static final long READ_TIMEOUT = 30;
    /**
     * Builder shared with subclasses; initHttps assigns it during construction, so it is ready
     * once any subclass constructor body starts.
     */
    protected OkHttpClient.Builder builder;
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Assigned by setSSLParams; left null, no custom socket factory or hostname verifier is
     * installed.
     */
    protected SslConfig.SslParams sslParams;

    /**
     * Used only if setCache assigns both this and mInterceptorForCache; if either is null, no
     * cache is configured.
     */
    protected Cache mCache;
    protected Interceptor mInterceptorForCache;


    public BaseHttpClient() {
        mInterceptors = new ArrayList<>();
        initHttps();
    }

    /**
     * @return default time out
     */
    protected int getDefaultTimeOut() {
        return DEFAULT_TIMEOUT;
    }

    /**
     * @return write time out
     */
    protected long getWriteTimeOut() {
        return WRITE_TIMEOUT;
    }

    /**
     * @return read time out
     */
    protected long getReadTimeOut() {
        return READ_TIMEOUT;
    }


    /**
     * 增加拦截器
     *
     * @param interceptor
     */
    protected void addInterceptor(Interceptor interceptor) {
        mInterceptors.add(interceptor);
    }


    /**
     * 初始化带证书公钥来访问HTTPS请求的okhttpclient
     */
    protected void initHttps() {
        builder = new OkHttpClient.Builder();
        // With the default getters this gives a 10-second connect timeout and 30 seconds for reads
        // and writes; subclasses change them by overriding the getters.
        builder.connectTimeout(getDefaultTimeOut(), TimeUnit.SECONDS).
                readTimeout(getWriteTimeOut(), TimeUnit.SECONDS).
                writeTimeout(getReadTimeOut(), TimeUnit.SECONDS);
        builder = setSSLAndInterceptors(builder);
        setCache();
        // The same cache interceptor is registered twice, as a network interceptor and as an
        // application interceptor, so it sees both the wire response and the response returned to
        // the caller.
        if(mCache!=null&&mInterceptorForCache!=null){
            builder.cache(mCache).addNetworkInterceptor(mInterceptorForCache).addInterceptor(mInterceptorForCache);
        }
    }


    /**
     * 设置证书和拦截器
     *
     * @param builder
     * @return
     */
    private OkHttpClient.Builder setSSLAndInterceptors(OkHttpClient.Builder builder) {
        setSSLParams();
        if (sslParams != null) {
            setHostNameVerifier();
            builder.sslSocketFactory(sslParams.socketFactory, sslParams.trustManager);
        }
        // Every call runs setInterceptors and setSSLParams again before adding the whole
        // mInterceptors list, including calls made from the download builders.
        setInterceptors();
        if (null != mInterceptors && mInterceptors.size() != 0) {
            for (int i = 0, size = mInterceptors.size(); i < size; i++) {
                builder.addInterceptor(mInterceptors.get(i));
            }
        }
        return builder;
    }

    /**
     * 服务器证书的主机名
     * If the hostname verification fails, call the handshake is terminated, throw an exception
     */
    protected void setHostNameVerifier() {
        // Delegates to the platform's default HTTPS verifier, so the certificate must match the
        // host name or the handshake fails.
        builder.hostnameVerifier(new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        });
    }


    /**
     * 设置SSL参数
     */
    protected abstract void setSSLParams();


    /**
     * Implementations assign mCache and mInterceptorForCache; initHttps reads them right after
     * this returns.
     */
    protected abstract void setCache();

    //实现自己的拦截器
    protected abstract void setInterceptors();


    /**
     * No OkHttpClient is attached here; callers add one with client(...). Retrofit rejects a base
     * URL whose path does not end in a slash.
     */
    public static Retrofit.Builder builder(String baseUrl) {
        Log.i("Retrofit", "baseUrl=" + baseUrl);
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ").create();
        Retrofit.Builder builder = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(baseUrl);
        return builder;
    }
    
    /**
     * Passing null makes RequestHelper create a new builder, which gets a progress-reporting
     * network interceptor before SSL and the subclass interceptors are added.
     */
    protected OkHttpClient.Builder getDownloadBuilder(ProgressListener progressListener) {
    	 OkHttpClient.Builder builder = RequestHelper.withDownloadListener(null,progressListener);
    	 return setSSLAndInterceptors(builder);
    }
    
    protected OkHttpClient.Builder getFielDownloadBuilder() {
   	 	OkHttpClient.Builder builder = RequestHelper.addDefaultInterceptor(null);
   	 	return setSSLAndInterceptors(builder);
    }
}
