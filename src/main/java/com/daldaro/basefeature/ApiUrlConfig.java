/*
 * Passes base-URL settings for the network layer to the shared BaseUrlManager instance. One key
 * can be switched to an environment, with or without an API version, and setSiteBaseUrls switches
 * a fixed group of six keys to the same environment.
 */
package com.daldaro.basefeature;

import com.daldaro.basefeature.common.api.BaseUrlManager;

import okhttp3.Interceptor;

/**
 * 网络请求域名配置
 *
 */
public class ApiUrlConfig {

    private static Interceptor interceptor;

    public static Interceptor getInterceptor() {
        return interceptor;
    }

    /**
     * 单个修改域名
     *
     * @param key  域名的key值
     * @param env  环境
     */
    public static void setUrlForSite(String key, int env){
        // Key and env are passed straight through with no check here, so what an unknown key or
        // env value does is decided by BaseUrlManager.
        BaseUrlManager.getInstance()
                .setApiEnv(key, env);
    }

    /**
     * 单个修改域名(加版本号)
     *
     * @param key        域名的key值
     * @param env        环境
     * @param apiVersion 版本号
     */
    public static void setUrlForSiteExtra(String key, int env, String apiVersion) {
        // Uses putBaseUrl instead of setApiEnv so that the version string goes in along with the
        // environment.
        BaseUrlManager.getInstance()
                .putBaseUrl(key, env, apiVersion);
    }

    /**
     * 设置所有域名
     */
    public static void setSiteBaseUrls(int env) {
        // Each call sets one key, so all six keys end up on the same env value; a key not in this
        // list keeps its previous environment.
        ApiUrlConfig.setUrlForSite("AllinBaseUrl", env);
        ApiUrlConfig.setUrlForSite("AllinCustomerApiBaseUrl", env);
        ApiUrlConfig.setUrlForSite("AllinPictureApiBaseUrl", env);
        ApiUrlConfig.setUrlForSite("AppBaseUrl", env);
        ApiUrlConfig.setUrlForSite("AuthBaseUrl", env);
        ApiUrlConfig.setUrlForSite("Medplus01BaseUrl", env);
    }
}
