// Stand-in for FlycoTabLayout's OnTabSelectListener (only an AndroidX build is served): told when a tab is selected or tapped again.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
