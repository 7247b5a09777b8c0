/*
 * Gives each grid cell offsets so that columns share the gap evenly, and every cell gets the full
 * gap below it.
 */
package cn.net.norsaza.modules.classfy.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing between the cells of a grid: a gap below every cell and between columns.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Managers other than a grid count as one column, giving left and right of 0. With 3
        // columns and space 30, columns 0, 1 and 2 get left 0, 10, 20 and right 20, 10, 0, so each
        // gap between neighbours is 30.
        int column = parent.getChildAdapterPosition(view) % spanCount;
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
