/*
 * Lists the questions of one help category, received in the launching intent under "QuestionList",
 * and uses the category name as the title. Tapping a row opens HelpAnswerActivity with that
 * question under "QuestionBean", and the feedback text opens FeedBackActivity.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.modules.entity.rep.HelpQuestionBean;
import cn.net.norsaza.modules.personalcenter.myself.setting.adapter.QuestionListAdapter;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;

import java.util.ArrayList;

public class QuestionListActivity extends BaseActivity implements BGAOnRVItemClickListener {
    @BindView(R.id.rv_question_list)
    RecyclerViewFinal rv_question_list;
    @BindView(R.id.tv_feedback)
    TextView tv_feedback;
    /**
     * Starts empty but initView replaces it with the category's own list, and onRVItemClick
     * indexes into whatever it holds at that point.
     */
    private ArrayList<HelpQuestionBean.DataListBean.QuestionListBean> questions = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_question_list;
    }

    @Override
    protected void initView() {
        setRightButton(0,0,false);

        Intent intent = getIntent();
        Bundle data = intent.getExtras();
        // Gives the title and list calls below a bean to read from when the intent carries no
        // extras.
        HelpQuestionBean.DataListBean helpQuestionBean = new HelpQuestionBean.DataListBean();
        if (data!=null){
            helpQuestionBean = (HelpQuestionBean.DataListBean) intent.getSerializableExtra("QuestionList");
        }
        setTitleText(helpQuestionBean.getCategoryName());
        // The adapter receives this same list, so position i in onRVItemClick() indexes the rows
        // as shown.
        questions =  helpQuestionBean.getQuestion_list();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_question_list.setLayoutManager(layoutManager);
        // Item clicks come back to this activity's onRVItemClick through the listener registered
        // on the next line.
        QuestionListAdapter mAdapter = new QuestionListAdapter(rv_question_list,this);
        mAdapter.setOnRVItemClickListener(this);
        mAdapter.setDatas(questions);
        rv_question_list.setAdapter(mAdapter);
        tv_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(FeedBackActivity.class, null);
            }
        });
    }

    protected void restoreToggleStates() {
    }

    @Override
    public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("QuestionBean", questions.get(i));
        openActivity(HelpAnswerActivity.class, bundle);
    }
}
