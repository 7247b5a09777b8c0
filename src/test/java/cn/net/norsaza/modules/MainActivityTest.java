/*
 * Robolectric tests of the main screen, each run against a TestBackend started in setUp. They
 * check that the manifest's launcher opens MainActivity with its three tabs, that a failed update
 * download closes its progress dialog, that back must be pressed twice to leave, and when
 * browse-log visits are sent. visits counts the requests the backend recorded for one page code,
 * and shownTab finds the tab fragment that is currently visible.
 */
package cn.net.norsaza.modules;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseApplication;
import cn.net.norsaza.modules.main.fragment.ClassfyFragment;
import cn.net.norsaza.modules.main.fragment.HomeFragment;
import cn.net.norsaza.modules.main.fragment.MyCenterFragment;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;
import cn.net.norsaza.testsupport.server.Request;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.net.norsaza.modules.Screens.clickTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    @Test
    public void appStartsFromManifestAndLauncherSwitchesBetweenItsThreeTabs() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseApplication);
        // The intent comes from the package manager, so the check covers the manifest's launcher
        // entry and not just the class itself.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals("首页", ((TextView) activity.findViewById(R.id.tv_main_text)).getText().toString());
        assertEquals("分类", ((TextView) activity.findViewById(R.id.tv_classfy_text)).getText().toString());
        assertEquals("我的", ((TextView) activity.findViewById(R.id.tv_mine_text)).getText().toString());
        // The enabled state of each label marks the selected tab: at start the home label is
        // enabled and the 分类 label is not.
        Fragment home = shownTab(activity);
        assertTrue(home instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.tv_main_text).isEnabled());
        assertFalse(activity.findViewById(R.id.tv_classfy_text).isEnabled());

        clickTab(activity, R.id.ll_classfy);
        assertTrue(shownTab(activity) instanceof ClassfyFragment);
        assertTrue(activity.findViewById(R.id.tv_classfy_text).isEnabled());
        assertFalse(activity.findViewById(R.id.tv_main_text).isEnabled());

        clickTab(activity, R.id.ll_mine);
        assertTrue(shownTab(activity) instanceof MyCenterFragment);
        assertTrue(activity.findViewById(R.id.tv_mine_text).isEnabled());

        clickTab(activity, R.id.ll_main);
        // assertSame shows that returning to the first tab brings back the same HomeFragment
        // instance, so switching tabs hides and shows fragments instead of creating new ones.
        assertSame(home, shownTab(activity));
        assertFalse(activity.findViewById(R.id.tv_mine_text).isEnabled());
    }

    /** An update whose apk download fails closes the download's progress dialog instead of leaving the user on it. */
    @Test
    public void aFailedUpdateDownloadClosesItsProgressDialog() {
        JsonObject version = new JsonObject();
        version.addProperty("versionCode", "999");
        version.addProperty("versionName", "9.9.9");
        version.addProperty("versionDesc", "新版本");
        version.addProperty("forcedUpdate", "2");
        // The download URL points at a file under the backend that the test never inserts, so the
        // download fails; the version code 999 is there to trigger the update prompt.
        version.addProperty("downloadUrl", TestBackend.baseUrl() + "files/apk/missing.apk");
        TestBackend.insert("versions", version);
        Robolectric.buildActivity(MainActivity.class).setup();
        AsyncWait.until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AsyncWait.until(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        final Dialog progress = ShadowDialog.getLatestDialog();
        AsyncWait.until(() -> !progress.isShowing());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwice() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The first press only shows the toast and leaves the activity running; a second press
        // then finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** The shown tab's visit is sent each time the screen is left and starts again on return; a hidden tab sends none. */
    @Test
    public void theShownTabsVisitIsSentWhenTheScreenIsLeftAndAHiddenTabsIsNot() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        clickTab(controller.get(), R.id.ll_mine);
        // Switching to the 我的 tab sends one visit with page code 24.
        AsyncWait.until(() -> visits("24") == 1);
        controller.pause();
        // Pausing sends the shown tab's visit, code 42; a resume followed by another pause sends a
        // second one.
        AsyncWait.until(() -> visits("42") == 1);
        controller.resume().pause();
        AsyncWait.until(() -> visits("42") == 2);
        controller.stop().destroy();
        // After destroy, a 300 ms wait gives any late request time to arrive, so the exact counts
        // show that destroy and the hidden tab send nothing more.
        AsyncWait.idle(300);
        assertEquals(1, visits("24"));
        assertEquals(2, visits("42"));
    }

    /** The visit records (browse logs) of a page code sent so far. */
    private static int visits(String browseType) {
        int n = 0;
        for (Request request : TestBackend.requests()) {
            // A request counts only when its path matches exactly and its browseType parameter
            // equals the code.
            if (request.path.equals("log/norsaza/customer/browse/create") && browseType.equals(request.str("browseType"))) {
                n++;
            }
        }
        return n;
    }

    /** The one tab fragment of the tab container that is not hidden. */
    static Fragment shownTab(MainActivity activity) {
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_container && !f.isHidden()) {
                // The assert fails as soon as a second visible fragment is found in the container;
                // the method returns null when none is visible.
                assertEquals("one tab shown", null, shown);
                shown = f;
            }
        }
        return shown;
    }
}
