/*
 * Lists help questions in an ExpandableListView, with one header per category and up to three
 * question rows beneath it. The group list given to the constructor is read again in every
 * callback, so changes to it appear once the list view refreshes. Each header has a "more" control
 * that opens QuestionListActivity and passes the whole category as a Serializable extra. Group and
 * child ids are their positions, which is why hasStableIds returns false.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.entity.rep.HelpQuestionBean;
import cn.net.norsaza.modules.personalcenter.myself.setting.QuestionListActivity;

import com.daldaro.common.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;

public class HelpQuestionExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * The constructor replaces this empty default with the caller's list, which may be null; only
     * getGroupCount checks for null.
     */
    private ArrayList<HelpQuestionBean.DataListBean> groups = new ArrayList<>();
    /**
     * Scratch field that each getChildrenCount call overwrites with the questions of the group it
     * was asked about; no other method reads it.
     */
    private ArrayList<HelpQuestionBean.DataListBean.QuestionListBean> children = new ArrayList<>();
    private Context context;

    public HelpQuestionExpandableAdapter(Context context,ArrayList<HelpQuestionBean.DataListBean> groups){
        this.context = context;
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        Logger.debug("HelpQuestionAdapter","group count: " + (groups == null ? 0 : groups.size()));
        return groups == null ? 0: groups.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // Worked counts: 5 questions give 3 rows, 3 give 3, 2 give 2 and 0 give 0.
        children = groups.get(i).getQuestion_list();
        // At most three questions are shown per category
        return children.size() > 2 ? 3: children.size();
    }

    @Override
    public Object getGroup(int i) {
        Logger.debug("HelpQuestionAdapter","getGroup run ");
        return groups.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        Logger.debug("HelpQuestionAdapter","getChild run ");
        return groups.get(i).getQuestion_list().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        Logger.debug("HelpQuestionAdapter","getGroupId:  " + i);
        // The id is the group position, so it shifts whenever groups are inserted or removed.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        Logger.debug("HelpQuestionAdapter","getChildId " + i1);
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {
        Logger.debug("HelpQuestionAdapter","getGroupView  " + groupPosition);
        GroupViewHolder groupViewHolder;
        // The holder is stored as the view's tag, so the findViewById lookups run only once per
        // inflated view and recycled views reuse them.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help_group,null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.categoryName = (TextView) convertView.findViewById(R.id.tv_catetory_name);
            groupViewHolder.moreButton = (TextView) convertView.findViewById(R.id.tv_more);
            convertView.setTag(groupViewHolder);
        }else{
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        final HelpQuestionBean.DataListBean dataListBean = groups.get(groupPosition);
        groupViewHolder.categoryName.setText(dataListBean.getCategoryName());
        // The listener is set again on every bind, so a recycled header opens the category at its
        // current groupPosition rather than the one it showed before.
        groupViewHolder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, QuestionListActivity.class);
                Bundle bundle = new Bundle();
                // The key "QuestionList" has to match the key the receiving activity reads, and
                // the category object has to be Serializable for this cast to succeed.
                bundle.putSerializable("QuestionList", (Serializable) groups.get(groupPosition));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // The control appears only when a category holds more questions than the three rows
        // getChildrenCount allows. With exactly 3 questions all of them fit, so it stays hidden.
        if(dataListBean.getQuestion_list().size()>3){
            groupViewHolder.moreButton.setVisibility(View.VISIBLE);
        }else{
            groupViewHolder.moreButton.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        Logger.debug("HelpQuestionAdapter","getChildView  " + childPosition);
        ChildViewHolder childViewHolder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_help_child,null);
            childViewHolder = new ChildViewHolder();
            childViewHolder.questionName = (TextView) convertView.findViewById(R.id.tv_question_name);
            convertView.setTag(childViewHolder);
        }else{
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // childPosition stays below the cap from getChildrenCount, so only the first three
        // questions of a category are ever drawn here.
        HelpQuestionBean.DataListBean.QuestionListBean questionListBean = groups.get(groupPosition).getQuestion_list().get(childPosition);
        childViewHolder.questionName.setText(questionListBean.getQuestion());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Caches the two TextViews of a header so that binding avoids repeated lookups.
     */
    private static class GroupViewHolder{
        private TextView categoryName;
        private TextView moreButton;
    }

    private static class ChildViewHolder{
        private TextView questionName;
    }

}
