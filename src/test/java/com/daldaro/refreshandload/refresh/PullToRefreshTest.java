/*
 * Builds a PullToRefFrameLayout in code the way inflation would, puts it in a Robolectric activity
 * and drives it with synthetic touch events. pullDown sends a down event, moves in 20 px steps and
 * an up event. settle then advances the main looper by one second of fake time, so the header's
 * movement runs to its end. The refresh listener only counts calls, so the tests compare refreshes
 * and isRefreshing.
 */
package com.daldaro.refreshandload.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daldaro.refreshandload.refresh.widget.PullToRefFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Pulling a list down far enough starts its refresh; refreshComplete() ends it. A list whose
 * refresh is switched off does not refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshTest {

    /** What the layout inflater does for a PtrFrameLayout written in XML: content added, then onFinishInflate. */
    static class Inflated extends PullToRefFrameLayout {
        Inflated(Activity activity) {
            super(activity);
            TextView content = new TextView(activity);
            content.setText("list");
            addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            onFinishInflate();
        }
    }

    /**
     * Incremented by the refresh listener; starts at 0 in each test instance.
     */
    private int refreshes;

    private Inflated screen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Inflated ptr = new Inflated(activity);
        activity.setContentView(ptr, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Robolectric's clock stands still while the looper runs, so a timed scroll would never end.
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        ptr.setOnRefreshListener(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshes++;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return ptr;
    }

    private static void settle() {
        // idleFor also moves Robolectric's fake clock forward, so tasks delayed by up to one
        // second run as well.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void pullDown(PtrFrameLayout ptr, int distance) {
        // All events share the down time t, and event times grow with y, so each move is later
        // than the previous one.
        long t = SystemClock.uptimeMillis();
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // For distance 400, the moves run from y=50 to y=450 in 21 steps; for distance 20 there
        // are only two, at 50 and 70.
        for (int y = 50; y <= 50 + distance; y += 20) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 50 + distance, 0));
        settle();
    }

    @Test
    public void aLongPullRefreshesUntilRefreshComplete() {
        Inflated ptr = screen();

        // 400 px must pass the refresh threshold: the listener runs once, and the layout stays
        // refreshing until refreshComplete() plus a settle.
        pullDown(ptr, 400);

        assertEquals(1, refreshes);
        assertTrue(ptr.isRefreshing());
        ptr.refreshComplete();
        settle();
        assertFalse(ptr.isRefreshing());
    }

    @Test
    public void noRefreshWhenSwitchedOffOrPulledTooLittle() {
        Inflated ptr = screen();

        // A 20 px pull is expected to fall short of the threshold.
        pullDown(ptr, 20);
        assertEquals(0, refreshes);

        // The same layout with refresh switched off must ignore a 400 px pull, which started a
        // refresh in the other test.
        ptr.setRefreshEnabled(false);
        pullDown(ptr, 400);
        assertEquals(0, refreshes);
    }
}
