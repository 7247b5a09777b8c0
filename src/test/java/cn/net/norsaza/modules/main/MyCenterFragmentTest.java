/*
 * Robolectric tests of the Mine tab of MainActivity, run against the local test backend. Each test
 * logs a doctor in, except the visitor test, builds MainActivity, switches to the tab with
 * clickTab and waits with shows until server data is on screen. Follow-on screens are built by
 * hand from the intents the activity's shadow recorded, after a short idle so that a debounced
 * click can start them. The tests cover the profile, the pending and rejected authentication
 * states, logout, late answers and the visitor view.
 */
package cn.net.norsaza.modules.main;

import android.content.Intent;
import android.os.Looper;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.personalcenter.mycenter.PersonCenterActivity;
import cn.net.norsaza.modules.personalcenter.myself.setting.SettingActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import com.daldaro.basefeature.modules.authenticate.baseinfo.AuthBaseInfoActivity;
import com.daldaro.basefeature.modules.loginregister.login.LoginMainActivity;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static cn.net.norsaza.modules.Screens.clickTab;
import static cn.net.norsaza.modules.Screens.login;
import static cn.net.norsaza.modules.Screens.shows;
import static cn.net.norsaza.modules.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine overview. */
@RunWith(RobolectricTestRunner.class)
public class MyCenterFragmentTest {

    @Before
    public void setUp() {
        // Only the backend is started here; each test does its own login, so the visitor test runs
        // with no one logged in.
        TestBackend.start();
    }

    @Test
    public void mineTabShowsTheLoggedInDoctorFromTheServer() throws Exception {
        login("1001");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickTab(activity, R.id.ll_mine);

        AsyncWait.until(() -> shows(activity, "李华") && shows(activity, "北京协和医院"));
        // The authenticated badge must be visible for doctor 1001.
        assertTrue(activity.findViewById(R.id.iv_auth_v).isShown());
        AsyncWait.until(() -> activity.findViewById(R.id.rv_view) != null && activity.findViewById(R.id.rv_view).isShown());
        // The profile must be requested for the logged-in customer id.
        assertEquals("1001", TestBackend.lastRequest("customer/unite/v2/getMapById").str("customerId"));
    }

    @Test
    public void editProfileShowsTheDoctorsSexAsAWord() throws Exception {
        login("1001");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickTab(activity, R.id.ll_mine);
        AsyncWait.until(() -> shows(activity, "李华"));

        text(activity, "编辑资料").performClick();
        // The idle lets the click reach its handler and start the next screen before the shadow is
        // read.
        AsyncWait.idle(50);
        Intent next = shadowOf(activity).getNextStartedActivity();
        PersonCenterActivity person = Robolectric.buildActivity(PersonCenterActivity.class, next).setup().get();
        assertTrue(shows(person, "李华  男  1980-01-01"));
    }

    @Test
    public void editProfileShowsAPendingChangeAsUnderReview() throws Exception {
        login("1001");
        // A revision in state "0" is inserted for 1001 before the screen opens, and the profile
        // screen must show it as 审核中.
        JsonObject revision = new JsonObject();
        revision.addProperty("customerId", "1001");
        revision.addProperty("state", "0");
        TestBackend.insert("authRevisions", revision);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickTab(activity, R.id.ll_mine);
        AsyncWait.until(() -> shows(activity, "李华"));

        text(activity, "编辑资料").performClick();
        AsyncWait.idle(50);
        final PersonCenterActivity person = Robolectric.buildActivity(PersonCenterActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        AsyncWait.until(() -> person.findViewById(R.id.tv_authstate).isShown());
        assertTrue(shows(person, "审核中"));
    }

    @Test
    public void aDoctorWhoseAuthenticationWasRejectedIsOfferedToAuthenticateAgain() throws Exception {
        login("1004");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickTab(activity, R.id.ll_mine);

        AsyncWait.until(() -> shows(activity, "认证未通过，请重新认证"));
        activity.findViewById(R.id.rl_go_auth).performClick();
        AsyncWait.idle(50); // lets ButterKnife's click debouncer re-enable clicks
        // 1004 has no photo, so the upload prompt may open too, before or after the click
        Intent next;
        // The started intents are drained until AuthBaseInfoActivity turns up, because a
        // photo-upload screen may have been started before or after it.
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && !AuthBaseInfoActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(AuthBaseInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void afterLoggingOutTheMineTabShowsNoneOfTheDoctor() throws Exception {
        login("1001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = main.get();
        clickTab(activity, R.id.ll_mine);
        AsyncWait.until(() -> shows(activity, "北京协和医院"));

        activity.findViewById(R.id.iv_setting).performClick();
        AsyncWait.idle(50);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Main is paused and stopped while the settings screen is in front, so the later restart
        // runs the Mine tab's return path as it would after logging out.
        main.pause().stop();
        setting.findViewById(R.id.rl_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_logout).performClick();
        // The restart, start and resume must redraw the tab for a visitor.
        main.restart().start().resume();

        assertTrue(shows(activity, "登录/注册"));
        assertFalse(shows(activity, "北京协和医院"));
    }

    @Test
    public void answersThatComeAfterTheScreenIsClosedAreDropped() throws Exception {
        login("1001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity activity = main.get();
        clickTab(activity, R.id.ll_mine);
        AsyncWait.until(() -> shows(activity, "北京协和医院"));

        // the tab asks again on its return, and the screen is closed before the answers come
        main.pause().resume().pause().stop().destroy();
        AsyncWait.idle(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the auth-level dialog's delay
    }

    @Test
    public void aVisitorGetsTheLoginButtonAndNoLoggedInEntries() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickTab(activity, R.id.ll_mine);

        // The collect entry is disabled for a visitor.
        assertFalse(activity.findViewById(R.id.ll_collect).isEnabled());
        text(activity, "登录/注册").performClick();
        AsyncWait.idle(50);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginMainActivity.class.getName(), next.getComponent().getClassName());
    }
}
