// Stand-in for dynamic-load-apk's DLPluginManager, a plug-in host: it records which plug-in APKs were loaded but runs none, so starting a plug-in activity reports that it can't.
package com.ryg.dynamicload.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

public class DLPluginManager {

    public static final int START_RESULT_NO_PKG = 1;
    public static final int START_RESULT_NO_CLASS = 2;

    private static DLPluginManager sInstance;
    private final Context mContext;
    private final Map<String, PackageInfo> mPackages = new HashMap<>();

    private DLPluginManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized DLPluginManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DLPluginManager(context);
        }
        return sInstance;
    }

    /** Reads the APK's package info and remembers it; null when the file is not an APK. */
    public PackageInfo loadApk(String dexPath, boolean hasSoLib) {
        PackageInfo info = mContext.getPackageManager().getPackageArchiveInfo(dexPath,
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        if (info != null) {
            mPackages.put(info.packageName, info);
        }
        return info;
    }

    /** START_RESULT_NO_PKG when the plug-in was not loaded, else START_RESULT_NO_CLASS: this host runs no plug-in code. */
    public int startPluginActivityForResult(Context context, DLIntent dlIntent, int requestCode) {
        // The real manager launches the plug-in activity through a proxy and can report success;
        // this stub never does.
        if (dlIntent.getPluginPackage() == null || !mPackages.containsKey(dlIntent.getPluginPackage())) {
            return START_RESULT_NO_PKG;
        }
        return START_RESULT_NO_CLASS;
    }
}
