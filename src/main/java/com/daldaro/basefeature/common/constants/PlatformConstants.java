/*
 * Shared key name and two platform id values, kept as mutable public statics rather than
 * constants.
 */
package com.daldaro.basefeature.common.constants;

public class PlatformConstants {
    // 平台id
    public static String platformIdKey = "platform_id";
    // 平台1
    public static int platformIdOne = 1;
    // 平台2
    public static int platformIdTwo = 2;
}
