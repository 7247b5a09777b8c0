/*
 * Insets RecyclerView items by spacing on the left and bottom, and drops the left inset on every
 * adapter position that is a multiple of three.
 */
package cn.net.norsaza.modules.classfy;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

//三列有间距
public class ThreeColumnSpaceDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public ThreeColumnSpaceDecoration(int space) {
        this.spacing = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.bottom = spacing;
        // With spacing 10, positions 0, 3 and 6 get left 0, while position 4 (4 % 3 = 1) gets left
        // 10. In Java -1 % 3 is -1, so a view without a position keeps its inset.
        if (parent.getChildAdapterPosition(view) % 3 == 0) {
            outRect.left = 0;
        }
    }
}
