// Stand-in for boxing's BoxingFileHelper: where the picker keeps its files.
package com.bilibili.boxing.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class BoxingFileHelper {

    private BoxingFileHelper() {
    }

    /** A "boxing" folder in the app's cache (external when mounted), created if needed; null when none can be made. */
    public static String getCacheDir(Context context) {
        if (context == null) {
            return null;
        }
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = context.getExternalCacheDir();
        }
        if (base == null) {
            base = context.getCacheDir();
        }
        if (base == null) {
            return null;
        }
        File dir = new File(base, "boxing");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    /** A folder under the public DCIM directory, created if needed; null when none can be made. */
    public static String getExternalDCIM(String subDir) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        if (subDir != null) {
            dir = new File(dir, subDir);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir.getAbsolutePath();
    }
}
