/*
 * Sends tagged messages to the Android log through one private gate that checks a static switch
 * shared by all callers. The public methods are aliases: log, print, debug and d write at DEBUG;
 * i, info and logInfo write at INFO; warn writes at WARN; e and error write at ERROR.
 */
package com.daldaro.common.log;

import android.util.Log;

/**
 * Log output of the common helper library; every method takes a tag and a message. Output can be
 * switched off with setEnabled(false).
 */
public class Logger {

    private static boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    /**
     * A null tag or message is logged as the text "null" by String.valueOf instead of being passed
     * on as null.
     */
    private static void println(int priority, String tag, String msg) {
        if (enabled) {
            Log.println(priority, String.valueOf(tag), String.valueOf(msg));
        }
    }

    public static void log(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void print(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void debug(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, String msg) {
        println(Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void info(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        println(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        println(Log.WARN, tag, msg);
    }

    public static void error(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }

    public static void e(String tag, String msg) {
        println(Log.ERROR, tag, msg);
    }
}
