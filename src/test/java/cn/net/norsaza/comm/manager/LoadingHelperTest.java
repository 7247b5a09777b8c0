/*
 * Puts a single TextView inside a FrameLayout on a bare activity and wraps it with LoadingHelper.
 * The test then moves the helper through its states and, after each step, checks that exactly one
 * child of the LoadingAndRetryLayout is visible. The first test uses the default pages and checks
 * that the listener's setRetryEvent is what wires the retry page's click. The second test supplies
 * its own empty layout through generateEmptyLayoutId and checks that the retry page still shows
 * next to it.
 */
package cn.net.norsaza.comm.manager;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.comm.widget.loadandretry.LoadingAndRetryLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The loading, retry and empty pages that the list screens put around their content.
 */
@RunWith(RobolectricTestRunner.class)
public class LoadingHelperTest {

    /**
     * Gives the content a parent and makes it the activity's content, so the view is attached to a
     * window before LoadingHelper wraps it.
     */
    private TextView content(Activity activity) {
        FrameLayout root = new FrameLayout(activity);
        TextView content = new TextView(activity);
        content.setText("list");
        root.addView(content);
        activity.setContentView(root);
        return content;
    }

    /**
     * Returns the only visible child, or null if none is visible. The assertEquals inside the loop
     * fails as soon as a second visible child turns up, so two pages shown at once fail the test.
     */
    private static View shown(LoadingAndRetryLayout layout) {
        View shown = null;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getVisibility() == View.VISIBLE) {
                assertEquals(null, shown);
                shown = layout.getChildAt(i);
            }
        }
        return shown;
    }

    @Test
    public void theAppsPagesSwitchAndTheRetryPageRunsTheScreensRetry() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView content = content(activity);
        // A one-element array so the anonymous listener can count clicks.
        final int[] retries = {0};
        LoadingHelper helper = LoadingHelper.create(content, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
                // The helper hands over the retry view, and the screen decides what a click on it
                // does; here the click only counts.
                retryView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retries[0]++;
                    }
                });
            }
        });
        LoadingAndRetryLayout layout = helper.layout;
        // The app's start hands LoadingHelper its pages (base_loading, base_retry, base_empty).
        assertNotNull(layout.getLoadingView());
        assertNotNull(layout.getRetryView());
        assertNotNull(layout.getEmptyView());

        helper.showLoading();
        assertEquals(layout.getLoadingView(), shown(layout));
        helper.showError();
        assertEquals(layout.getRetryView(), shown(layout));
        layout.getRetryView().performClick();
        // One click runs the listener exactly once.
        assertEquals(1, retries[0]);
        helper.showMessage("暂无错题");
        assertEquals(layout.getEmptyView(), shown(layout));
        // showMessage writes its text into the empty page's core_tv_empty view and shows that
        // page.
        assertEquals("暂无错题", ((TextView) layout.getEmptyView().findViewById(R.id.core_tv_empty)).getText().toString());
        helper.showContent();
        // Showing the content brings back the original view, not a copy.
        assertEquals(content, shown(layout));
    }

    @Test
    public void aScreensOwnEmptyPageIsShownWhenEmptyAndTheRetryPageStays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingHelper helper = LoadingHelper.create(content(activity), new LoadRetryListener() {
            @Override
            public void setRetryEvent(View retryView) {
            }

            @Override
            public int generateEmptyLayoutId() {
                // Any layout id works here; this one is recognised by its ll_dialog child at the
                // check below.
                return R.layout.dialog;
            }
        });

        helper.showEmpty();

        assertNotNull(helper.layout.getEmptyView().findViewById(R.id.ll_dialog));
        assertEquals(helper.layout.getEmptyView(), shown(helper.layout));
        helper.showError();
        // Supplying an own empty layout leaves the retry page in place.
        assertNotNull(helper.layout.getRetryView());
        assertEquals(helper.layout.getRetryView(), shown(helper.layout));
    }
}
