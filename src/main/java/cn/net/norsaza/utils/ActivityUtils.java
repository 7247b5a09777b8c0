package cn.net.norsaza.utils;

import android.app.Activity;

import com.daldaro.common.app.ActivityTracker;

/**
 * Closes the screens of the older login flow, once a login, registration or password reset has
 * finished (all names do the same).
 */
public class ActivityUtils {

    /**
     * Class-name prefix of the login-flow screens. Any activity in this package or its
     * sub-packages counts as one.
     */
    private static final String AUTH_SCREENS = "cn.net.norsaza.modules.authentication.activity.";

    /**
     * Finishes the login-flow screens on top of the stack, down to the first other screen.
     */
    public static void closeAuthActivities() {
        ActivityTracker tracker = ActivityTracker.getInstance();
        Activity top = tracker.getTopActivity();
        // Stops at the first screen outside the package, so login screens below it stay open.
        while (top != null && top.getClass().getName().startsWith(AUTH_SCREENS)) {
            tracker.finishActivity(top);
            top = tracker.getTopActivity();
        }
    }

    /**
     * Like every other name here, this closes only the login-flow screens.
     */
    public static void finishAll() {
        closeAuthActivities();
    }

    public static void afterLogin() {
        closeAuthActivities();
    }

    public static void onLogin() {
        closeAuthActivities();
    }

    public static void onLoginSuccess() {
        closeAuthActivities();
    }

    public static void beforeStart() {
        closeAuthActivities();
    }
}
