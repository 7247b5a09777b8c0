package cn.net.norsaza.comm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

/**
 * An ExpandableListView whose adapters give their children through getActualChildView/getActualChildrenCount, and
 * which can pin the header of the group being scrolled through into an indicator frame above the list.
 */
public class AnimatedExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    private FrameLayout indicatorGroup;
    /**
     * -1 means no header has been built into the frame yet, so the callers' placeholder is never
     * offered for reuse.
     */
    private int indicatorGroupPosition = -1;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Pins the header of the expanded group at the top of the list into the given frame. */
    public void setIndicatorGroup(FrameLayout indicatorGroup) {
        this.indicatorGroup = indicatorGroup;
        // Takes over the list's scroll listener and replaces any that was set before.
        setOnScrollListener(this);
        updateIndicator();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        updateIndicator();
    }

    private void updateIndicator() {
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (indicatorGroup == null || adapter == null) {
            return;
        }
        // The first visible row, as a packed group and child position. A header or footer row
        // gives the null type.
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        // Only an expanded group is pinned. A collapsed group has no children to scroll past, so
        // its own row is already on top.
        boolean pinned = group >= 0 && getPackedPositionType(packed) != PACKED_POSITION_TYPE_NULL && isGroupExpanded(group);
        if (!pinned) {
            indicatorGroup.setVisibility(View.GONE);
            return;
        }
        // The header is built only when the group changes; scrolling within one group only sets
        // the visibility.
        if (group != indicatorGroupPosition) {
            // the frame's first child is the callers' placeholder header until the adapter has given one
            View old = indicatorGroupPosition >= 0 && indicatorGroup.getChildCount() > 0 ? indicatorGroup.getChildAt(0) : null;
            // The old header is passed as the convertView, so the adapter can rebind it instead of
            // building a new one.
            View header = adapter.getGroupView(group, true, old, indicatorGroup);
            // The frame's content is replaced only when the adapter returned a different view.
            if (header != old) {
                indicatorGroup.removeAllViews();
                indicatorGroup.addView(header);
            }
            indicatorGroupPosition = group;
        }
        indicatorGroup.setVisibility(View.VISIBLE);
    }

    /** An adapter that gives the children of a group through getActualChildView and getActualChildrenCount. */
    public static abstract class AnimatedAdapter extends BaseExpandableListAdapter {

        public abstract View getActualChildView(int groupPosition, int childPosition, boolean isLastChild,
                                                View convertView, ViewGroup parent);

        public abstract int getActualChildrenCount(int groupPosition);

        /**
         * Final, so subclasses give their children only through the Actual methods.
         */
        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            return getActualChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getActualChildrenCount(groupPosition);
        }
    }
}
