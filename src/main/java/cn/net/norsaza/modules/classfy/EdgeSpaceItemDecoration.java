/*
 * Insets every RecyclerView item by spacing on its left and bottom edges, except that the item at
 * adapter position 0 gets no left inset.
 */
package cn.net.norsaza.modules.classfy;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 左边和底部留间距，第一项左边不留
 */
public class EdgeSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public EdgeSpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.bottom = spacing;
        // A view with no adapter position reports -1, not 0, so it keeps the left inset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = 0;
        }
    }
}
