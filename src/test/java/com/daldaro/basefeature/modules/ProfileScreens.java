package com.daldaro.basefeature.modules;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.authority.entity.User;

import com.daldaro.aspectlibrary.authority.cfg.Level;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the profile tests: a signed-in doctor, the screens the app starts, and what a window shows. */
public final class ProfileScreens {

    private ProfileScreens() {
    }

    /** Stores the stand-in's account as the signed-in user, as a login leaves it. */
    public static void signIn(String customerId, int authState, Level level) throws Exception {
        User user = new User();
        user.setUserId(customerId);
        user.setAuthState(authState);
        user.setLevel(level);
        UserControl.getInstance().applyUser(user);
    }

    /** The intent of the next activity that the app started; fails when it is not of this class. */
    public static Intent started(Class<? extends Activity> expected) {
        // Runs posted main-thread work first, so a start posted from a click has happened.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity consumes the intent, so each call checks the next one started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " to be started, was " + intent);
        }
        return intent;
    }

    /** Builds and shows the activity that the app started with this intent. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first shown TextView under root with exactly this text, or null. */
    public static TextView text(View root, String text) {
        // Hidden views and their subtrees never match, nor does anything under an unattached root.
        if (!root.isShown()) {
            return null;
        }
        // The whole text must match; a view holding more text is skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Depth first in child order, so the first match in layout order wins.
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a window of the app (the activity or a dialog over it) shows this text. */
    public static boolean shows(String text) {
        for (View root : windows()) {
            if (text(root, text) != null) {
                return true;
            }
        }
        return false;
    }

    /** Clicks the shown view with this text in any window of the app. */
    public static void clickText(String text) {
        for (View root : windows()) {
            TextView view = text(root, text);
            if (view != null) {
                // Text often sits in a non-clickable TextView inside a clickable row; the click
                // goes to the nearest clickable ancestor.
                clickable(view).performClick();
                // Lets work the click posted run before the caller checks the result.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no window shows \"" + text + "\"");
    }

    /** The first shown view with this id in any window of the app. */
    public static View find(int id) {
        for (View root : windows()) {
            View view = shownWithId(root, id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    /** The first shown view under root with this id (lists repeat ids, so findViewById is not enough). */
    private static View shownWithId(View root, int id) {
        if (!root.isShown()) {
            return null;
        }
        if (root.getId() == id) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shownWithId(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The root views of all windows of the app, the activity's and the dialogs' and popups' over it. */
    @SuppressWarnings("unchecked")
    private static List<View> windows() {
        try {
            // WindowManagerGlobal is hidden API; its mViews field holds the root view of every
            // window added.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            // Copied so windows opened or closed later don't change the list being searched;
            // reversed so the newest window, e.g. a dialog over the activity, is searched first.
            List<View> roots = new ArrayList<>((List<View>) views.get(instance));
            Collections.reverse(roots);
            return roots;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View clickable(View view) {
        View v = view;
        while (v != null && !v.isClickable()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        // No clickable ancestor: the view itself is clicked.
        return v == null ? view : v;
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A small picture on the device, as the camera or the gallery hands it over. */
    public static File photo(String name) throws Exception {
        // The same name overwrites the earlier file in the cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF2899E6);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}
