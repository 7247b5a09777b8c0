/*
 * Binds HashMap rows to checkbox-and-name rows in a RecyclerView and supplies divider margins.
 * Each row's checked state comes from its "isChecked" entry and its label from "tagName". The
 * checkbox background is chosen from the current visit site id, so every bind throws when that id
 * has no drawable. setData replaces the whole list and redraws it.
 */
package com.daldaro.basefeature.modules.selectandsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;

public class CheckboxTagAdapter extends CommonAdapter<HashMap> implements com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.MarginProvider {

    /**
     * Scaled size of one design pixel, read once when the adapter is built; dividerLeftMargin
     * multiplies it by 30.
     */
    private final float scale = AutoUtils.getPercentWidth1px();

    public CheckboxTagAdapter(Context context, int layoutId, List<HashMap> list) {
        super(context, layoutId, list);
    }

    @Override
    public void convert(ViewHolder holder, HashMap data, int position) {
        AutoUtils.autoSize(holder.getConvertView());
        holder.setBackgroundRes(R.id.checkbox, getCheckboxDrawable());
        // The cast needs "isChecked" to hold a Boolean; any other type throws ClassCastException
        // here.
        holder.setChecked2(R.id.checkbox, (Boolean) data.get("isChecked"));
        holder.setText2(R.id.tv_name, TextFormatUtils.getMapText(data, "tagName"));
    }

    private int getCheckboxDrawable() {
        int drawable;
        // Site ids 6 and 19 share the blue selector. Any id other than 6, 19, 9 or 15 throws, so
        // no row can bind for it.
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
            case 19:
                drawable = R.drawable.selector_select_blue_checkbox;
                break;
            case 9:
                drawable = R.drawable.selector_select_green_checkbox;
                break;
            case 15:
                drawable = R.drawable.selector_select_yellow_checkbox;
                break;
            default:
                throw new IllegalStateException("illegal site id" + AspectLibApp.getmVisitSiteId());
        }
        return drawable;
    }


    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return (int)(scale * 30);
    }

    @Override
    public void setData(List<HashMap> data) {
        this.mDatas = data;
        notifyDataSetChanged();
    }
}
