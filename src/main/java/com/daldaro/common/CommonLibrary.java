package com.daldaro.common;

import android.app.Application;
import android.content.Context;

/**
 * Entry point of the common helper library: the application calls init once at start-up, and the
 * helpers that need a Context (preferences, network state, image loading) take it from here.
 */
public class CommonLibrary {

    private static Context context;

    public static void init(Application application) {
        // Until init runs, getContext returns null to every helper.
        context = application.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
