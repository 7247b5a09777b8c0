/*
 * Binds HashMap rows to a single name label in a RecyclerView; the key for the label depends on a
 * view type and a select mode. The view type starts at 0 and changes only through updateData,
 * which also replaces the whole list and redraws. The select mode comes from the four-argument
 * constructor and stays null with the three-argument one. Divider margins are the same for every
 * row.
 */
package com.daldaro.basefeature.modules.selectandsearch.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.TextFormatUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.List;

public class SelectListAdapter2 extends CommonAdapter<HashMap> implements com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.MarginProvider {

    private String selectMode;
    /**
     * Stays 0 until updateData is called; only the value 5 switches convert to the mode-based
     * keys.
     */
    private int viewType;
    private final float scale = AutoUtils.getPercentWidth1px();

    public SelectListAdapter2(Context context, int layoutId, List list) {
        super(context, layoutId, list);
    }

    public SelectListAdapter2(Context context, int layoutId, List<HashMap> list, String selectMode) {
        this(context, layoutId, list);
        this.selectMode = selectMode;
    }


    /**
     * Sets the list and the view type together before notifying, so every row is rebound with the
     * matching key.
     */
    public void updateData(List<HashMap> data, int curAdapterViewType) {
        this.mDatas = data;
        this.viewType = curAdapterViewType;
        notifyDataSetChanged();
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return 0;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        return AutoUtils.getPercentWidthSize(40);
    }


    @Override
    public void convert(ViewHolder holder, HashMap item, int position) {
        AutoUtils.autoSize(holder.getConvertView());
        // Every view type except 5 labels rows from "regionName" whatever the mode. For example,
        // after updateData(list, 2) the rows show region names even in "SelectHospital" mode.
        switch (viewType) {
            default:
                holder.setText2(R.id.tv_name, TextFormatUtils.getMapText(item, "regionName"));
                break;
            case 5:
                // With type 5, a mode missing from this chain, or a null mode, sets no text.
                if ("SelectHospital".equals(selectMode)) {
                    holder.setText2(R.id.tv_name, TextFormatUtils.getMapText(item, "hospitalName"));
                } else if ("SelectDepartment".equals(selectMode)) {
                    holder.setText2(R.id.tv_name, TextFormatUtils.getMapText(item, "departmentName"));
                } else if ("SelectSchool".equals(selectMode)) {
                    holder.setText2(R.id.tv_name, TextFormatUtils.getMapText(item, "schoolName"));
                } else if ("SelectSchoolMajor".equals(selectMode)) {
                    holder.setText2(R.id.tv_name, TextFormatUtils.getMapText(item, "majorTitle"));
                } else if ("SelectCountry".equals(selectMode)) {
                    holder.setText2(R.id.tv_name, TextFormatUtils.getMapText(item, "regionName"));
                } else if ("SelectNorsazaAddress".equals(selectMode)) {
                    holder.setText2(R.id.tv_name, TextFormatUtils.getMapText(item, "baseName"));
                }
                break;
        }
    }
}
