/*
 * Drives the two-level list for one specialty: groups as headers and their surgeries as checkable
 * rows. Clicks go through each row's root view. The "all" row, expected at index 0, toggles its
 * whole group. Otherwise one child flips, and updateGroupSelection then ticks "all" exactly when
 * every other child is ticked. Selection lives on the shared entity objects, so the activity reads
 * it without any copy.
 */
package com.daldaro.basefeature.modules.personalinfo.selectsurgery;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.sitetheme.SiteThemeResources;
import com.daldaro.basefeature.common.widget.AnimatedExpandableListView;
import com.daldaro.basefeature.modules.entity.SurgeryTwoEntity;

import java.util.ArrayList;
import java.util.List;

public class SurgeryChildAdapter extends AnimatedExpandableListView.ExpandableAdapter {
    /**
     * The same list object that the specialty row holds, so toggles here edit the entities the
     * activity later saves.
     */
    List<SurgeryTwoEntity.DataListBean> surgeryGroups = new ArrayList<SurgeryTwoEntity.DataListBean>();

    private LayoutInflater inflater;
    private Context context;

    private SpecialtyAdapter.ItemClickListener itemClickListener = null;


    public SurgeryChildAdapter(List<SurgeryTwoEntity.DataListBean> surgeryGroups, LayoutInflater inflater, Context context) {
        this.surgeryGroups = surgeryGroups;

        this.inflater = inflater;
        this.context = context;
    }

