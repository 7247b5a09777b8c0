/*
 * Sends Tinker's log calls to logcat through one shared instance. Every method goes through print,
 * which drops a message whose priority is below the static level and formats only when arguments
 * are given.
 */
package com.daldaro.tinkerlib;

import android.util.Log;

import com.tencent.tinker.lib.util.TinkerLog;

/**
 * Tinker's log output, sent to logcat; messages below the level set with setLevel (Log.VERBOSE..
 * Log.ERROR; 0 lets all through) are dropped.
 */
public class TinkerLogger implements TinkerLog.TinkerLogImp {

    private static final TinkerLogger INSTANCE = new TinkerLogger();
    private static int level = Log.VERBOSE;

    public static TinkerLogger getInstance() {
        return INSTANCE;
    }

    public static void setLevel(int minLevel) {
        level = minLevel;
    }

    private static void print(int priority, String tag, String format, Object... params) {
        // Example: after setLevel(Log.WARN), i (Log.INFO, 4) is dropped while w (5) and e (6)
        // pass.
        if (priority >= level) {
            // Without arguments the format is printed as is, so a literal percent sign in it is
            // not read as a format specifier; String.valueOf turns a null message into "null".
            String msg = params == null || params.length == 0 ? format : String.format(format, params);
            Log.println(priority, tag, String.valueOf(msg));
        }
    }

    @Override
    public void v(String tag, String format, Object... params) {
        print(Log.VERBOSE, tag, format, params);
    }

    @Override
    public void i(String tag, String format, Object... params) {
        print(Log.INFO, tag, format, params);
    }

    @Override
    public void w(String tag, String format, Object... params) {
        print(Log.WARN, tag, format, params);
    }

    @Override
    public void d(String tag, String format, Object... params) {
        print(Log.DEBUG, tag, format, params);
    }

    @Override
    public void e(String tag, String format, Object... params) {
        print(Log.ERROR, tag, format, params);
    }

    @Override
    public void printErrStackTrace(String tag, Throwable tr, String format, Object... params) {
        String msg = params == null || params.length == 0 ? format : String.format(format, params);
        // The message is formatted here and passed to print with no arguments, so percent signs in
        // the stack trace are never treated as specifiers.
        print(Log.ERROR, tag, msg + "  " + Log.getStackTraceString(tr));
    }
}
