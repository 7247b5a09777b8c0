// Stand-in for DropDownMenu's OnFilterDoneListener: a filter panel finished.
package com.baiiu.filter.interfaces;

public interface OnFilterDoneListener {
    void onFilterDone(int position, String positionTitle, String urlValue);
}
