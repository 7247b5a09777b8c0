// Stand-in for recyclerview-flexibledivider's HorizontalDividerItemDecoration: a divider under each item of a vertical list, with left/right margins.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {

    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    private final MarginProvider mMarginProvider;

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        mMarginProvider = builder.mMarginProvider;
    }

    @Override
    protected int intrinsicSize(Drawable drawable) {
        return drawable.getIntrinsicHeight();
    }

    /**
     * The divider always goes below the child in this stub. The library's version puts it above
     * the child when the layout is reversed.
     */
    @Override
    protected Rect getDividerBound(int position, RecyclerView parent, View child) {
        Rect bounds = new Rect();
        int tx = (int) child.getTranslationX();
        int ty = (int) child.getTranslationY();
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
        bounds.left = parent.getPaddingLeft() + tx;
        bounds.right = parent.getWidth() - parent.getPaddingRight() + tx;
        if (mMarginProvider != null) {
            bounds.left += mMarginProvider.dividerLeftMargin(position, parent);
            bounds.right -= mMarginProvider.dividerRightMargin(position, parent);
        }
        int size = getDividerSize(position, parent);
        int below = child.getBottom() + params.bottomMargin + ty;
        if (mPaintProvider != null) {
            bounds.top = below + size / 2;
            bounds.bottom = bounds.top;
        } else {
            bounds.top = below;
            bounds.bottom = below + size;
        }
        return bounds;
    }

    /**
     * The bottom offset is used even for a reversed layout, where the library reserves the space
     * at the top instead.
     */
    @Override
    protected void setItemOffsets(Rect outRect, int size) {
        outRect.set(0, 0, 0, size);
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

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
