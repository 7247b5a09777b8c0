/*
 * Static slot for the Application context, set by BaseApplicationLike.onBaseContextAttached.
 */
package cn.net.norsaza.base;

import android.content.Context;

/**
 * Application的保存类
 */

public class ApplicationHolder {
    public static Context application = null;
}
