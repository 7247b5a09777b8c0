/*
 * Wraps one page view for RecyclingPagerAdapter. The adapter's pool reuses only holders whose
 * attached flag is false, and saveState records only attached holders under their position. attach
 * and detach add the view to and remove it from the pager container. The view hierarchy state
 * travels in a Bundle under the class's simple name.
 */
package com.daldaro.imagebigshow.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager item holder
 *
 * 保存View saved state
 *
 */
public abstract class PagerItemHolder {

    public final View itemView;
    /**
     * true between attach and detach. It marks the holder as in use, so it is neither reused nor
     * skipped by saveState.
     */
    boolean attached;
    int position;

    private static final String tag = PagerItemHolder.class.getSimpleName();

    public PagerItemHolder(View itemView) {
        // Fails fast, since the adapter matches pages by comparing against this view.
        if (itemView == null) {
            throw new IllegalArgumentException("itemView should not be null");
        }
        this.itemView = itemView;
    }

    void attach(ViewGroup container, int position) {
        attached = true;
        this.position = position;
        container.addView(itemView);
    }

    void detach(ViewGroup container) {
        container.removeView(itemView);
        attached = false;
    }

    //恢复view状态
    void restoreHierarchy(Parcelable savedState) {
        // A null state, a non-Bundle state or a missing key leaves the view as bound.
        if (savedState instanceof Bundle) {
            Bundle bundle = (Bundle) savedState;
            //取出上次保存的view状态
            SparseArray<Parcelable> sparseParcelableArray = bundle.containsKey(tag) ?
                    bundle.getSparseParcelableArray(tag) : null;
            if (sparseParcelableArray != null) {
                //恢复view状态
                itemView.restoreHierarchyState(sparseParcelableArray);
            }
        }
    }

    /**
     * Uses Android's hierarchy state saving, so only views with ids contribute state.
     */
    Parcelable saveHierarchy() {
        SparseArray<Parcelable> sparseArray = new SparseArray<>();
        itemView.saveHierarchyState(sparseArray);
        //保存View状态
        Bundle bundle = new Bundle();
        bundle.putSparseParcelableArray(tag, sparseArray);
        return bundle;
    }
}
