/*
 * Builds the common parameter map sent with server requests and turns raw response text into a
 * BaseResponseObject. buildRequestParams reads device, site and session values from AspectLibApp
 * and CommonData and signs the current date into a token. applyPaging converts one-based page
 * numbers into an offset and a limit.
 */
package com.daldaro.basefeature.common.api;

import android.text.TextUtils;

import com.daldaro.common.DateUtil;
import com.daldaro.common.log.Logger;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.config.CommonData;
import com.daldaro.aspectlibrary.util.DesUtil;
import com.daldaro.basefeature.common.entity.BaseResponseObject;
import com.daldaro.basefeature.common.util.ResponseParser;
import com.daldaro.basefeature.common.util.TextFormatUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 网络请求工具类
 * <p>
 * 包括:1.构造服务器请求参数 2.网络请求返回数据处理
 * </p>
 */
public class RequestUtil {

    /**
     * When true, buildRequestParams returns fixed sample values instead of device data; only the
     * date and the token stay live.
     */
    private static boolean testMode = false;    // 是否使用固定的测试参数

    /**
     * 构建请求参数
     */
    public static Map<String, Object> buildRequestParams() {
        if (testMode) {
            return buildTestParams();
        }
        String opAdvice;
        Map<String, Object> params = new HashMap<>();
        if (!params.containsKey("visitSiteId")) {
            params.put("visitSiteId", AspectLibApp.getmVisitSiteId());
        }
        params.put("opIp", AspectLibApp.getmOpIp());
        opAdvice = CommonData.ADVICE + "_android"
                + CommonData.OS_VERSION;
        int versionCode = CommonData.VERSIONCODE;
        // Example: ADVICE "X620" and OS_VERSION "6.0" give "无,X620_android6.0"; if either is
        // empty, only SYSTEM_VERSION follows the prefix.
        if (TextUtils.isEmpty(CommonData.ADVICE) || TextUtils.isEmpty(CommonData.OS_VERSION)) {
            opAdvice = "无," + CommonData.SYSTEM_VERSION;
        } else {
            opAdvice = "无," + opAdvice;
        }
        params.put("opAdvice", opAdvice);
        params.put("appVersion", versionCode);
        params.put("sessionId", AspectLibApp.getSessionId());
        String currentDate = DateUtil.getCurrentDate();
        params.put("currentDate", currentDate);
        // The token is derived from the same currentDate value put above, so both keys must come
        // from one call.
        String token = DesUtil.md5(currentDate, AspectLibApp.getTokenKey());
        params.put("token", token);
        return params;
    }

    private static Map<String, Object> buildTestParams() {
        Map<String, Object> params = new HashMap<>();
        String currentDate = DateUtil.getCurrentDate();
        params.put("visitSiteId", "6");
        params.put("opIp", "203.0.113.2");
        params.put("opAdvice", "无,Le X620_android6.0");
        params.put("appVersion", "224");
        params.put("sessionId", "1499678424043");
        params.put("currentDate", currentDate);
        params.put("token", DesUtil.md5(currentDate, AspectLibApp.getTokenKey()));
        return params;
    }

    public static BaseResponseObject parseResponse(String responseStr) {
        // Returned as it is when the text is empty or when parsing throws; the exception is only
        // logged.
        BaseResponseObject responseObject = new BaseResponseObject(false, "", "");
        try {
            if (TextFormatUtils.isNonEmptyValue(responseStr)) {
                responseObject = ResponseParser.parse(responseStr);
            }
        } catch (Exception e) {
            Logger.error("---->execute exception:",
                    e.getMessage());
            e.printStackTrace();
        }
        return responseObject;
    }

    /**
     * 分页处理
     *
     * @deprecated
     */
    @Deprecated
    public static void applyPaging(Map<String, Object> params) {
        String ret_pi = "1";
        if (params.get("pageIndex") != null) {
            ret_pi = params.get("pageIndex").toString();
        }
        String ret_ps = "10";
        if (params.get("pageSize") != null) {
            ret_ps = params.get("pageSize").toString();
        }
        // Missing keys default to page 1 and size 10; a non-numeric value makes Integer.valueOf
        // throw NumberFormatException.
        int pageIndex = 1;
        if (ret_pi.length() > 0) {
            pageIndex = Integer.valueOf(ret_pi);
        }
        int pageSize = 10;
        if (ret_ps.length() > 0) {
            pageSize = Integer.valueOf(ret_ps);
        }
        // Converts the one-based page into a zero-based offset: pageIndex 3 with pageSize 10 gives
        // firstResult 20 and maxResult 10.
        pageIndex -= 1;
        params.put("firstResult", pageIndex * pageSize); // 数据读取起始位置
        params.put("maxResult", pageSize);                // 每页数量
    }
}
