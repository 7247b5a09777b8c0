/*
 * Robolectric tests for HeaderFooterAdapter wrapping a small inner adapter, checking the combined
 * item count, the view types that map positions to header, item and footer holders, and how
 * positions are shifted for binds, clicks and observer events. Some tests call the adapter's
 * methods directly; others attach it to a real RecyclerView through laidOut and layOut, so that
 * holders are created, bound and recycled by the list itself. The last test checks that a header
 * keeps its height and spans every column of a two-column staggered grid.
 */
package com.daldaro.refreshandload.loadmore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HeaderFooterAdapterTest {

    /**
     * Inner adapter whose rows are TextViews reading "item " plus the inner position, so a bound
     * text shows which inner position the wrapper passed. count starts at 3 and is not final, so a
     * test can grow it before calling a notify method.
     */
    private static class Inner extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        int count = 3;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText("item " + position);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /** A list of 480 x 800 that shows the adapter with the given layout manager. */
    private static RecyclerView laidOut(RecyclerView.Adapter adapter, RecyclerView.LayoutManager layoutManager) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        layOut(list);
        return list;
    }

    /**
     * Measures at exactly 480 by 800 and then lays out. Children are only created and attached
     * during layout, so tests call this again after a change to let the list apply pending
     * updates.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void headersComeBeforeItemsAndFootersAfter() {
        Context context = RuntimeEnvironment.getApplication();
        HeaderFooterAdapter adapter = new HeaderFooterAdapter();
        View header = new View(context);
        View footer = new View(context);
        adapter.setAdapter(new Inner());
        adapter.addHeaderView(header);
        adapter.addFooterView(footer);
        ViewGroup parent = new android.widget.FrameLayout(context);

        // One header, three inner items and one footer give 5.
        assertEquals(5, adapter.getItemCount());
        assertSame(header, adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).itemView);
        RecyclerView.ViewHolder item = adapter.onCreateViewHolder(parent, adapter.getItemViewType(2));
        // Wrapper position 2 minus one header is inner position 1, so the row must read "item 1".
        adapter.onBindViewHolder(item, 2);
        assertEquals("item 1", ((TextView) item.itemView).getText().toString());
        // Position 4 is the first slot after 1 header and 3 items, which is the footer.
        assertSame(footer, adapter.onCreateViewHolder(parent, adapter.getItemViewType(4)).itemView);
    }

    @Test
    public void theFooterStaysAFooterAfterHeadersAreRemoved() {
        Context context = RuntimeEnvironment.getApplication();
        HeaderFooterAdapter adapter = new HeaderFooterAdapter();
        View first = new View(context);
        View second = new View(context);
        View third = new View(context);
        View footer = new View(context);
        adapter.setAdapter(new Inner());
        adapter.addHeaderView(first);
        adapter.addHeaderView(second);
        adapter.addHeaderView(third);
        adapter.addFooterView(footer);
        ViewGroup parent = new android.widget.FrameLayout(context);
        // Creates a holder for each of the 7 positions (3 headers, 3 items, 1 footer) before the
        // removals, so the later lookups run after every header type has been served once.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
        }

        adapter.removeHeaderView(second);
        adapter.removeHeaderView(third);

        // Once two headers are removed, 1 header, 3 items and 1 footer remain. The footer must now
        // be found at position 4 rather than its earlier position 6.
        assertEquals(5, adapter.getItemCount());
        assertSame(first, adapter.onCreateViewHolder(parent, adapter.getItemViewType(0)).itemView);
        assertSame(footer, adapter.onCreateViewHolder(parent, adapter.getItemViewType(4)).itemView);
    }

    @Test
    public void aFooterAddedBeforeTheInnerAdapterShowsOnceItIsSet() {
        Context context = RuntimeEnvironment.getApplication();
        HeaderFooterAdapter adapter = new HeaderFooterAdapter();
        adapter.addFooterView(new View(context));
        // The first layout runs while the adapter holds only the footer and no inner adapter.
        RecyclerView list = laidOut(adapter, new LinearLayoutManager(context));

        adapter.setAdapter(new Inner());
        layOut(list);

        // After the inner adapter is set and the list is laid out again, the expected children are
        // three items plus the footer.
        assertEquals(4, list.getChildCount());
    }

    @Test
    public void aClickAfterAnInsertAboveReportsTheRowsCurrentPosition() {
        Context context = RuntimeEnvironment.getApplication();
        HeaderFooterAdapter adapter = new HeaderFooterAdapter();
        Inner inner = new Inner();
        // A one-element array lets the anonymous listener record the position it receives.
        final int[] clicked = {-1};
        adapter.setAdapter(inner);
        adapter.addHeaderView(new View(context));
        adapter.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                clicked[0] = position;
            }
        });
        RecyclerView list = laidOut(adapter, new LinearLayoutManager(context));
        // With one header, adapter position 1 is the row for inner position 0.
        RecyclerView.ViewHolder firstItem = list.findViewHolderForAdapterPosition(1);

        inner.count = 4;
        // Inserting at inner position 0 pushes that row to inner position 1, which is list
        // position 2. The expected click value of 1 is the row's current inner position, not its
        // position before the insert.
        inner.notifyItemInserted(0);
        layOut(list);
        firstItem.itemView.performClick();

        assertEquals(1, clicked[0]);
    }

    @Test
    public void anInnerMoveReachesTheListShiftedByTheHeaders() {
        Context context = RuntimeEnvironment.getApplication();
        HeaderFooterAdapter adapter = new HeaderFooterAdapter();
        Inner inner = new Inner();
        final int[] moved = {-1, -1};
        adapter.setAdapter(inner);
        adapter.addHeaderView(new View(context));
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                moved[0] = fromPosition;
                moved[1] = toPosition;
            }
        });

        // An inner move from 0 to 2 must reach the list's observers shifted by the single header,
        // as 1 to 3.
        inner.notifyItemMoved(0, 2);

        assertArrayEquals(new int[] {1, 3}, moved);
    }

    @Test
    public void aHeaderSpansEveryColumnOfAStaggeredGridAtItsOwnHeight() {
        Context context = RuntimeEnvironment.getApplication();
        HeaderFooterAdapter adapter = new HeaderFooterAdapter();
        View header = new View(context);
        // A fixed height of 40 pixels lets the test check that the height survives the change of
        // layout params. The cast below fails unless the params become staggered-grid params.
        header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
        adapter.setAdapter(new Inner());
        adapter.addHeaderView(header);

        laidOut(adapter, new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        assertTrue(((StaggeredGridLayoutManager.LayoutParams) header.getLayoutParams()).isFullSpan());
        assertEquals(40, header.getHeight());
    }
}
