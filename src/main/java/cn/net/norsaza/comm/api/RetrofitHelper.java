package cn.net.norsaza.comm.api;

import cn.net.norsaza.comm.app.ServerConfig;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.common.retrofithttputil.callback.ProgressListener;
import com.daldaro.common.retrofithttputil.params.BaseHttpClient;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the app's Retrofit services (Gson, RxJava, OkHttp) on the backend hosts of ServerConfig: primary is the app
 * API, secondary the customer API (login, register, codes), tertiary and quaternary the app API again, quinary the
 * picture host (photo uploads). The download services report progress to the listener the caller hands in.
 */
public class RetrofitHelper extends BaseHttpClient {

    /** The app API; the tertiary and quaternary services are made on it as well. */
    private final Retrofit primary;
    private final Retrofit secondary;
    private final Retrofit quinary;

    /**
     * The base URLs are read once here, so a later change to the norsaza.server host or port
     * properties reaches only the download services, which read them on each call.
     */
    private RetrofitHelper() {
        // One OkHttpClient from the inherited builder serves all three Retrofit instances, so they
        // share its connection pool and SSL settings.
        OkHttpClient client = builder.build();
        primary = builder(ServerConfig.getAndroidApiUrl()).client(client).build();
        secondary = builder(ServerConfig.getCustomerApiUrl()).client(client).build();
        quinary = builder(ServerConfig.getPictureApiUrl()).client(client).build();
    }

    /**
     * The holder class is loaded on the first call, so the clients are built then and only once.
     */
    public static RetrofitHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    protected void setSSLParams() {
        // The SSL parameters come from AspectLibApp rather than being set here.
        sslParams = AspectLibApp.getSslParams();
    }

    @Override
    protected void setCache() {
    }

    @Override
    protected void setInterceptors() {
    }

    public <T> T createPrimaryService(Class<T> service) {
        return primary.create(service);
    }

    public <T> T createSecondaryService(Class<T> service) {
        return secondary.create(service);
    }

    public <T> T createTertiaryService(Class<T> service) {
        return primary.create(service);
    }

    public <T> T createQuaternaryService(Class<T> service) {
        return primary.create(service);
    }

    public <T> T createQuinaryService(Class<T> service) {
        return quinary.create(service);
    }

    /**
     * Each call builds a new client and Retrofit, so the service reports to this listener only;
     * use one service per download.
     */
    public <T> T createPrimaryDownloadService(Class<T> service, ProgressListener progressListener) {
        return builder(ServerConfig.getAndroidApiUrl()).client(getDownloadBuilder(progressListener).build()).build()
                .create(service);
    }

    public <T> T createSecondaryDownloadService(Class<T> service, ProgressListener progressListener) {
        return builder(ServerConfig.getCustomerApiUrl()).client(getDownloadBuilder(progressListener).build()).build()
                .create(service);
    }

    /** A file download with no progress listener, on the secondary host. */
    public <T> T createSecondaryFileDownloadService(Class<T> service) {
        return builder(ServerConfig.getCustomerApiUrl()).client(getFielDownloadBuilder().build()).build()
                .create(service);
    }

    private static class SingletonHolder {
        private static final RetrofitHelper INSTANCE = new RetrofitHelper();
    }
}
