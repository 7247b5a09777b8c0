// Stand-in for MobSDK (not served): no Mob service is contacted, so init has nothing to do.
package com.mob;

import android.content.Context;

public class MobSDK {

    private MobSDK() {
    }

    /** Nothing to set up: no Mob service is used. */
    public static void init(Context ctx, String key, String secret) {
    }

}
