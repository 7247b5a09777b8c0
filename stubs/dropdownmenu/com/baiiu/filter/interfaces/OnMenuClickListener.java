// Stand-in for the app's DropDownMenu fork's OnMenuClickListener: a tab of the menu was tapped.
package com.baiiu.filter.interfaces;

public interface OnMenuClickListener {
    void onMenuClick(int index);
}
