package com.daldaro.aspectlibrary.authority.cfg;

/**
 * 权限框架配置类
 */
public class Config {

    /**
     * 用户属性
     */
    public static final String PROPERTY_USER = "user_2000";

    /**
     * 权限配置属性
     */
    public static final String PROPERTY_EXECUTE_AUTHORITY = "excute_authority_v2";

    /**
     * 无权限提示
     */
    public static final String TIP_ROLE_AUTHORIZATION_FAILURE = "无操作权限";
}
