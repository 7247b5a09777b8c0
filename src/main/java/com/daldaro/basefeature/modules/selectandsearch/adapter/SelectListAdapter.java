/*
 * Shows one name per HashMap row in a RecyclerView. The select mode fixed at construction decides
 * which map key supplies that name, and the MarginProvider methods give every row the same divider
 * inset.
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

public class SelectListAdapter extends CommonAdapter<HashMap> implements com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration.MarginProvider {

    /**
     * The value "SelectAddress", "SelectHospital", "SelectSchool" or "SelectNorsazaAddress" picks
     * the label key in convert. Any other value, including null, leaves tv_name unset.
     */
    private String selectMode;

    public SelectListAdapter(Context context, int layoutId, List list, String selectMode) {
        super(context, layoutId, list);
        this.selectMode = selectMode;
    }


    /**
     * The right margin is 0 and the left margin AutoUtils.getPercentWidthSize(40) for every
     * position; neither depends on the row.
     */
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
        // Rescales the inflated row to the screen width on every bind.
        AutoUtils.autoSize(holder.getConvertView());
        // Putting the constant first keeps a null mode from throwing. When no branch matches, a
        // recycled view keeps the text from its earlier row.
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
