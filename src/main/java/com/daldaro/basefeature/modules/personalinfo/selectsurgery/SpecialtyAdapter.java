/*
 * Shows each specialty as a row with its name and an expandable list of its surgery groups. On
 * every bind it inserts an "all" child at the front of each non-empty group, unless one is already
 * there. It then builds a fresh SurgeryChildAdapter over the same group objects, so ticks made in
 * the child list change the shared entities. It also keeps the flat group list supplied by the
 * activity and hands the activity's click listener down to every child adapter.
 */
package com.daldaro.basefeature.modules.personalinfo.selectsurgery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.daldaro.adapter.ViewHolder;
import com.daldaro.adapter.recyclerview.CommonAdapter;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.widget.AnimatedExpandableListView;
import com.daldaro.basefeature.modules.entity.SurgeryLeftEntity;
import com.daldaro.basefeature.modules.entity.SurgeryTwoEntity;

import java.util.ArrayList;
import java.util.List;

public class SpecialtyAdapter extends CommonAdapter<SurgeryLeftEntity.DataListBean> {
    private Context context;
    /**
     * Flat list of all groups, set by setSurgeryGroupBeans and read back by the activity for its
     * selection count. convert does not use it.
     */
    private List<SurgeryTwoEntity.DataListBean> surgeryGroups;
    private ItemClickListener itemClickListener = null;

    public SpecialtyAdapter(Context context, int resId) {
        super(context, resId);
        this.context=context;
    }

    @Override
    public void convert(final ViewHolder holder, SurgeryLeftEntity.DataListBean item, final int position) {
        holder.setText(R.id.tv_major_name, item.getSpecialtyName());

        final AnimatedExpandableListView explistview = (AnimatedExpandableListView) holder.getView(R.id.explistview);

        // Reads this row's own groups, attached by bindSurgeryGroups, through a local that shadows
        // the field.
        ArrayList<SurgeryTwoEntity.DataListBean> surgeryGroups = mDatas.get(position).getSurgeryList();

        //手术
        for (SurgeryTwoEntity.DataListBean bean : surgeryGroups) {

            List<SurgeryTwoEntity.ThreeEntity> children = bean.getChildren();

            //在每组手术前添加全部
            if (children != null && children.size() > 0) {
                // Checks the first child's name, so rebinding a row does not add a second "all"
                // entry. The inserted entry has only its name set.
                if (!context.getString(R.string.all_base_feature).equals(children.get(0).getOperationName())) {
                    SurgeryTwoEntity.ThreeEntity threeEntity = new SurgeryTwoEntity.ThreeEntity();
                    threeEntity.setOperationName(context.getString(R.string.all_base_feature));
                    children.add(0, threeEntity);
                }
            }
        }

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        SurgeryChildAdapter adapter = new SurgeryChildAdapter(surgeryGroups, inflater, context);

        explistview.setAdapter(adapter);

        // The listener passed on is whatever was set before this bind; rows bound earlier keep the
        // listener they were given.
        adapter.setItemClickListener(itemClickListener);

    }


    public void setSurgeryGroupBeans(List<SurgeryTwoEntity.DataListBean> surgerys) {
        this.surgeryGroups = surgerys;
        // Rebinds every specialty row, which rebuilds their child adapters.
        notifyDataSetChanged();
    }

    public List<SurgeryTwoEntity.DataListBean> getSurgeryGroups() {
        return surgeryGroups;
    }


    public void setItemClickListener(ItemClickListener l) {
        this.itemClickListener = l;
    }


    public interface ItemClickListener {
        public void onItemClick(View view, int pos);
    }


}
