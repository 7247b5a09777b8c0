package com.daldaro.statusbar;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

/**
 * Screen and system bar sizes, and dp to px conversion.
 */
public class DimenUtil {

    public static int dp2px(Context context, float dp) {
        // Rounds to the nearest pixel, e.g. 5 dp at density 1.5 is 7.5, plus 0.5 gives 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Same result as dp2px.
     */
    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Read from the framework's own dimen resource; 0 when it is absent.
        return dimension(context, "status_bar_height");
    }

    /** The navigation bar height, or 0 when the device has no on-screen navigation bar. */
    public static int getNavigationBarHeight(Context context) {
        return hasNavigationBar(context) ? dimension(context, "navigation_bar_height") : 0;
    }

    /** True when the device shows an on-screen navigation bar (no hardware back and menu keys). */
    public static boolean hasNavigationBar(Context context) {
        Resources res = context.getResources();
        // When the framework's config flag exists, it alone decides.
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            return res.getBoolean(id);
        }
        // Without the flag, a bar is assumed only when there is neither a permanent menu key nor a
        // back key.
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        return !hasMenuKey && !hasBackKey;
    }

    /**
     * Looks the framework dimen up by name, so a missing resource gives 0 instead of an exception.
     */
    private static int dimension(Context context, String name) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
