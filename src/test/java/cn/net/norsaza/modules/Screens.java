package cn.net.norsaza.modules;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.testsupport.AsyncWait;

import com.daldaro.aspectlibrary.authority.cfg.Level;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: the shown text of a screen, and a stored login. */
public final class Screens {

    private Screens() {
    }

    /** The shown TextViews under root whose text is the given text, in layout order. */
    public static List<TextView> texts(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, text, found);
        return found;
    }

    /** The first shown TextView of the activity with exactly this text, or null. */
    public static TextView text(Activity activity, String text) {
        List<TextView> found = texts(activity.getWindow().getDecorView(), text);
        return found.isEmpty() ? null : found.get(0);
    }

    public static boolean shows(Activity activity, String text) {
        return text(activity, text) != null;
    }

    private static void collect(View view, String text, List<TextView> found) {
        // isShown is false for every view under a hidden parent, so this prunes the whole hidden
        // subtree.
        if (!view.isShown()) {
            return;
        }
        // The match is on the whole text. A TextView whose text merely contains the searched text
        // is not found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            found.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** Taps a tab of the main screen. */
    public static void clickTab(MainActivity activity, int id) {
        AsyncWait.idle(400); // the tabs drop a click that comes less than 380 ms after the last one
        activity.findViewById(id).performClick();
        // Idles after the click so the tab switch has run before the caller asserts on it.
        AsyncWait.idle(50);
    }

    /** Stores a logged-in, authenticated (V1) customer, as a login does. */
    public static void login(String customerId) throws Exception {
        User user = new User();
        user.setUserId(customerId);
        // Both the auth state and the level are set here. The course test sets only Level.CUSTOMER
        // for a user who is not authenticated.
        user.setAuthState(2);
        user.setLevel(Level.AUTHENTICATION);
        UserControl.getInstance().applyUser(user);
    }
}
