// Stand-in for recyclerview-flexibledivider's FlexibleDividerDecoration (not served): draws a divider after each item with a paint or the theme's list divider.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {

    public interface PaintProvider {
        Paint dividerPaint(int position, RecyclerView parent);
    }

    protected final PaintProvider mPaintProvider;
    protected final Drawable mDefaultDrawable;

    protected FlexibleDividerDecoration(Builder builder) {
        mPaintProvider = builder.mPaintProvider;
        if (mPaintProvider == null) {
            TypedArray a = builder.mContext.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
            mDefaultDrawable = a.getDrawable(0);
            a.recycle();
        } else {
            mDefaultDrawable = null;
        }
    }

    /** Divider thickness in pixels for the item at position. */
    protected int getDividerSize(int position, RecyclerView parent) {
        if (mPaintProvider != null) {
            return (int) mPaintProvider.dividerPaint(position, parent).getStrokeWidth();
        }
        return mDefaultDrawable == null ? 0 : Math.max(0, intrinsicSize(mDefaultDrawable));
    }

    protected abstract int intrinsicSize(Drawable drawable);

    /** Bounds of the divider below/right of child: a line (top==bottom or left==right) for a paint, a box for a drawable. */
    protected abstract Rect getDividerBound(int position, RecyclerView parent, View child);

    protected abstract void setItemOffsets(Rect outRect, int size);

    private boolean hasDivider(int position, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION) {
            return false;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Only the very last item goes without a divider here. The library's
        // FlexibleDividerDecoration also leaves out the dividers of a grid's last row and can be
        // told to show the last divider; this stub does neither.
        return position < count - 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) {
                continue;
            }
            Rect bounds = getDividerBound(position, parent, child);
            if (mPaintProvider != null) {
                Paint paint = mPaintProvider.dividerPaint(position, parent);
                c.drawLine(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
            } else if (mDefaultDrawable != null) {
                mDefaultDrawable.setBounds(bounds);
                mDefaultDrawable.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (!hasDivider(position, parent)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        setItemOffsets(outRect, getDividerSize(position, parent));
    }

    public static class Builder<T extends Builder> {
        protected final Context mContext;
        private PaintProvider mPaintProvider;

        public Builder(Context context) {
            mContext = context;
        }

        @SuppressWarnings("unchecked")
        public T paintProvider(PaintProvider provider) {
            mPaintProvider = provider;
            return (T) this;
        }
    }
}
