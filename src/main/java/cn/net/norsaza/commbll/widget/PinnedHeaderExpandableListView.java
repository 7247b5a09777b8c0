/*
 * Paints the header view of a group at the top of the list, after the list has drawn its rows,
 * whenever a child row of that group is the first visible row. The last header view is reused
 * until that group changes. When a group header itself is the first visible row, nothing extra is
 * drawn.
 */
package cn.net.norsaza.commbll.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An expandable list that keeps the header of the group being read pinned at its top while that
 * group's children scroll under it.
 */
public class PinnedHeaderExpandableListView extends ExpandableListView {
    private View pinnedHeader;
    private int pinnedGroup = -1;

    public PinnedHeaderExpandableListView(Context context) {
        super(context);
    }

    public PinnedHeaderExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ExpandableListAdapter adapter = getExpandableListAdapter();
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        // The flat position of the first visible row is turned into a packed group/child position
        // to find out which group it belongs to.
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        if (group < 0 || getPackedPositionType(packed) != PACKED_POSITION_TYPE_CHILD) {
            return;
        }
        // The adapter is asked for a new header only when the group changes, and the old view is
        // passed in for reuse.
        if (pinnedHeader == null || group != pinnedGroup) {
            pinnedHeader = adapter.getGroupView(group, true, pinnedHeader, this);
            pinnedGroup = group;
        }
        // The header is never attached as a child, so it is measured here at the list's exact
        // width and its natural height, then laid out at the top.
        pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        pinnedHeader.layout(0, 0, getWidth(), pinnedHeader.getMeasuredHeight());
        pinnedHeader.draw(canvas);
    }
}
