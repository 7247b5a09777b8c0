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

import static cn.net.norsaza.modules.Screens.login;
import static cn.net.norsaza.modules.Screens.shows;
import static cn.net.norsaza.modules.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: browse the home feed and join a recommended series. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void loggedInCustomerJoinsARecommendedSeriesFromTheHomeFeed() throws Exception {
        login("1001");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AsyncWait.until(() -> shows(activity, "关节置换术精讲"));
        assertNotNull(text(activity, "系列课程推荐"));

        addButtonOf(activity, "关节置换术精讲").performClick();

        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/customer/join/create") != null);
        assertEquals("302", TestBackend.lastRequest("norsaza/customer/join/create").str("refId"));
        assertEquals("1001", TestBackend.lastRequest("norsaza/customer/join/create").str("customerId"));
        AsyncWait.until(() -> TestBackend.requests().stream()
                .filter(r -> r.path.equals("norsaza/cms/series/getMapHomeList")).count() == 2);
    }

    @Test
    public void anAnonymousVisitorIsSentToLogInToJoin() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AsyncWait.until(() -> shows(activity, "关节置换术精讲"));

        addButtonOf(activity, "关节置换术精讲").performClick();
        AsyncWait.until(() -> shows(activity, "去认证"));
        text(activity, "去认证").performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(TestBackend.lastRequest("norsaza/customer/join/create"));
    }

    private static View addButtonOf(MainActivity activity, String seriesTitle) {
        return ((View) text(activity, seriesTitle).getParent()).findViewById(R.id.tv_add_course);
    }
}
