/*
 * Shows one text field of each raw map row in tv_name. The row's mode, fixed at construction,
 * decides which key is read.
 */
package com.daldaro.basefeature.modules.personalinfo.selectsurgery;

import android.content.Context;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MapListAdapter extends CommonAdapter<HashMap> {
    /**
     * Selects the key shown: 1 reads "regionName", 2 reads "departmentName", and any other value
     * reads "majorTitle".
     */
    private int mode;


    public MapListAdapter(Context context, int resId, int mode) {
        // Starts with an empty list, so rows appear only after data is supplied through the base
        // adapter.
        super(context, resId, new ArrayList<HashMap>());
        this.mode = mode;

    }


    @Override
    public void convert(ViewHolder holder, HashMap o, int position) {
        // Rescales the recycled item view on every bind, before its text is set.
        com.zhy.autolayout.utils.AutoUtils.autoSize(holder.getConvertView());
        if (mode == 1) {
            holder.setText(R.id.tv_name,
                    TextFormatUtils.getMapText(o, "regionName"));
        } else if (mode == 2) {
            holder.setText(R.id.tv_name,
                    TextFormatUtils.getMapText(o, "departmentName"));
        } else {
            holder.setText(R.id.tv_name,
                    TextFormatUtils.getMapText(o, "majorTitle"));
        }
    }

}
