package com.daldaro.common.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities: base activities add themselves when created and remove themselves
 * when destroyed, so other code can reach the top one or finish given screens.
 */
public class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * This list is not synchronized, so it must be used from one thread. It keeps the order of
     * adding, and the last entry is the top.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Null and duplicates are ignored. Adding an activity again keeps its first position.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently added activity still open, or null.
     */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /**
     * The most recently added open activity of exactly that class, or null.
     */
    public static Activity findActivity(Class<?> cls) {
        List<Activity> list = INSTANCE.activities;
        for (int i = list.size() - 1; i >= 0; i--) {
            // The class must match exactly. Subclasses do not count.
            if (list.get(i).getClass().equals(cls)) {
                return list.get(i);
            }
        }
        return null;
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            // It leaves the list even when already finishing, so it is never reported as the top
            // again.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity of that class.
     */
    public void finishActivity(Class<?> cls) {
        // The loop iterates over a copy because finishActivity removes entries from the list.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes all open activities; with killProcess the process ends afterwards.
     */
    public void exitApp(boolean killProcess) {
        for (Activity activity : new ArrayList<>(activities)) {
            finishActivity(activity);
        }
        if (killProcess) {
            // The process ends right after finish is requested, so onDestroy of those activities
            // may not run.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
