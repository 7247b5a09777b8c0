// Stand-in for recyclerview-flexibledivider's VerticalDividerItemDecoration: a divider right of each item of a horizontal list, with top/bottom margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class VerticalDividerItemDecoration extends FlexibleDividerDecoration {

    public interface MarginProvider {
        int dividerTopMargin(int position, RecyclerView parent);

        int dividerBottomMargin(int position, RecyclerView parent);
    }

    private final MarginProvider mMarginProvider;

    protected VerticalDividerItemDecoration(Builder builder) {
        super(builder);
        mMarginProvider = builder.mMarginProvider;
    }

    @Override
    protected int intrinsicSize(Drawable drawable) {
        return drawable.getIntrinsicWidth();
    }

    /**
     * The divider always goes right of the child in this stub. The library's version puts it on
     * the other side when the layout is reversed.
     */
    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect();
        int tx = (int) child.getTranslationX();
        int ty = (int) child.getTranslationY();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        bounds.top = parent.getPaddingTop() + ty;
        bounds.bottom = parent.getHeight() - parent.getPaddingBottom() + ty;
        if (mMarginProvider != null) {
            bounds.top += mMarginProvider.dividerTopMargin(position, parent);
            bounds.bottom -= mMarginProvider.dividerBottomMargin(position, parent);
        }
        int size = getDividerSize(position, parent);
        int right = child.getRight() + params.rightMargin + tx;
        if (mPaintProvider != null) {
            bounds.left = right + size / 2;
            bounds.right = bounds.left;
        } else {
            bounds.left = right;
            bounds.right = right + size;
        }
        return bounds;
    }

    /**
     * The right offset is used even for a reversed layout, where the library reserves the space on
     * the other side instead.
     */
    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        outRect.set(0, 0, size, 0);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private MarginProvider mMarginProvider;

        public Builder(Context context) {
            super(context);
        }

        public Builder marginProvider(MarginProvider provider) {
            mMarginProvider = provider;
            return this;
        }

        public VerticalDividerItemDecoration build() {
            return new VerticalDividerItemDecoration(this);
        }
    }
}
