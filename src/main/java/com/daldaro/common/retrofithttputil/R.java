package com.daldaro.common.retrofithttputil;

/**
 * <p>
 * 资源管理
 */
public final class R {

    public static final class string {
        public static final int app_name = 0x7f0800bf;
    }
}
