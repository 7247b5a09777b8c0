/*
 * Builds fixed endpoint URLs by appending service paths to the base URL that BaseUrlConfig
 * resolves for the AllinBaseUrl type. Because of this, the environment must be chosen before this
 * class is first loaded.
 */
package com.daldaro.basefeature.common.api;

/**
 * 对外接口API
 */
public class ApiEndpoints {

    private static final String baseUrl = BaseUrlConfig.baseUrls.get("AllinBaseUrl");

    /**
     * 收货地址保存新地址
     */
    public static final String addressCreateUrl = baseUrl + "customer/address/v1/create";

    /**
     * 收货地址更新地址
     */
    public static final String addressUpdateUrl = baseUrl + "customer/address/v1/update";

    /**
     * 医院、学校、地区列表接口
     */
    public static final String hospitalListUrl = baseUrl + "comm/data/hospital/v2/getMapList";
    public static final String schoolListUrl = baseUrl + "comm/data/school/v2/getMapList";
    public static final String regionListUrl = baseUrl + "comm/data/region/v2/getMapList";
}
