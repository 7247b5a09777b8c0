package com.daldaro.statusbar;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Tells vendor systems apart by their build properties, for the status bar paths in
 * StatusBarUtil: MIUI versions whose dark status bar needs the MIUI flag, and systems whose status
 * bar cannot be coloured and is made translucent instead (EMUI 3.x; Flyme below 4 on KitKat).
 */
public class RomUtils {

    /**
     * SystemProperties is not public API, so it is reached by reflection. Any failure or a null
     * value gives "", which matches none of the checks below.
     */
    private static String property(String name) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            Object value = get.invoke(null, name);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String miuiVersion() {
        return property("ro.miui.ui.version.name");
    }

    /** MIUI V6. */
    public static boolean supportsMiuiDarkMode() {
        // Exact matches. A version name outside these four makes every supportsMiui method return
        // false.
        return "V6".equals(miuiVersion());
    }

    /** MIUI V7. */
    public static boolean supportsMiuiDarkModeV2() {
        return "V7".equals(miuiVersion());
    }

    /** MIUI V8. */
    public static boolean supportsMiuiDarkModeV3() {
        return "V8".equals(miuiVersion());
    }

    /** MIUI V9. */
    public static boolean supportsMiuiDarkModeV4() {
        return "V9".equals(miuiVersion());
    }

    /** EMUI 3.0 and 3.1 draw their own status bar background. */
    public static boolean needsTranslucentStatus() {
        String emui = property("ro.build.version.emui");
        // Substring match, so any value containing either marker counts.
        return emui.contains("EmotionUI_3.0") || emui.contains("EmotionUI_3.1");
    }

    /** Flyme before 4 on KitKat can only make the status bar translucent. */
    public static boolean needsLegacyTranslucentStatus() {
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY;
        // Only on KitKat. Any display name containing the vendor name counts, unless it names OS
        // version 4 to 9.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT
                && display.toLowerCase().contains("flyme") && !display.matches(".*[Ff]lyme\\s*OS\\s*[4-9].*");
    }
}
