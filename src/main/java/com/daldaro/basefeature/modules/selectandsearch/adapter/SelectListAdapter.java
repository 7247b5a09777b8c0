package com.daldaro.basefeature.modules.selectandsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.base.BaseAdapter;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.zhy.autolayout.c.b;

import java.util.HashMap;
import java.util.List;

/**
 * Each row shows one field of its map, and selectMode chooses which key is read.
 */
public class SelectListAdapter extends BaseAdapter<HashMap> implements com.yqritc.recyclerviewflexibledivider.a_2.b {

    private String selectMode;

    public SelectListAdapter(Context context, int layoutId, List list, String selectMode) {
        super(context, layoutId, list);
        this.selectMode = selectMode;
    }


    /**
     * c gives 0 and b gives b.a(40) for every position; neither depends on the row.
     */
    @Override
    public int c(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int b(int position, RecyclerView parent) {
        return b.a(40);
    }

    @Override
    public void convert(ViewHolder holder, HashMap item, int position) {
        b.d(holder.getConvertView());
        // An unknown or null selectMode sets no text, so a recycled row keeps the text it showed
        // before.
        if ("SelectAddress".equals(selectMode)) {
            holder.setText2(R.id.tv_name, TextFormatUtils.getMapText(item, "regionName"));
        } else if ("SelectHospital".equals(selectMode)) {
            holder.setText2(R.id.tv_name, TextFormatUtils.getMapText(item, "hospitalName"));
        } else if ("SelectSchool".equals(selectMode)) {
            holder.setText2(R.id.tv_name, TextFormatUtils.getMapText(item, "schoolName"));
        } else if ("SelectNorsazaAddress".equals(selectMode)) {
            holder.setText2(R.id.tv_name, TextFormatUtils.getMapText(item, "baseName"));
        }
    }
}
