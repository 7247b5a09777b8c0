/*
 * Wraps android.util.Log. Messages at WARN priority or higher are always printed, while lower ones
 * print only when debug is true. The tag is "BaseFeature." plus the simple class name of flag, or
 * the class itself when flag is a Class, and the text is formatted by CommonUtils.format2.
 */
package com.daldaro.basefeature.common.util;

import android.util.Log;

public class Logger {

    /**
     * 调试模式,编译前调整为true或false
     */
    public static boolean debug = false;

    public static void error(Object flag, Throwable throwable, String msg, Object... args) {
        print(Log.ERROR, flag, throwable, msg, args);
    }

    public static void info(Object flag, String msg, Object... args) {
        // INFO is below WARN, so info messages are dropped unless debug is set.
        log(Log.INFO, flag, msg, args);
    }

    private static void log(int priority, Object flag, String msg, Object... args) {
        print(priority, flag, null, msg, args);
    }

    private static void print(int priority, Object flag, Throwable throwable, String msg, Object... args) {
        if ((priority >= Log.WARN) || debug) {
            Log.println(priority, tagOf(flag), CommonUtils.format2(msg, args));
            if (throwable != null) {
                // The stack trace goes to standard error, separate from the log line above.
                throwable.printStackTrace();
            }
        }
    }

    private static String tagOf(Object flag) {
        String thisname;
        if (flag instanceof Class) {
            thisname = ((Class) flag).getSimpleName();
        } else {
            // A null flag throws a NullPointerException here. Example: passing this from a
            // LoginActivity gives the tag "BaseFeature.LoginActivity".
            thisname = flag.getClass().getSimpleName();
        }
        return "BaseFeature" +
                "." +
                thisname;
    }
}
