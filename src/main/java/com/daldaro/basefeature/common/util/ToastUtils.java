/*
 * Every public method ends in show(Context, String). The overloads without a context use
 * AspectLibApp's context, the resource overloads resolve the text first, and the other names are
 * aliases. The toast is always shown on the application context of the given context, with the
 * short duration.
 */
package com.daldaro.basefeature.common.util;

import android.content.Context;
import android.widget.Toast;

import com.daldaro.aspectlibrary.AspectLibApp;

/**
 * Short toasts on the application context that AspectLibApp holds, or on the context a caller hands in.
 */
public class ToastUtils {

    public static void show(String message) {
        show(AspectLibApp.getContext(), message);
    }

    public static void show(int resId) {
        Context context = AspectLibApp.getContext();
        show(context, context.getString(resId));
    }

    public static void show(Context context, String message) {
        // Toast.makeText needs a thread with a Looper, normally the main thread, so callers on
        // worker threads have to post to it first.
        Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String message) {
        show(message);
    }

    public static void showToast(int resId) {
        show(resId);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    public static void showText(String message) {
        show(message);
    }

    public static void showRes(int resId) {
        show(resId);
    }

    public static void showMessage(Context context, String message) {
        show(context, message);
    }
}
