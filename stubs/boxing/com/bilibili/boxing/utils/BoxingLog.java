// Stand-in for boxing's BoxingLog: debug logging under the "boxing" tag.
package com.bilibili.boxing.utils;

import android.util.Log;

public class BoxingLog {

    private static final String TAG = "boxing";

    private BoxingLog() {
    }

    /**
     * This stub logs in every build, while boxing's BoxingLog logs only in debug builds.
     */
    public static void d(String log) {
        if (log != null) {
            Log.d(TAG, log);
        }
    }
}
