// Stand-in for boxing-impl's WindowManagerHelper: screen, status bar and toolbar heights in pixels.
package com.bilibili.boxing_impl;

import android.content.Context;
import android.content.res.TypedArray;

public class WindowManagerHelper {

    private WindowManagerHelper() {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The theme's action bar size. */
    public static int getToolbarHeight(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return a.getDimensionPixelSize(0, 0);
        } finally {
            a.recycle();
        }
    }
}