    public void setItemClickListener(SpecialtyAdapter.ItemClickListener l) {
        this.itemClickListener = l;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false leaves child clicks to the listener on each row's root view.
        return false;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions (see getGroupId and getChildId), which only stay stable while
        // the lists are not reordered.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Any exception during binding is printed, and the convertView is returned as it stands.
        try {
            GroupViewHolder holder;
            SurgeryTwoEntity.DataListBean group = surgeryGroups.get(groupPosition);
            if (convertView == null) {
                holder = new GroupViewHolder();
                convertView = inflater.inflate(R.layout.item_select_child_surgery_base, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_child_surgery_name);
                holder.iconView = (ImageView) convertView.findViewById(R.id.ivGroupIcon);
                convertView.setTag(holder);
            } else {
                holder = (GroupViewHolder) convertView.getTag();
            }

            // A group's title comes from its operationName, the same field the child rows use.
            holder.nameView.setText(group.getOperationName());

            if (isExpanded) {
                holder.iconView.setImageResource(R.drawable.reply_arrow_up);
            } else {
                holder.iconView.setImageResource(R.drawable.publish_arrow_down);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    @Override
    public View getChildItemView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = inflater.inflate(R.layout.item_select_child_three_surgery_base, null);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_select);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_child_three_surgery_name);
            holder.rootView = (RelativeLayout) convertView.findViewById(R.id.rl_root_view);
            convertView.setTag(holder);

            // The checkbox style is picked by site id only when a row is first inflated. Site 6
            // and unknown ids share the allin selector.
            int drawableId; // 按站点设置复选框样式
            switch (AspectLibApp.getmVisitSiteId()) {
                case 9:
                    drawableId = R.drawable.selector_medplus_check;
                    break;
                case 6:
                default:
                    drawableId = R.drawable.selector_allin_check;
                    break;
                case 15:
                    drawableId = R.drawable.selector_norsaza_check;
                    break;
                case 19:
                    drawableId = R.drawable.selector_tocure_check;
                    break;
            }
            holder.checkBox.setButtonDrawable(ContextCompat.getDrawable(context, drawableId));
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Refreshes the "all" flag before reading the child's state, so the "all" row shows the
        // current group state.
        updateGroupSelection(groupPosition);
        if (surgeryGroups.get(groupPosition).getChildren().get(childPosition).isSelected()) {
            holder.checkBox.setChecked(true);
            holder.nameView.setTextColor(ContextCompat.getColor(context, SiteThemeResources.getDefaultTextColor()));
        } else {
            holder.checkBox.setChecked(false);
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.color_666666));
        }
        // The listener is set again on every bind so it captures this row's current positions.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (surgeryGroups.get(groupPosition).getChildren().get(childPosition).isSelected()) {
                    setChildSelected(groupPosition, childPosition, false);
                } else {
                    setChildSelected(groupPosition, childPosition, true);
                }

                // Reported after the toggle, so the activity's recount already includes this
                // change.
                itemClickListener.onItemClick(v, childPosition);

                updateGroupSelection(groupPosition);
                // Redraws the whole list so that changes to the "all" row and to sibling rows
                // show.
                notifyDataSetChanged();

            }
        });
        updateGroupSelection(groupPosition);

        holder.nameView.setText(surgeryGroups.get(groupPosition).getChildren().get(childPosition).getOperationName());

        return convertView;
    }

    /**
     * Counts the ticked children other than "all" and compares the count with size - 1, which
     * assumes exactly one "all" row. For [all, A, B]: A and B ticked gives 2 == 2, so every child,
     * "all" included, is set selected. Only A ticked gives 1 != 2, so just "all" is cleared. A
     * group whose only child is "all" gives 0 == 0, so "all" is set selected.
     */
    private void updateGroupSelection(final int groupPosition) {
        int selected = 0;
        //三级手术   全部选中
        for (SurgeryTwoEntity.ThreeEntity threeEntity : surgeryGroups.get(groupPosition)
                .getChildren()) {
            if (!threeEntity.getOperationName()
                    .equals(this.context.getString(R.string.all_base_feature))) {
                if (threeEntity.isSelected()) {
                    selected++;
                }
            }
        }

        if (selected == surgeryGroups.get(groupPosition).getChildren().size() - 1) {
            for (SurgeryTwoEntity.ThreeEntity threeEntity : surgeryGroups.get(groupPosition)
                    .getChildren()) {
                threeEntity.setSelected(true);
            }
        } else {
            for (SurgeryTwoEntity.ThreeEntity threeEntity : surgeryGroups.get(groupPosition)
                    .getChildren()) {
                if (threeEntity.getOperationName()
                        .equals(this.context.getString(R.string.all_base_feature))) {
                    threeEntity.setSelected(false);
                }
            }
        }
    }

    /**
     * Choosing "all" applies the value to every child in the group, itself included. Any other
     * child changes only itself. The size check always passes, because the clicked child exists.
     */
    private void setChildSelected(final int groupPosition, final int childPosition, boolean selected) {
        //选中的内容是全部
        if (surgeryGroups.get(groupPosition).getChildren().get(childPosition).getOperationName()
                .equals(this.context.getString(R.string.all_base_feature))) {
            if (surgeryGroups.get(groupPosition).getChildren().size() > 0) {
                for (SurgeryTwoEntity.ThreeEntity threeEntity : surgeryGroups.get(groupPosition)
                        .getChildren()) {
                    threeEntity.setSelected(selected);
                }
            }
        } else {
            surgeryGroups.get(groupPosition).getChildren().get(childPosition).setSelected(selected);
        }
    }

    @Override
    public int getChildItemCount(int groupPosition) {
        // The count includes the inserted "all" row.
        return surgeryGroups.get(groupPosition).getChildren().size();
    }

    @Override
    public int getGroupCount() {
        return surgeryGroups.size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return surgeryGroups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return surgeryGroups.get(groupPosition);
    }


    /**
     * Caches the group row's views in the view tag, so a recycled row skips findViewById.
     */
    static final class GroupViewHolder {
        TextView nameView;
        ImageView iconView;
    }

    /**
     * Caches the child row's views; rootView is the click target.
     */
    static final class ChildViewHolder {
        TextView nameView;
        CheckBox checkBox;
        RelativeLayout rootView;
    }
}
