/*
 * A PagerAdapter that recycles page holders instead of creating a view for every page.
 * instantiateItem takes a detached holder from the single pool for view type 0, or creates one,
 * then attaches, binds and restores the saved state for that position. destroyItem only detaches,
 * which leaves the holder free for reuse. saveState snapshots the attached holders into
 * savedStates keyed by position, and restoreState reloads that map. getItemPosition returns
 * POSITION_NONE, so notifyDataSetChanged rebuilds every page.
 */
package com.daldaro.imagebigshow.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager优化adapter
 *
 * 前提
 * 1.viewType为0
 *
 */
public abstract class RecyclingPagerAdapter<VH extends PagerItemHolder> extends PagerAdapter {

    private static final String stateKey = RecyclingPagerAdapter.class.getSimpleName();
    protected static final String tag = RecyclingPagerAdapter.class.getSimpleName();
    public static boolean debugEnabled = false;
    /**
     * Pools keyed by view type. Only key 0 is ever used here.
     */
    private SparseArray<HolderPool> holderPools = new SparseArray<>();
    /**
     * Maps a position to its saved view state. Entries are written only in saveState and are kept
     * after the holder moves to another page.
     */
    private SparseArray<Parcelable> savedStates = new SparseArray<>();

    protected RecyclingPagerAdapter() {

    }

    /**
     * Called only when every pooled holder is attached. viewType is always 0.
     */
    public abstract VH createHolder(ViewGroup container, int viewType);

    /**
     * Runs after attach and before state restore, so saved state can override bound values.
     */
    public abstract void bindHolder(VH holder, int position);

    public abstract int getItemCount();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The holder stays in its pool. Only its view leaves the container and its attached flag
        // is cleared.
        if (object instanceof PagerItemHolder) {
            PagerItemHolder holder = (PagerItemHolder) object;
            holder.detach(container);
        }
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so ViewPager destroys and re-instantiates them after
        // notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pool is created lazily on the first page request.
        HolderPool holderPool = holderPools.get(0);
        if (holderPool == null) {
            holderPool = new HolderPool(this);
            holderPools.put(0, holderPool);
        }
        PagerItemHolder holder = holderPool.obtainHolder(container, 0);
        holder.attach(container, position);
        // The pool only holds results of createHolder, so the cast to VH holds.
        bindHolder((VH) holder, position);
        Parcelable savedState = savedStates.get(positionToStateKey(position));
        //取出旧的View状态并恢复
        holder.restoreHierarchy(savedState);
        return holder;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches by identity of the holder's own view.
        return object instanceof PagerItemHolder && ((PagerItemHolder) object).itemView == view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public void restoreState(Parcelable savedState, ClassLoader classLoader) {
        if (savedState instanceof Bundle) {
            Bundle bundle = (Bundle) savedState;
            // Lets parcelables of custom view classes inside the bundle be unparcelled.
            bundle.setClassLoader(classLoader);
            SparseArray<Parcelable> sparseParcelableArray = bundle.containsKey(stateKey) ?
                    bundle.getSparseParcelableArray(stateKey) : null;
            // A missing key yields an empty map rather than null.
            savedStates = sparseParcelableArray == null ? new SparseArray<Parcelable>() : sparseParcelableArray;
        }
        super.restoreState(savedState, classLoader);
    }

    @Override
    public Parcelable saveState() {
        Bundle bundle = new Bundle();
        // Only attached holders are captured. A page that was detached before any saveState keeps
        // no state.
        for (PagerItemHolder holder : getActiveHolders()) {
            //保存所有显示的views状态
            savedStates.put(positionToStateKey(holder.position), holder.saveHierarchy());
        }
        bundle.putSparseParcelableArray(stateKey, savedStates);
        return bundle;
    }

    /**
     * Positions serve directly as state keys.
     */
    private int positionToStateKey(int position) {
        return position;
    }

    private List<PagerItemHolder> getActiveHolders() {
        List<PagerItemHolder> activeHolders = new ArrayList<>();
        int keysCount = holderPools.size();
        for (int i = 0; i < keysCount; i++) {
            HolderPool holderPool = holderPools.get(holderPools.keyAt(i));
            for (PagerItemHolder holder : holderPool.holders) {
                if (holder.attached) {
                    activeHolders.add(holder);
                }
            }
        }
        return activeHolders;
    }

    private static class HolderPool {
        private final RecyclingPagerAdapter adapter;
        private final List<PagerItemHolder> holders;

        HolderPool(RecyclingPagerAdapter adapter) {
            this.adapter = adapter;
            holders = new ArrayList<>();
        }

        /**
         * A linear scan returns the first detached holder. Otherwise a new holder is created and
         * kept, so the pool grows to the peak number of pages attached at once.
         */
        PagerItemHolder obtainHolder(ViewGroup container, int viewType) {
            PagerItemHolder holder;
            int count = holders.size();
            for (int i = 0; i < count; i++) {
                holder = holders.get(i);
                if (!holder.attached) {
                    return holder;
                }
            }
            holder = adapter.createHolder(container, viewType);
            holders.add(holder);
            return holder;
        }
    }
}
