// Stand-in for dynamic-load-apk's DLUtils (not served): reads a plug-in APK's package info.
package com.ryg.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class DLUtils {

    private DLUtils() {
    }

    /** The APK's package info with its activities and services, or null when it can't be parsed. */
    public static PackageInfo getPackageInfo(Context context, String apkFilepath) {
        try {
            return context.getPackageManager().getPackageArchiveInfo(apkFilepath,
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
