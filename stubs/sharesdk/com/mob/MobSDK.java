// Stand-in for MobSDK (not served): keeps the app key and context; no Mob service is contacted.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;
    private static String appKey;

    private MobSDK() {
    }

    public static void init(Context ctx, String key, String secret) {
        context = ctx.getApplicationContext();
        appKey = key;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppkey() {
        return appKey;
    }
}
