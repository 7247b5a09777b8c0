/*
 * Holds app-wide mutable state as public statics, namely three typefaces, a selected id, a state
 * code, the last sync time and a readiness flag, along with storage paths that are fixed once at
 * class load.
 */
package cn.net.norsaza.comm.config;

import android.graphics.Typeface;
import android.os.Environment;

import cn.net.norsaza.base.ApplicationHolder;

import java.io.File;

/**
 * 应用程序的配置
 */

public class AppConfig {

    /**
     * Null until some caller assigns them, for example from the font paths below.
     */
    public static Typeface lightTypeface;
    public static Typeface mediumTypeface;
    public static Typeface normalTypeface;


    public static String selectedId = "0";


    public static int stateCode = 0;
    public static long lastSyncTime = 0;

    public static boolean isReady = false;

    /**
     * If external storage were "/sdcard", this would give "/sdcard/norsaza//zip"; a POSIX file
     * system resolves the doubled slash like a single one.
     */
    public static final String zipDir = Environment.getExternalStorageDirectory() + "/norsaza/" + File.separator + "zip";
    /**
     * Evaluated when the class first loads, so ApplicationHolder.application must be set before
     * any AppConfig field is touched; if it is null, class initialization fails.
     */
    public static final File cacheDir = ApplicationHolder.application.getCacheDir();

    public static final String lightFontPath = Environment.getExternalStorageDirectory() + "/norsaza/font/light.otf";
    public static final String mediumFontPath = Environment.getExternalStorageDirectory() + "/norsaza/font/medium.otf";
    public static final String normalFontPath = Environment.getExternalStorageDirectory() + "/norsaza/font/normal.otf";

}
