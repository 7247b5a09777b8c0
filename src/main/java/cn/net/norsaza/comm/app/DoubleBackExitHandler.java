package cn.net.norsaza.comm.app;

import android.app.Activity;
import android.widget.Toast;

import cn.net.norsaza.R;

/**
 * Leaving the main screen with the back key: the first press tells the user to press again, a second press within
 * two seconds closes the screen.
 */
public class DoubleBackExitHandler {

    static final long EXIT_INTERVAL_MILLIS = 2000;

    private final Activity activity;
    private long lastPressMillis;

    public DoubleBackExitHandler(Activity activity) {
        this.activity = activity;
    }

    public void handleBackPressed() {
        long now = System.currentTimeMillis();
        // Zero marks that there was no earlier press. With presses at t and t + 1500 ms the screen
        // closes; at t + 2000 ms or later it prompts again and restarts the window.
        if (lastPressMillis != 0 && now - lastPressMillis < EXIT_INTERVAL_MILLIS) {
            activity.finish();
        } else {
            lastPressMillis = now;
            Toast.makeText(activity, R.string.core_press_again_to_exit, Toast.LENGTH_SHORT).show();
        }
    }
}
