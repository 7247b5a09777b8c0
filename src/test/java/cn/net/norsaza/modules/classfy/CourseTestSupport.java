package cn.net.norsaza.modules.classfy;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.manager.DownloadTaskManager;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

/** Test support of the course, practice and download screens. */
public final class CourseTestSupport {

    private CourseTestSupport() {
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The device is on WiFi. */
    public static void wifi() {
        // This reports a connected, available WiFi network with subtype 0.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                        NetworkInfo.State.CONNECTED));
    }

    /** The device has no network. */
    public static void noNetwork() {
        // A null active network is what callers of getActiveNetworkInfo see as offline.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Every video plays for the given length (ms), and the course screen is the task's top activity (it asks the
     * activity manager when its video is ready).
     */
    public static void videosOf(int durationMs) {
        // Every data source reports this duration and a preparation delay of 0, so the player
        // prepares at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), ClassTerminalActivity.class);
        // A single task whose top activity is the course screen answers the screen's check when
        // the video is ready.
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** The external storage has 1 GB free (Robolectric's default is none, and the download screen divides by it). */
    public static void freeStorage() {
        // 1 << 18 = 262144 blocks for total, free and available. At Robolectric's 4096-byte block
        // that is 1 GiB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 18, 1 << 18, 1 << 18);
    }

    public static Intent course(String courseId) {
        // The screen reads the course from the "courseId" extra.
        return new Intent(app(), ClassTerminalActivity.class).putExtra("courseId", courseId);
    }

    /** The text of the last toast (the app shows its toasts in its own layout). */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        View view = toast.getView();
        // Looks in the app's own toast layout first, and falls back to the plain toast text when
        // that view is absent.
        TextView text = view == null ? null : (TextView) view.findViewById(R.id.tv_toast_content);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** DownloadTaskManager keeps its tasks and database for the process; each test gets a new application. */
    public static void resetDownloads() throws Exception {
        // Clears the private static "instance" by reflection, so a manager from an earlier
        // application is not reused.
        Field field = DownloadTaskManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
    }
}
