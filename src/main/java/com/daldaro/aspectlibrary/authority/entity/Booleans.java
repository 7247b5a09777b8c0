/*
 * Three-state boolean whose UNDEFINED value can be rejected with an IllegalArgumentException or
 * read as false.
 */
package com.daldaro.aspectlibrary.authority.entity;

/**
 * 布尔类型枚举
 */
public enum Booleans {
    TRUE,
    FALSE,
    /**
     * 未定义
     */
    UNDEFINED;

    public static Booleans requireNonUndefined(Booleans booleans, String message) {
        if (booleans == UNDEFINED) {
            throw new IllegalArgumentException(message);
        }
        return booleans;
    }

    /**
     * 将Booleans转换为boolean类型的表示
     */
    public static boolean covert(Booleans booleans) {
        // Starts false, so UNDEFINED and null both convert to false.
        boolean flag = false;
        if (booleans == TRUE) {
            flag = true;
        } else if (booleans == Booleans.FALSE) {
            flag = false;
        }
        return flag;
    }
}
