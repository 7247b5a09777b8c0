/*
 * Exercises the series page reached from the home feed, against the test backend. The page reads
 * the series id from the intent extra "result", shows the name, summary and chapter course list,
 * and switches the join button between +加入 and 已加入. Tests either follow the click from the main
 * feed or build the page directly with a series id (301, 302 or 304), and each id gets different
 * backend data. Join and quit are checked through the button text and the last create or update
 * request the backend recorded. The guest test drives the page through stop and restart around a
 * login.
 */
package cn.net.norsaza.modules.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.home.activity.DepartmentCourseActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import com.daldaro.basefeature.modules.loginregister.login.LoginMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static cn.net.norsaza.modules.Screens.login;
import static cn.net.norsaza.modules.Screens.shows;
import static cn.net.norsaza.modules.Screens.text;
import static cn.net.norsaza.modules.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** A series page, opened from the home feed: its summary, course list and joining it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // tall enough for the whole home list
public class DepartmentCourseActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void seriesPageFromTheHomeFeedShowsTheSeriesAndJoinsIt() throws Exception {
        login("1001");
        // The tall screen qualifier lets the whole home list lay out, so the series row is present
        // to click.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AsyncWait.until(() -> shows(main, "关节置换术精讲"));
        ((View) text(main, "关节置换术精讲").getParent()).performClick();
        // The feed's click is captured as the next started intent rather than run, so its extra
        // can be checked and then replayed.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(DepartmentCourseActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("302", opened.getStringExtra("result"));

        // Building the page from the captured intent gives it exactly the extras the feed sent.
        final DepartmentCourseActivity activity = Robolectric.buildActivity(DepartmentCourseActivity.class, opened).setup().get();
        AsyncWait.until(() -> "关节置换术精讲".equals(((TextView) activity.findViewById(R.id.tv_department_name)).getText().toString()));
        Button join = (Button) activity.findViewById(R.id.btn_join);
        assertEquals("+加入", join.getText().toString());
        // The summary may fill in after the name, so it gets its own wait.
        AsyncWait.until(() -> shows(activity, "髋膝关节置换的适应证、手术技巧与围手术期管理。"));

        join.performClick();

        // Waiting on the button text gives the create request time to be recorded before it is
        // read.
        AsyncWait.until(() -> "已加入".equals(join.getText().toString()));
        assertEquals("302", TestBackend.lastRequest("norsaza/customer/join/create").str("refId"));
        // After joining, the page is expected to switch its pager to the second tab, index 1.
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void aJoinedCustomerQuitsTheSeriesFromItsSummary() throws Exception {
        login("1001");
        // The test expects customer 1001 to be already joined to series 301, under join id 6001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentCourseActivity.class).putExtra("result", "301");
        final DepartmentCourseActivity activity = Robolectric.buildActivity(DepartmentCourseActivity.class, intent).setup().get();
        final Button join = (Button) activity.findViewById(R.id.btn_join);
        // The quit link is asserted hidden at the end, so it must first be seen shown along with
        // the joined state.
        AsyncWait.until(() -> "已加入".equals(join.getText().toString()) && activity.findViewById(R.id.tv_quit_series).isShown());

        activity.findViewById(R.id.tv_quit_series).performClick();
        // Once the dialog opens, the quit text appears on more than one view, so every match is
        // collected.
        List<TextView> quit = texts(activity.getWindow().getDecorView(), "退出系列课程");
        quit.get(quit.size() - 1).performClick(); // the dialog's button, added after the summary's

        AsyncWait.until(() -> "+加入".equals(join.getText().toString()));
        // Quitting updates the existing join record 6001, setting isValid to "0".
        assertEquals("6001", TestBackend.lastRequest("norsaza/customer/join/update").str("id"));
        assertEquals("0", TestBackend.lastRequest("norsaza/customer/join/update").str("isValid"));
        assertFalse(activity.findViewById(R.id.tv_quit_series).isShown());
    }

