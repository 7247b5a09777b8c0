/*
 * The view itself adds only the three standard constructors. The work is in ExpandableAdapter,
 * which seals the two child callbacks of BaseExpandableListAdapter and forwards them to its own
 * abstract pair. A subclass therefore supplies children only through getChildItemView and
 * getChildItemCount.
 */
package com.daldaro.basefeature.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * An ExpandableListView whose adapters name their children through getChildItemView and getChildItemCount.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static abstract class ExpandableAdapter extends BaseExpandableListAdapter {

        public abstract View getChildItemView(int groupPosition, int childPosition, boolean isLastChild,
                                              View convertView, ViewGroup parent);

        /**
         * Its result is what the list view takes as the number of children under the group.
         */
        public abstract int getChildItemCount(int groupPosition);

        /**
         * Final, so a subclass can't override it and bypass getChildItemView; the arguments pass
         * through unchanged, convertView included for reuse.
         */
        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                       View convertView, ViewGroup parent) {
            return getChildItemView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            return getChildItemCount(groupPosition);
        }
    }
}
