package com.daldaro.basefeature.modules.loginregister;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.net.norsaza.modules.main.event.LoginSuccessEvent;
import cn.net.norsaza.testsupport.AsyncWait;
import cn.net.norsaza.testsupport.TestBackend;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.ActivityNavigator;
import com.daldaro.basefeature.modules.loginregister.login.LoginMainActivity;
import com.daldaro.basefeature.modules.loginregister.widget.LRCleanableAndVisibilityEditorLayout;
import com.daldaro.basefeature.modules.loginregister.widget.LRCleanableEditorLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers shared by the login, registration and password tests: the screens are started from the intents that the
 * calling screens send, and the code the stand-in "sent" is read from its store.
 */
final class LoginTestSupport {

    /**
     * Only static helpers; no instances.
     */
    private LoginTestSupport() {
    }

    /** Records the LoginSuccessEvents posted while registered. */
    public static class LoginEvents {
        final List<String> customerIds = new ArrayList<>();

        @Subscribe
        public void onLogin(LoginSuccessEvent event) {
            // Ids are kept in posting order, so get(0) is the first login of the test.
            customerIds.add(event.getCustomerId());
        }

        static LoginEvents register() {
            LoginEvents events = new LoginEvents();
            EventBus.getDefault().register(events);
            return events;
        }

        void unregister() {
            EventBus.getDefault().unregister(this);
        }
    }

    /** Opens the login screen on a tab (0: mobile and code, 1: account and password). */
    static LoginMainActivity openLogin(int tab) {
        // The true and null are passed as the Mine tab's login button passes them.
        ActivityNavigator.startLoginMain(RuntimeEnvironment.getApplication(), null, tab, true);
        return startNext(LoginMainActivity.class);
    }

    /** Fills the account tab's account and password. */
    static void fillAccount(LoginMainActivity activity, String account, String password) {
        ((LRCleanableEditorLayout) activity.findViewById(R.id.et_account)).setText(account);
        ((LRCleanableAndVisibilityEditorLayout) activity.findViewById(R.id.et_password)).setText(password);
    }

    /**
     * Clicks a SubmitView: its clicks count only 800 ms after the last accepted one (ViewUtils.isFastClick, real
     * time), so this waits that long first.
     */
    static void submit(View submitView) {
        // 850 ms is the 800 ms window plus 50 ms margin, and the window counts real time, so this
        // really sleeps.
        AsyncWait.idle(850);
        submitView.performClick();
    }

    /** The next activity that the app started (waiting for it), built and shown. */
    static <T extends Activity> T startNext(Class<T> expected) {
        // peek leaves the intent queued while waiting; getNextStartedActivity below then takes it
        // off.
        AsyncWait.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Only the next started activity is checked, so an earlier leftover start makes this fail.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " to be started, was " + intent);
        }
        // setup runs create, start and resume, so the screen is shown.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The next activity that the app started, or null. */
    static String nextStartedClass() {
        // No waiting here: null if nothing was started yet.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Waits until the latest toast shows the text. */
    static void untilToast(String text) {
        // Only the latest toast counts; a matching toast that a later one replaced is missed.
        AsyncWait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The last code that the stand-in sent to an account. */
    static String lastCode(String account) {
        JsonArray codes = TestBackend.data("codes");
        String code = null;
        for (JsonElement e : codes) {
            JsonObject c = e.getAsJsonObject();
            // Keeps the last match, so after a resend the code stored latest is returned.
            if (account.equals(c.get("account").getAsString())) {
                code = c.get("validCode").getAsString();
            }
        }
        // Fails here rather than typing a null code into the form.
        if (code == null) {
            throw new AssertionError("no code was sent to " + account);
        }
        return code;
    }
}