    /** Having quit, the customer joins the series again from the same page. */
    @Test
    public void aCustomerWhoQuitsTheSeriesCanJoinItAgain() throws Exception {
        login("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentCourseActivity.class).putExtra("result", "301");
        final DepartmentCourseActivity activity = Robolectric.buildActivity(DepartmentCourseActivity.class, intent).setup().get();
        final Button join = (Button) activity.findViewById(R.id.btn_join);
        // Same quit steps as the previous test; the rejoin below must then send a fresh create for
        // series 301.
        AsyncWait.until(() -> activity.findViewById(R.id.tv_quit_series).isShown());
        activity.findViewById(R.id.tv_quit_series).performClick();
        List<TextView> quit = texts(activity.getWindow().getDecorView(), "退出系列课程");
        quit.get(quit.size() - 1).performClick();
        AsyncWait.until(() -> "+加入".equals(join.getText().toString()));

        join.performClick();

        AsyncWait.until(() -> "已加入".equals(join.getText().toString()));
        assertEquals("301", TestBackend.lastRequest("norsaza/customer/join/create").str("refId"));
    }

    /** A guest sent to log in by 加入 joins, once back on the page, as the logged-in customer. */
    @Test
    public void aGuestWhoLogsInFromTheSeriesPageJoinsIt() throws Exception {
        // No login here, so the page opens as a guest.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentCourseActivity.class).putExtra("result", "302");
        ActivityController<DepartmentCourseActivity> page = Robolectric.buildActivity(DepartmentCourseActivity.class, intent).setup();
        final Button join = (Button) page.get().findViewById(R.id.btn_join);
        AsyncWait.until(() -> "+加入".equals(join.getText().toString()));
        join.performClick();
        // A short idle lets the click's handling run before the next started activity is read.
        AsyncWait.idle(50);
        assertEquals(LoginMainActivity.class.getName(), shadowOf(page.get()).getNextStartedActivity().getComponent().getClassName());

        // Pausing and stopping before login, then restarting, lets the page see the new session
        // the way a return from the login screen would.
        page.pause().stop();
        login("1001");
        page.restart().start().resume();
        // join is the view found before the restart, so the page must keep the same button
        // instance across the restart.
        join.performClick();

        AsyncWait.until(() -> "已加入".equals(join.getText().toString()));
        assertEquals("1001", TestBackend.lastRequest("norsaza/customer/join/create").str("customerId"));
    }

    /** The course list tells a course watched for under a minute (410, 40 s) from one not played yet (411). */
    @Test
    public void onlyAPlayedCourseIsMarkedAsWatchedUnderAMinute() throws Exception {
        login("1001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentCourseActivity.class).putExtra("result", "304");
        final DepartmentCourseActivity activity = Robolectric.buildActivity(DepartmentCourseActivity.class, intent).setup().get();
        // The course titles and the watch label may render at different times, so both are
        // awaited.
        AsyncWait.until(() -> shows(activity, "PCI适应证") && shows(activity, "观看不足1分钟"));
        // A count of exactly 1, rather than a presence check, is what catches the unplayed course
        // wrongly getting the label too.
        assertEquals(1, texts(activity.getWindow().getDecorView(), "观看不足1分钟").size());
    }

    /** The course list pins the header of the chapter being scrolled through above the list. */
    @Test
    public void theCourseListPinsTheChapterHeader() {
        // Logged out; the pinned header needs only the course list of series 301.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DepartmentCourseActivity.class).putExtra("result", "301");
        final DepartmentCourseActivity activity = Robolectric.buildActivity(DepartmentCourseActivity.class, intent).setup().get();
        final View pinned = activity.findViewById(R.id.topGroup);
        // The header must be visible and carry the first chapter's title; texts() searches only
        // inside the pinned view.
        AsyncWait.until(() -> pinned.isShown() && !texts(pinned, "第一章 脊柱解剖").isEmpty());
    }
}
