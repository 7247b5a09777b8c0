package com.daldaro.adapter;

/**
 * Tells a MultiItemAdapter which view type each item has and which layout each view type uses.
 */
public interface MultiItemTypeSupport<T> {

    /**
     * The same item must always give the same type.
     */
    int getItemViewType(int position, T item);

    /**
     * Every type that getItemViewType returns needs a layout here.
     */
    int getLayoutId(int viewType);
}
