/*
 * Builds the avatar prompt and the rejection screen with Robolectric and reads the intents they
 * start. mineTabStarts logs in 1002, taps the Mine tab and waits for the avatar lookup before
 * reading the next activity started for a result. The same helper therefore shows the prompt and,
 * after "never remind", shows that no prompt starts. The rejection tests open AuthFailActivity
 * through its launch method with false and with true. With false, the retry button opens
 * AuthBaseInfoActivity; with true, it only sends a local broadcast and finishes.
 */
package cn.net.norsaza.modules.authentication;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import cn.net.norsaza.R;
import cn.net.norsaza.commbll.page.UseCameraActivity;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.authentication.activity.AuthFailActivity;
import cn.net.norsaza.modules.authentication.activity.UploadingHeadPhotoActivity;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import com.daldaro.basefeature.modules.authenticate.baseinfo.AuthBaseInfoActivity;
import com.daldaro.common.prefs.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static cn.net.norsaza.modules.Screens.clickTab;
import static cn.net.norsaza.modules.Screens.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The "upload your photo" prompt (Mine tab of a doctor without an avatar → UploadingHeadPhotoActivity) and the
 * "authentication rejected" screen (AuthFailActivity, after a login or from the rejection tip).
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoPromptAndAuthFailTest {

    @Before
    public void setUp() {
        TestBackend.start();
    }

    /** A tap (ButterKnife drops a tap until the looper has run after the one before). */
    private static void click(View view) {
        // Idling before the tap lets an earlier re-enable task run. Idling after it runs what the
        // tap posted.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next started intent off Robolectric's queue, so each intent is read only once; it
     * gives null when nothing is queued.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the Mine tab of 1002 (no avatar) and returns what it started, or null. */
    private static String mineTabStarts() throws Exception {
        login("1002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickTab(main, R.id.ll_mine);
        // The prompt decision follows the avatar lookup, so the test waits for that request and
        // then idles while its answer is handled.
        AsyncWait.until(() -> TestBackend.lastRequest("norsaza/comm/data/logo/url/getMapById") != null);
        AsyncWait.idle(300);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        // The class name of the started activity, or null when the tab started nothing for a
        // result.
        return started == null ? null : started.intent.getComponent().getClassName();
    }

    @Test
    public void aDoctorWithoutAnAvatarIsAskedForOneAndCanTakeAPhoto() throws Exception {
        assertEquals(UploadingHeadPhotoActivity.class.getName(), mineTabStarts());
        // The avatar lookup asks about the signed-in customer.
        assertEquals("1002", TestBackend.lastRequest("norsaza/comm/data/logo/url/getMapById").str("refId"));

        UploadingHeadPhotoActivity prompt = Robolectric.buildActivity(UploadingHeadPhotoActivity.class).setup().get();
        click(prompt.findViewById(R.id.tv_takephoto));
        ShadowActivity.IntentForResult camera = shadowOf(prompt).getNextStartedActivityForResult();
        assertEquals(UseCameraActivity.class.getName(), camera.intent.getComponent().getClassName());
        // The camera is opened for a result with request code 1.
        assertEquals(1, camera.requestCode);
    }

    @Test
    public void theAvatarPromptAndTheRejectionShowNoActionBar() {
        // A null support action bar means the screen's theme provides no action bar.
        assertNull(Robolectric.buildActivity(UploadingHeadPhotoActivity.class).setup().get().getSupportActionBar());
        assertNull(Robolectric.buildActivity(AuthFailActivity.class).setup().get().getSupportActionBar());
    }

    @Test
    public void neverRemindStopsThePrompt() throws Exception {
        UploadingHeadPhotoActivity prompt = Robolectric.buildActivity(UploadingHeadPhotoActivity.class).setup().get();
        click(prompt.findViewById(R.id.tv_nevermention));
        assertTrue(prompt.isFinishing());
        // The read passes true as its default, so false proves the preference was written.
        assertFalse(PreferenceStore.getBoolean("isPromptToUploadHeadPortrait", true));

        // Once "never remind" is set, opening the Mine tab starts nothing.
        assertNull(mineTabStarts());
    }

    @Test
    public void aRejectedDoctorIsSentBackToTheAuthentication() {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();
        // false is the login path: the retry button must open the authentication info screen.
        AuthFailActivity.launch(login, false);
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(AuthFailActivity.class.getName(), open.getComponent().getClassName());
        AuthFailActivity fail = Robolectric.buildActivity(AuthFailActivity.class, open).setup().get();

        click(fail.findViewById(R.id.again_auth));
        assertEquals(AuthBaseInfoActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(fail.findViewById(R.id.not_auth));
        // not_auth only closes the screen.
        assertTrue(fail.isFinishing());
    }

    @Test
    public void fromTheTipTheRetryOnlyTellsTheTipAndCloses() {
        final List<Integer> tips = new ArrayList<>();
        // The tip listens on a local broadcast, so the receiver is registered with
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                tips.add(intent.getIntExtra("KEY_AUTHREJECT_TIP", -1));
            }
        }, new IntentFilter("ACTION_AUTHREJECT_TIP"));
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        AuthFailActivity.launch(screen, true);
        AuthFailActivity fail = Robolectric.buildActivity(AuthFailActivity.class, shadowOf(screen).getNextStartedActivity())
                .setup().get();

        click(fail.findViewById(R.id.again_auth));
        AsyncWait.idle(100);
        assertTrue(fail.isFinishing());
        assertEquals(1, tips.size());
        // -1 is the default used when the extra is missing, so reading 0 proves the tip value was
        // sent.
        assertEquals(0, (int) tips.get(0));
        // Coming from the tip, the retry starts no screen.
        assertNull(nextStarted());
    }
}
