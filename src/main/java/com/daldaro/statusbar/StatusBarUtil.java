/*
 * Colors the status bar and switches its icons to a dark style across API levels and vendor
 * builds. setStatusBarColor chooses by API level and RomUtils checks: a translucent flag, a
 * transparent or colored bar, or a tint overlay. setStatusBarDarkMode tries reflective vendor
 * hooks, then the platform light-status-bar flag. It caches in statusBarMode the path that worked,
 * so later calls go straight to it.
 */
package com.daldaro.statusbar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class StatusBarUtil {

    /**
     * 0 means not yet probed. 1, 2 and 3 select setMiuiDarkMode, setMeizuDarkMode and
     * setSystemDarkMode. The value is static, so the path that first succeeds is reused for every
     * later activity.
     */
    private static int statusBarMode = 0;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // When RomUtils reports a need for translucency, only the flag is set and statusColor
            // is ignored.
            if (RomUtils.needsTranslucentStatus() || RomUtils.needsLegacyTranslucentStatus()) {
                Window window = activity.getWindow();
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                // Lets content draw under the status bar while keeping the layout insets stable.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                // On API 23 and later the bar is made transparent and statusColor is unused. Only
                // API 21 and 22 pass statusColor to Window.setStatusBarColor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(Color.TRANSPARENT);
                } else {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(statusColor);
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                SystemBarTintManager tintManager = new SystemBarTintManager(activity);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintColor(statusColor);
            }
        }
    }

    public static boolean setStatusBarDarkMode(Activity activity) {
        boolean result = true;
        // A cached path is reused without probing again, and its own result is returned.
        if(statusBarMode != 0) {
            result = setDarkModeByType(activity, statusBarMode);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Order matters. The setMiuiDarkMode path is tried only when isSpecialRom is true,
                // then setMeizuDarkMode, then the platform flag on API 23 and later.
                if(isSpecialRom()) {
                    if (setMiuiDarkMode(activity.getWindow(), true)) {
                        statusBarMode = 1;
                        return result;
                    }
                }
                if (setMeizuDarkMode(activity.getWindow(), true)){
                    statusBarMode = 2;
                    return result;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    result = setSystemDarkMode(activity.getWindow(), true);
                    // setSystemDarkMode always returns true, so on API 23 and later the probe ends
                    // here with mode 3.
                    statusBarMode = 3;
                    return result;
                }
            }
            // Nothing worked, so statusBarMode stays 0 and the next call probes again.
            result = false;
        }
        return result;
    }

    private static boolean setDarkModeByType(Activity activity, int typeCode) {
        switch (typeCode) {
            case 1:
                return setMiuiDarkMode(activity.getWindow(), true);
            case 2:
                return setMeizuDarkMode(activity.getWindow(), true);
            case 3:
                return setSystemDarkMode(activity.getWindow(), true);
            default:
                return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static int getDarkModeFlags(Window window, int flags) {
        // Copies the fullscreen, hide-navigation and immersive bits already set on the decor view
        // into flags. Replacing the whole visibility in setSystemDarkMode then keeps them.
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        return flags;
    }

    public static int addFlagIfSet(Window window, int systemUIFlag, int flag) {
        // Example: if the decor view has SYSTEM_UI_FLAG_FULLSCREEN set, passing LIGHT_STATUS_BAR
        // and FULLSCREEN returns both OR-ed together. If it is not set, LIGHT_STATUS_BAR is
        // returned unchanged.
        return (window.getDecorView().getSystemUiVisibility() & flag) == flag ? systemUIFlag | flag : systemUIFlag;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private static boolean setSystemDarkMode(Window window, boolean darkModeEnabled) {
        // Disabling yields LAYOUT_STABLE plus the preserved bits, which drops LIGHT_STATUS_BAR.
        // Any visibility bit outside the preserved list is cleared in both cases.
        int systemUIVisibility = darkModeEnabled ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        systemUIVisibility = getDarkModeFlags(window, systemUIVisibility);
        window.getDecorView().setSystemUiVisibility(systemUIVisibility);
        return true;
    }

    public static boolean setMiuiDarkMode(Window window, boolean enabled) {
        boolean result = true;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field extraFlagField = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                // The field is static, so the object passed to getInt is ignored.
                int darkModeFlag = extraFlagField.getInt(layoutParams);
                Method extraFlagMethod = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (enabled) {
                    // setExtraFlags takes a value and a mask: (flag, flag) sets the bit and (0,
                    // flag) clears it.
                    extraFlagMethod.invoke(window, darkModeFlag, darkModeFlag);
                } else {
                    extraFlagMethod.invoke(window, 0, darkModeFlag);
                }
            } catch (Exception e) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    private static boolean isSpecialRom() {
        return RomUtils.supportsMiuiDarkMode() || RomUtils.supportsMiuiDarkModeV2()
                || RomUtils.supportsMiuiDarkModeV3() || RomUtils.supportsMiuiDarkModeV4();
    }

    /**
     * 设置魅族状态栏字体颜色
     *
     * @param window  需要设置的窗口
     * @param dark   是否把状态栏字体及图标颜色设置为深色
     * @return  boolean 成功执行返回true
     */
    public static boolean setMeizuDarkMode(Window window, boolean dark) {
        boolean result = true;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are looked up by name on the platform LayoutParams class. Where they
                // do not exist, getDeclaredField throws and the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The bit field is static and read with a null target, while meizuFlags is read
                // from this window's own attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // setAttributes pushes the modified flags to the window.
                window.setAttributes(lp);
            } catch (Exception e) {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

}
