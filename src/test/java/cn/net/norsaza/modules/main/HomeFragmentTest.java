/*
 * Drives the home feed in MainActivity against the test backend: the recommended series section,
 * the add button on a series row, and the unread count in the message bar. Series rows are told
 * apart from other views with the same title by their tv_department_name id. A row's add button is
 * found under that title's parent. Joining is checked in the backend's recorded request and in its
 * stored joins.
 */
package cn.net.norsaza.modules.main;

import android.content.Intent;
import android.view.View;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import com.daldaro.basefeature.modules.loginregister.login.LoginMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cn.net.norsaza.modules.Screens.login;
import static cn.net.norsaza.modules.Screens.text;
import static cn.net.norsaza.modules.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Browse the home feed and join a recommended series. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp") // tall enough for the whole home list
public class HomeFragmentTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void loggedInCustomerJoinsARecommendedSeriesFromTheHomeFeed() throws Exception {
        login("1001");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the row itself rather than the section heading, since the recommendations may
        // load after it.
        AsyncWait.until(() -> recommends(activity, "关节置换术精讲"));
        assertNotNull(text(activity, "系列课程推荐"));

        addButtonOf(activity, "关节置换术精讲").performClick();

        // A joined series is expected to drop out of the recommendations, so its row vanishing
        // marks the join as done.
        AsyncWait.until(() -> !recommends(activity, "关节置换术精讲"));
        assertEquals("302", TestBackend.lastRequest("norsaza/customer/join/create").str("refId"));
        assertEquals("1001", TestBackend.lastRequest("norsaza/customer/join/create").str("customerId"));
        // Beyond the request, the backend's joins store must now hold a row for series 302.
        assertNotNull(TestBackend.find("joins", "seriesId", "302"));
    }

    @Test
    public void anAnonymousVisitorIsSentToLogInToJoin() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AsyncWait.until(() -> recommends(activity, "关节置换术精讲"));

        addButtonOf(activity, "关节置换术精讲").performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
        // A null last request shows that no join was sent for the guest.
        assertNull(TestBackend.lastRequest("norsaza/customer/join/create"));
    }

    @Test
    public void theMessageBarCountsTheUnreadMessages() throws Exception {
        login("1001");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The count of 4 in the text comes from the backend's unread messages for customer 1001.
        AsyncWait.until(() -> text(activity, "您有 4 条新消息") != null);
    }

    /** Whether the home list's recommended series show one with this title. */
    private static boolean recommends(MainActivity activity, String seriesTitle) {
        return texts(activity.getWindow().getDecorView(), seriesTitle).stream()
                .anyMatch(v -> v.getId() == R.id.tv_department_name);
    }

    /**
     * get() throws NoSuchElementException when no series row has this title, failing the test at
     * once.
     */
    private static View addButtonOf(MainActivity activity, String seriesTitle) {
        View title = texts(activity.getWindow().getDecorView(), seriesTitle).stream()
                .filter(v -> v.getId() == R.id.tv_department_name).findFirst().get();
        // The add button sits in the same row as the title, so it is looked up from the title's
        // parent.
        return ((View) title.getParent()).findViewById(R.id.tv_add_course);
    }
}
