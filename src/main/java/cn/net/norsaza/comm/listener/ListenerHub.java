/*
 * A single instance, registered once on the Application's lifecycle callbacks, counts started
 * activities. The start that lifts the count from 0 to 1 fires onStart and clears ready; the next
 * resume fires onReady and sets it. Callbacks are kept for the process's life, since nothing
 * removes them.
 */
package cn.net.norsaza.comm.listener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its callbacks when the app comes to the front: onStart when its first screen starts, onReady when that
 * screen is shown and usable (resumed). Both fire again each time the app returns from the background.
 */
public class ListenerHub implements Application.ActivityLifecycleCallbacks {

    public interface Callback {
        void onStart();

        void onReady();
    }

    private static ListenerHub instance;

    private final List<Callback> callbacks = new ArrayList<>();
    private int startedActivities;
    private boolean ready;

    /**
     * Only the first call uses the context, to register the instance on its Application.
     */
    public static synchronized ListenerHub getInstance(Context context) {
        if (instance == null) {
            instance = new ListenerHub();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public ListenerHub addCallback(Callback callback) {
        callbacks.add(callback);
        return this;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Post-increment tests the old count: from 0 the test passes and the count becomes 1, so
        // only the first start after the background fires.
        if (startedActivities++ == 0) {
            ready = false;
            // Iterates a copy so a callback may add callbacks without breaking the loop.
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onStart();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (!ready) {
            ready = true;
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.onReady();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Moving between screens starts the next activity before stopping the last, so the count
        // stays above 0.
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
