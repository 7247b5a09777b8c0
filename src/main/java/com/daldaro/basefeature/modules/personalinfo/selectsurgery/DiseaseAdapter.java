/*
 * Binds each disease entry's illness name into tv_hospital_name and greys out the entries held in
 * a separately supplied selected list. The colour is decided from that list on every bind.
 */
package com.daldaro.basefeature.modules.personalinfo.selectsurgery;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.modules.entity.DiseaseEntity;

import java.util.ArrayList;
import java.util.List;

public class DiseaseAdapter extends CommonAdapter<DiseaseEntity.DataListBean> {
    /**
     * Owned copy of the entries to grey out. It starts empty and is only refilled through
     * setSelectedList, so it is never null.
     */
    private List<DiseaseEntity.DataListBean> selectedList = new ArrayList<>();
    private Context context;

    public DiseaseAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, DiseaseEntity.DataListBean item, int position) {
        // Colors are set on every bind; an empty selected list draws all in color_333333. Membership uses contains, so
        // the entries' equality decides.
        if (selectedList != null && selectedList.size() > 0) {

            if (selectedList.contains(item)) {
                holder.setTextColor(R.id.tv_hospital_name, ContextCompat.getColor(context,R.color.color_BBBBBB));
            } else {
                holder.setTextColor(R.id.tv_hospital_name, ContextCompat.getColor(context,R.color.color_333333));
            }
        } else {
            holder.setTextColor(R.id.tv_hospital_name, ContextCompat.getColor(context,R.color.color_333333));
        }
        holder.setText(R.id.tv_hospital_name, item.getIllnessName());
    }


    /**
     * Copies the given entries into the owned list, so later changes to the caller's list have no
     * effect here. A null argument keeps the previous selection. Nothing is redrawn here; the new
     * colours appear on the next bind.
     */
    public void setSelectedList(ArrayList<DiseaseEntity.DataListBean> selected) {
        if (selected != null) {
            selectedList.clear();
            selectedList.addAll(selected);
        }
    }

}
