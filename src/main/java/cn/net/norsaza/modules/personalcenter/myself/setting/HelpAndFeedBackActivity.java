/*
 * Shows help questions, read from a bundled JSON asset, in an expandable list with every category
 * opened at the start. Tapping a question starts HelpAnswerActivity with that question as a
 * serializable extra under QuestionBean. The feedback text opens FeedBackActivity. categories is
 * both the adapter's data and the list that child clicks index into.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.modules.entity.rep.HelpQuestionBean;
import cn.net.norsaza.modules.personalcenter.myself.setting.adapter.HelpQuestionExpandableAdapter;
import cn.net.norsaza.utils.GsonUtil;

import java.util.ArrayList;

/**
 * 帮助与反馈: the help questions by category (from the help_question.json asset), each question
 * opening its answer, and the entry to the feedback form.
 */
public class HelpAndFeedBackActivity extends BaseActivity {

    @BindView(R.id.el_category)
    ExpandableListView expandableListView;
    @BindView(R.id.tv_feedback)
    TextView tv_feedback;

    /**
     * This stays an empty list if the asset can't be parsed or has no data_list, so the screen
     * then shows no groups instead of failing.
     */
    private ArrayList<HelpQuestionBean.DataListBean> categories = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_and_feedback;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.setting_feedback));
        setRightButton(0, 0, false);
        try {
            HelpQuestionBean bean = (HelpQuestionBean) GsonUtil.fromJsonClass(
                    GsonUtil.readAssetText(this, "help_question.json"), HelpQuestionBean.class);
            if (bean != null && bean.getData_list() != null) {
                categories = bean.getData_list();
            }
        } catch (GsonUtil.GosnParseException e) {
            e.printStackTrace();
        }
        expandableListView.setAdapter(new HelpQuestionExpandableAdapter(this, categories));
        // Every group is expanded once after the adapter is set, so all questions show without
        // tapping a category.
        for (int i = 0; i < categories.size(); i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Bundle bundle = new Bundle();
                // The group and child positions index straight into categories and its
                // question_list. This holds because the adapter was given this same list.
                bundle.putSerializable("QuestionBean", categories.get(groupPosition).getQuestion_list().get(childPosition));
                openActivity(HelpAnswerActivity.class, bundle);
                // Returning true marks the child click as handled.
                return true;
            }
        });
        tv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(FeedBackActivity.class, null);
            }
        });
    }
}
