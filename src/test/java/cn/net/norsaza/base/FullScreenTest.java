/*
 * Builds the course screen for course 401 and reads the FLAG_FULLSCREEN bit of its window before
 * and after each orientation change. setUp prepares the backend, fresh core state, Wi-Fi, course
 * videos and a stored login before any screen is built. The test waits for the course title and
 * for playback before turning the device, so every check runs against a screen that has loaded and
 * started its video. The same activity instance is read after each change.
 */
package cn.net.norsaza.base;

import android.content.res.Configuration;
import android.view.WindowManager;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.CoreTestState;
import cn.net.norsaza.commbll.widget.media.MDPlayer;
import cn.net.norsaza.modules.Screens;
import cn.net.norsaza.modules.classfy.CourseTestSupport;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The screen's full-screen mode (BaseActivity.enterFullScreen / exitFullScreen), as the course screen uses it: its
 * video fills the screen in landscape, and turning back to portrait gives the status bar back.
 */
@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so every test starts with its own backend, fresh core state and a
        // stored login.
        TestBackend.start();
        CoreTestState.reset();
        CourseTestSupport.resetDownloads();
        CourseTestSupport.wifi();
        CourseTestSupport.videosOf(600000);
        // Stores 1001 as an authenticated customer through UserControl, as Screens.login shows.
        Screens.login("1001");
    }

    /**
     * Masks out the full-screen bit, so other window flags don't change the result; any nonzero
     * value means the screen is full screen.
     */
    private static boolean fullScreen(ClassTerminalActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    /**
     * Copies the current configuration so that only the orientation differs, then lets the
     * controller deliver it as a configuration change.
     */
    private static void turn(ActivityController<ClassTerminalActivity> controller, int orientation) {
        Configuration config = new Configuration(controller.get().getResources().getConfiguration());
        config.orientation = orientation;
        controller.configurationChange(config);
    }

    @Test
    public void theCourseVideoFillsTheScreenInLandscapeAndPortraitShowsTheStatusBarAgain() {
        ActivityController<ClassTerminalActivity> controller =
                Robolectric.buildActivity(ClassTerminalActivity.class, CourseTestSupport.course("401")).setup();
        final ClassTerminalActivity activity = controller.get();
        final TextView title = (TextView) activity.findViewById(R.id.tv_course_title);
        // The title appears only once the course has loaded, so the player is looked up after
        // that.
        AsyncWait.until(() -> "颈椎解剖与影像".equals(title.getText().toString()));
        final MDPlayer player = (MDPlayer) activity.findViewById(R.id.view_super_player);
        AsyncWait.until(player::isPlaying);
        // Portrait at the start is the baseline: a playing video alone doesn't make the window
        // full screen.
        assertFalse(fullScreen(activity));

        turn(controller, Configuration.ORIENTATION_LANDSCAPE);
        assertTrue(fullScreen(activity));

        turn(controller, Configuration.ORIENTATION_PORTRAIT);
        assertFalse(fullScreen(activity));
    }
}
