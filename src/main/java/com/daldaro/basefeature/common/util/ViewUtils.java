/*
 * Android view helpers that take no state from one another, except for the click timestamp used by
 * isFastClick. Resource lookups pick the platform call or ContextCompat by API level, and icon
 * setters give a drawable explicit bounds before attaching it. Other helpers read a view's window
 * position, set the cursor drawable through reflection, and detect a destroyed activity by
 * unwrapping ContextWrapper chains until an Activity or a plain context is reached.
 */
package com.daldaro.basefeature.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * View相关工具类
 *
 */

public final class ViewUtils {

    /**
     * 返回去空格后的文本框的值
     *
     * @param tv
     * @param <TV>
     * @return
     */
    public static <TV extends TextView> String getTrimmedText(TV tv) {
        CommonUtils.requireNonNull(tv, "tv == null");
        return tv.getText().toString().trim();
    }

    public static String getStringById(Context context, int resId) {
        CommonUtils.requireNonNull((Object) context, "context == null");
        return context.getString(resId);
    }

    public static int getColorById(Context context, int resId) {
        CommonUtils.requireNonNull((Object) context, "context == null");
        // Context.getColor(int) exists from API 23 (M); older versions go through ContextCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.getColor(resId);
        } else {
            return ContextCompat.getColor(context, resId);
        }
    }

    public static Drawable getDrawableById(Context context, int resId) {
        CommonUtils.requireNonNull((Object) context, "context == null");
        // Context.getDrawable(int) exists from API 21; older versions go through ContextCompat.
        if (Build.VERSION.SDK_INT >= 21) {
            return context.getDrawable(resId);
        } else {
            return ContextCompat.getDrawable(context, resId);
        }
    }

    public static void setRadioIcon(RadioButton radioButton, Drawable drawable, int width, int height) {
        CommonUtils.requireNonNull(radioButton, "RadioButton == null");
        CommonUtils.requireNonNull(drawable, "drawable == null");
        // setCompoundDrawables uses the drawable's bounds as they are, so without setBounds the
        // icon could draw at an empty size. The icon goes in the left position, and the other
        // three positions are cleared.
        drawable.setBounds(0, 0, width, height);
        radioButton.setCompoundDrawables(drawable, null, null, null);
    }

    public static void setCheckBoxIcon(CheckBox checkBox, Drawable drawable, int width, int height) {
        CommonUtils.requireNonNull(checkBox, "checkBox == null");
        CommonUtils.requireNonNull(drawable, "drawable == null");
        // Same steps as setRadioIcon: explicit bounds first, then the left position only.
        drawable.setBounds(0, 0, width, height);
        checkBox.setCompoundDrawables(drawable, null, null, null);
    }

    private static long lastClickTime;

    /**
     * 快速点击检测。
     * <p>
     * 注意：所有调用方共用同一个时间记录。
     *
     * @return 是否是快速点击，true 是，false 否。
     */
    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        long delta = currentClickTime - lastClickTime;
        // A click less than 800 ms after the last accepted click returns true and does not move
        // lastClickTime, so the window is counted from accepted clicks only. Clicks at 0, 500 and
        // 900 ms give false, true, false. A delta of 0 or a negative delta from a clock change
        // counts as not fast.
        if (0 < delta && delta < 800) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }

    /**
     * 获取view在window中的y位置（顶部）
     *
     * 需在主线程运行。
     *
     * @param view
     * @return 返回 -1 表示失败
     */
    public static int getViewYInWindow(View view) {
        int y = -1;
        if (view != null) {
            int[] location = new int[2];
            // location[1] is the top edge relative to the window, not the screen.
            view.getLocationInWindow(location);
            y = location[1];
        }
        return y;
    }

    /**
     *
     * 设置edittext cursor color
     * @param cursorDrawableRes
     * @param editText
     */
    public static void setCursorDrawable(int cursorDrawableRes,EditText editText) {
        if(editText != null) {
            try {
                // Writes the private cursor resource field of TextView through reflection. If the
                // running platform has no such field, the exception is logged and nothing changes.
                Field f =TextView.class.getDeclaredField("mCursorDrawableRes");
                f.setAccessible(true);
                f.setInt(editText, cursorDrawableRes);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断activity是否已经销毁
     *
     * @param context
     * @return
     */
    public static boolean isActivityDestroyed(Context context) {
        CommonUtils.requireNonNull((Object) context, "context == null");
         // FragmentActivity is itself an Activity, so this branch and the next one call the same
         // isDestroyed.
         if (context instanceof FragmentActivity) {
             return ((FragmentActivity) context).isDestroyed();
        }
        if (context instanceof Activity) {
             return ((Activity) context).isDestroyed();
        }
        // Wrappers such as a themed context are unwrapped recursively through getBaseContext until
        // an Activity or a non-wrapper context is reached. A context that is not an Activity ends
        // in false.
        if (context instanceof ContextWrapper) {
             Context baseContext = ((ContextWrapper) context).getBaseContext();
             return isActivityDestroyed(baseContext);
        }
        return false;
    }


}
