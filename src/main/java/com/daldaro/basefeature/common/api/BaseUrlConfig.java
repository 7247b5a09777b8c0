/*
 * Resolves the active base URL for each known API type once, in a static block, and publishes them
 * in a shared map that ApiEndpoints reads.
 */
package com.daldaro.basefeature.common.api;

import com.daldaro.basefeature.common.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * BaseUrl默认配置
 */

public class BaseUrlConfig {

    /**
     * Base url
     */
    public static Map<String, String> baseUrls = new HashMap<>();

    static {
        // Runs on first use of this class, so BaseUrlManager.setApiEnv must already have been
        // called for every type below; otherwise getUrlForType throws IllegalArgumentException.
        baseUrls.put("AllinBaseUrl", fetchBaseUrl("AllinBaseUrl"));
        baseUrls.put("AllinCustomerApiBaseUrl", fetchBaseUrl("AllinCustomerApiBaseUrl"));
        baseUrls.put("AllinPictureApiBaseUrl", fetchBaseUrl("AllinPictureApiBaseUrl"));
        // AppBaseUrl has no default registered by BaseUrlManager, so it resolves only if
        // putBaseUrl registered it for the chosen environment.
        baseUrls.put("AppBaseUrl", fetchBaseUrl("AppBaseUrl"));
        baseUrls.put("Medplus01BaseUrl", fetchBaseUrl("Medplus01BaseUrl"));
        baseUrls.put("AuthBaseUrl", fetchBaseUrl("AuthBaseUrl"));
    }

    private static String fetchBaseUrl(String type) {
        return CommonUtils.requireNonEmpty(BaseUrlManager.getInstance().getUrlForType(type),
                CommonUtils.format2("接口类型%s对应的BaseUrl为空", type));
    }
}
