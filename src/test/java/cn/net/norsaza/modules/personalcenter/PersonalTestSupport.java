package cn.net.norsaza.modules.personalcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.authority.entity.User;

import com.daldaro.aspectlibrary.authority.cfg.Level;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the personal-centre tests: a signed-in user as the login screen leaves it, the screens the app starts,
 * and what they show (texts under a view id, a button found by its text).
 */
final class PersonalTestSupport {

    /**
     * Holds only static helpers; it is never instantiated.
     */
    private PersonalTestSupport() {
    }

    /** Stores the stand-in's account as the signed-in user, the way a login does. */
    static void signIn(String customerId, String mobile, String email) throws Exception {
        User user = new User();
        user.setUserId(customerId);
        user.setMobile(mobile);
        user.setEmail(email);
        user.setLevel(Level.CUSTOMER);
        UserControl.getInstance().applyUser(user);
    }

    /** The next activity that the app started, built and shown. */
    static <T extends Activity> T startNext(Class<T> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity consumes the intent, so each call sees the next start. The
        // message names whatever was started instead.
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getName() + " to be started, was " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The class of the next activity that the app started, or null. */
    static String nextStartedClass() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Also consumes the intent, like startNext.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The texts of the shown text views with this id under root, in layout order. */
    static List<String> texts(View root, int id) {
        List<String> out = new ArrayList<>();
        collect(root, id, out);
        return out;
    }

    private static void collect(View view, int id, List<String> out) {
        // The root itself may match. Hidden views are skipped, so removed or collapsed rows are
        // not counted.
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, out);
            }
        }
    }

    /**
     * The texts of the views with this id in every row of the list's adapter, each row bound off screen: the rows below
     * a tall header are not laid out in the test's small window. Header and footer rows, whose one view is already in
     * the list, are left out.
     */
    @SuppressWarnings("unchecked")
    static List<String> rowTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        if (adapter == null) {
            return out;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder;
            try {
                // Each row is created with its own view type and bound off screen. A throw skips
                // only that row.
                holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
                adapter.bindViewHolder(holder, i);
            } catch (RuntimeException headerOrFooter) {
                // a header or footer row holds one view, already in the list: it is not bound again
                continue;
            }
            // The row's own view may carry the id, as well as a view inside it.
            View v = holder.itemView.getId() == id ? holder.itemView : holder.itemView.findViewById(id);
            if (v instanceof TextView) {
                out.add(((TextView) v).getText().toString());
            }
        }
        return out;
    }

    /** The row of a list (the list's child) that holds the shown view with this id. */
    static View row(View list, int id) {
        View v = find(list, id);
        if (v == null) {
            throw new AssertionError("no shown view " + id + " in the list");
        }
        // find searched under list, so the climb stops at the list's direct child that holds the
        // view.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The first shown view with this id under root, or null. */
    static View find(View root, int id) {
        // Depth first in layout order; a hidden view is skipped along with everything under it.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View v = find(group.getChildAt(i), id);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** Clicks the shown view under the activity's window whose text is exactly this (a dialog's button). */
    static void clickText(Activity activity, String text) {
        // the content first: an alert (AlertView) is added on top of it, while the title bar beside it may show the
        // same word as the alert's button ("清空")
        View v = findText(activity.findViewById(android.R.id.content), text);
        if (v == null) {
            // Falls back to the whole window for views outside the content, such as the title bar.
            v = findText(activity.getWindow().getDecorView(), text);
        }
        if (v == null) {
            throw new AssertionError("no view shows \"" + text + "\"");
        }
        click(v);
    }

    /**
     * Clicks the view and runs what the click posted. ButterKnife's click listeners take one click per main-loop
     * turn (a static flag that a posted runnable sets back), so the loop has to turn between clicks.
     */
    static void click(View v) {
        v.performClick();
        // Idling the main looper runs the posted runnable that lets the next click through, plus
        // anything else the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a shown text view under the activity's window shows exactly this text. */
    static boolean shows(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text) != null;
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are scanned last first, so a view added on top (an alert) is found before
            // those beneath it.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View v = findText(group.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
