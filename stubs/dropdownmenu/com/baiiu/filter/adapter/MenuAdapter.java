// Stand-in for DropDownMenu's MenuAdapter (com.github.baiiu:DropDownMenu is not served): the tabs and panels of a DropDownMenu.
package com.baiiu.filter.adapter;

import android.view.View;
import android.widget.FrameLayout;

public interface MenuAdapter {
    int getMenuCount();

    String getMenuTitle(int position);

    /** Space in px left free under panel position. */
    int getBottomMargin(int position);

    /** The panel of tab position; parentContainer holds the panels in tab order. */
    View getView(int position, FrameLayout parentContainer);
}
