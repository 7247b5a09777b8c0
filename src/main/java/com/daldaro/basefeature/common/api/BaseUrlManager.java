/*
 * Keeps a singleton registry that maps each API type to base URLs per environment number, plus the
 * environment selected for each type. The constructor seeds environments 0 and 1 from UrlDefaults
 * for five types. Callers may add or replace entries with putBaseUrl, and must pick an environment
 * with setApiEnv before getUrlForType can resolve a URL.
 */
package com.daldaro.basefeature.common.api;

import android.text.TextUtils;
import android.util.SparseArray;

import com.daldaro.basefeature.common.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 公共接口节点
 */

public class BaseUrlManager {

    /**
     * Selected environment per API type; empty until setApiEnv is called.
     */
    private final Map<String, Integer> apiEnvs = new HashMap<>();

    /**
     * Per type, a SparseArray from environment number to base URL.
     */
    private final Map<String, SparseArray<String>> baseUrlCache = new HashMap<>();

    public static BaseUrlManager getInstance() {
        return SingletonHolder.instance;
    }

    private BaseUrlManager() {
        registerDefaultUrls("AllinBaseUrl");
        registerDefaultUrls("AllinCustomerApiBaseUrl");
        registerDefaultUrls("AllinPictureApiBaseUrl");
        registerDefaultUrls("AuthBaseUrl");
        registerDefaultUrls("Medplus01BaseUrl");
    }

    /**
     * Holder idiom: the instance is created when getInstance first touches this class, and JVM
     * class initialization makes that happen once.
     */
    private static final class SingletonHolder {
        private static final BaseUrlManager instance = new BaseUrlManager();
    }

    private void registerDefaultUrls(String baseUrlType) {
        this.putBaseUrl(baseUrlType, 0, UrlDefaults.getDefaultUrl(baseUrlType, 0));
        this.putBaseUrl(baseUrlType, 1, UrlDefaults.getDefaultUrl(baseUrlType, 1));
    }

    /**
     * 外部注册BaseUrl配置
     *
     * @param baseUrlType 接口类型
     * @param apiEnv      接口环境
     * @param baseUrl     baseUrl
     */
    public void putBaseUrl(String baseUrlType, int apiEnv, String baseUrl) {
        CommonUtils.requireNonNull(baseUrlType, "api type is null");
        CommonUtils.requireNonEmpty(baseUrl, "baseUrl is null or empty");
        // Reuses the existing array for the type, so registering environment 2 keeps entries 0 and
        // 1, while registering the same environment again overwrites its URL.
        SparseArray<String> urlArray = getUrlArray(baseUrlType);
        if (urlArray == null) {
            urlArray = new SparseArray<>();
        }
        urlArray.put(apiEnv, baseUrl);
        baseUrlCache.put(baseUrlType, urlArray);
    }

    private SparseArray<String> getUrlArray(String baseUrlType) {
        if (!TextUtils.isEmpty(baseUrlType) && baseUrlCache.containsKey(baseUrlType)) {
            return baseUrlCache.get(baseUrlType);
        }
        return null;
    }

    private String findBaseUrl(String baseUrlType, int apiEnv) {
        SparseArray<String> urlArray = getUrlArray(baseUrlType);
        // Returns null when the type or the environment was never registered.
        return urlArray != null ? urlArray.get(apiEnv) : null;
    }

    String getUrlForType(String type) {
        return findBaseUrl(type, getApiEnv(type));
    }

    private int getApiEnv(String baseUrlType) {
        if (apiEnvs.containsKey(baseUrlType)) {
            return apiEnvs.get(baseUrlType);
        } else {
            throw new IllegalArgumentException("Illegal api type - " + baseUrlType);
        }
    }

    /**
     * 设置接口环境节点
     */
    public void setApiEnv(String baseUrlType, int apiEnv) {
        apiEnvs.put(baseUrlType, apiEnv);
    }
}
