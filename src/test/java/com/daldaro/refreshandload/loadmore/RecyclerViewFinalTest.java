/*
 * Places a RecyclerViewFinal with a 30-row adapter in a Robolectric activity and drives its
 * load-more footer by scrolling. The load listener only counts calls in loads. The tests check how
 * many loads were asked for and which message the footer shows, reading the footer at the
 * adapter's last position. The test code plays the data source: it grows the adapter, sets
 * setHasLoadMore, and ends a load with onLoadMoreComplete or showFailUI.
 */
package com.daldaro.refreshandload.loadmore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daldaro.refreshandload.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A paged list: scrolling to its end loads the next page (footer "loading"), the caller ends the
 * load; the last page shows "no more", a failed load offers a retry by tapping the footer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerViewFinalTest {

    private static class Rows extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * count is left writable so a test can simulate a page arriving by raising it and calling
         * notifyDataSetChanged.
         */
        int count = 30;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // A fixed 80 px row makes the content height known: 30 rows are 2400 px, far taller
            // than Robolectric's default screen, so the end is off screen at first.
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
            return new RecyclerView.ViewHolder(row) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("row " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /**
     * Incremented by the load-more listener; each test gets a fresh instance starting at 0.
     */
    private int loads;

    private RecyclerViewFinal list(Rows rows) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerViewFinal list = new RecyclerViewFinal(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(rows);
        list.setOnLoadMoreListener(new Refreshable() {
            @Override
            public void refreshLayout() {
                loads++;
            }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static String footerText(RecyclerViewFinal list, int id) {
        // The footer is looked up at the last adapter position. findViewByPosition gives null
        // unless the list has scrolled to its end, and the next line then throws.
        View footer = list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1);
        TextView text = footer.findViewById(id);
        // A hidden text counts as "", so one helper can check whichever of the footer's messages
        // is visible.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : "";
    }

    private static void scrollToEnd(RecyclerViewFinal list) {
        // 100000 px is far beyond the 2400 px of rows, or 4800 after growth to 60, so one call
        // always reaches the end.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnce() {
        Rows rows = new Rows();
        RecyclerViewFinal list = list(rows);
        list.setHasLoadMore(true);

        scrollToEnd(list);
        // A second scroll to the end while the first load is still open must not start another
        // load.
        scrollToEnd(list);

        assertEquals(1, loads);
        assertEquals(list.getContext().getString(R.string.loading_view_loading), footerText(list, R.id.tv_loading_msg));

        rows.count = 60;
        rows.notifyDataSetChanged();
        // Page two is marked as the last page before the load is ended. A further scroll to the
        // new end must then leave loads at 1 and show the no-more text.
        list.setHasLoadMore(false);
        list.onLoadMoreComplete();
        scrollToEnd(list);

        assertEquals(1, loads);
        // Checked against a literal rather than a string resource, unlike the other footer checks.
        assertEquals("没有更多了", footerText(list, R.id.tv_no_more_msg));
    }

    @Test
    public void aFailedLoadIsRetriedByTappingTheFooter() {
        RecyclerViewFinal list = list(new Rows());
        list.setHasLoadMore(true);
        scrollToEnd(list);

        // Called while the first load is still open, standing for a failed request.
        list.showFailUI();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(list.getContext().getString(R.string.loading_view_net_error), footerText(list, R.id.tv_loading_msg));

        // Tapping the footer in its failed state must ask for the page again, taking loads from 1
        // to 2.
        list.getLayoutManager().findViewByPosition(list.getAdapter().getItemCount() - 1).performClick();

        assertEquals(2, loads);
    }
}
