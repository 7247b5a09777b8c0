/*
 * onMeasure and onLayout walk the visible children with the same rule. A child goes after the
 * previous one plus the column gap. If wrapping is on and the child would pass the content width,
 * it starts a new row instead, below the tallest child of the current row plus the row gap.
 * onMeasure sums the rows into the height and tracks the widest row. The two loops must stay in
 * step, or children land outside the measured size.
 */
package com.daldaro.basefeature.common.widget.flexbox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Lays its children out in rows from the left and wraps to a new row when one is full. With the middle dividers
 * shown, the vertical divider's width is the gap between items and the horizontal divider's height the gap between
 * rows. Only the row direction, wrapping and start alignment are supported.
 */
public class FlexboxLayout extends ViewGroup {

    /**
     * Any nonzero value turns wrapping on, which is the default; 0 keeps every child on one row.
     */
    private int flexWrap = 1;
    private int flexDirection;
    private int justifyContent;
    private Drawable dividerVertical;
    private Drawable dividerHorizontal;
    private int showDividerVertical;
    private int showDividerHorizontal;

    public FlexboxLayout(Context context) {
        super(context);
    }

    public FlexboxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlexWrap(int flexWrap) {
        this.flexWrap = flexWrap;
        requestLayout();
    }

    public void setFlexDirection(int flexDirection) {
        this.flexDirection = flexDirection;
        requestLayout();
    }

    public void setJustifyContent(int justifyContent) {
        this.justifyContent = justifyContent;
        requestLayout();
    }

    public void setDividerDrawableVertical(Drawable divider) {
        this.dividerVertical = divider;
        requestLayout();
    }

    public void setDividerDrawableHorizontal(Drawable divider) {
        this.dividerHorizontal = divider;
        requestLayout();
    }

    public void setShowDividerVertical(int showDivider) {
        this.showDividerVertical = showDivider;
        requestLayout();
    }

    public void setShowDividerHorizontal(int showDivider) {
        this.showDividerHorizontal = showDivider;
        requestLayout();
    }

    private int columnGap() {
        // A gap needs both a drawable and the SHOW_DIVIDER_MIDDLE bit; a drawable with no
        // intrinsic size reports -1, which is clamped to 0.
        return dividerVertical != null && (showDividerVertical & LinearLayout.SHOW_DIVIDER_MIDDLE) != 0
                ? Math.max(dividerVertical.getIntrinsicWidth(), 0) : 0;
    }

    private int rowGap() {
        return dividerHorizontal != null && (showDividerHorizontal & LinearLayout.SHOW_DIVIDER_MIDDLE) != 0
                ? Math.max(dividerHorizontal.getIntrinsicHeight(), 0) : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With an UNSPECIFIED width there is no limit to wrap against, so all children measure as
        // one row.
        boolean bounded = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED;
        int x = 0;
        int rowHeight = 0;
        int height = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The gap goes only between two children in a row, never before the first one.
            int start = x == 0 ? 0 : x + columnGap();
            // The x > 0 test keeps a child wider than the row from opening an empty row; such a
            // child sits alone and overflows. For example, with width 100, gap 10 and widths 40,
            // 40, 30, the second child spans 50 to 90 and the third would end at 130, so it wraps
            // to 0.
            if (flexWrap != 0 && bounded && x > 0 && start + w > maxWidth) {
                height += rowHeight + rowGap();
                start = 0;
                rowHeight = 0;
            }
            x = start + w;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // Adds the last row, which the loop never closes; with no visible children the height is
        // just the padding.
        height += rowHeight;
        setMeasuredDimension(
                resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Uses the final width given to the layout rather than the measure spec.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int start = x == 0 ? 0 : x + columnGap();
            if (flexWrap != 0 && x > 0 && start + w > maxWidth) {
                y += rowHeight + rowGap();
                start = 0;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + start;
            // Children are top-aligned in their row, so a shorter child leaves empty space below
            // it.
            child.layout(left, y, left + w, y + child.getMeasuredHeight());
            x = start + w;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
