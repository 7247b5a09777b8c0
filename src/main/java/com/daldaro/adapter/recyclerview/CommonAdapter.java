/*
 * Holds one list and one row layout: onCreateViewHolder inflates that layout for every view type,
 * and onBindViewHolder hands convert the item at the row's position. The list methods replace,
 * extend or clear that same list and always call notifyDataSetChanged, so the whole list redraws.
 * Many methods are other names for the same step.
 */
package com.daldaro.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.daldaro.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T with one row layout; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDatas;

    public CommonAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        this.mContext = context;
        this.mLayoutId = layoutId;
        // A null list becomes an empty one, so mDatas is never null; a given list is kept as the
        // same object, not copied.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    public abstract void convert(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ViewHolder.createViewHolder(mContext, parent, mLayoutId);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        // This getter and the ones below return the live list; changes made through it appear only
        // after a notify call.
        return mDatas;
    }

    public List<T> getData() {
        return mDatas;
    }

    public List<T> getDataList() {
        return mDatas;
    }

    public int getDataCount() {
        return mDatas.size();
    }

    /**
     * Shows the given list (the adapter keeps that list object) and refreshes.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public void setData(List<T> datas) {
        setDatas(datas);
    }

    public void setDataList(List<T> datas) {
        setDatas(datas);
    }

    /**
     * Adds the items after those shown and refreshes.
     */
    public void addDataList(List<T> datas) {
        if (datas != null) {
            // Items go into the list the adapter holds, which may be the caller's own list object;
            // a null argument adds nothing but still refreshes.
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void appendDataList(List<T> datas) {
        addDataList(datas);
    }

    public void updateItems(List<T> datas) {
        addDataList(datas);
    }

    public void clearItems() {
        // This empties the held list object itself, so a list passed in from outside is emptied
        // too.
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void clearHistory() {
        clearItems();
    }

    public void notifyChanged() {
        notifyDataSetChanged();
    }
}
