package com.daldaro.adapter;

/**
 * Groups the items of a MultiItemAdapter under section headers: a header goes before each item
 * whose title differs from the item before it.
 */
public interface SectionSupport<T> {

    int sectionHeaderLayoutId();

    int sectionTitleTextViewId();

    /**
     * Only neighbours are compared, so items with equal titles must be adjacent or the header
     * repeats.
     */
    String getTitle(T item);
}
