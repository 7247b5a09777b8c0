/*
 * Shows one help question and its answer, passed in the launching intent. "Yes" and the back arrow
 * close the screen, and "no" opens the feedback screen.
 */
package cn.net.norsaza.modules.personalcenter.myself.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.modules.entity.rep.HelpQuestionBean;

public class HelpAnswerActivity extends BaseActivity {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_question_name)
    TextView tvQuestionName;
    @BindView(R.id.tv_answer)
    TextView tv_answer;
    @BindView(R.id.bt_yes)
    Button bt_yes;
    @BindView(R.id.bt_no)
    Button bt_no;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_help_answer;
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        Bundle data = intent.getExtras();
        // Gives the setText calls below a bean to read from when the intent carries no extras.
        HelpQuestionBean.DataListBean.QuestionListBean questionBean = new HelpQuestionBean.DataListBean.QuestionListBean();
        if (data != null) {
            // The bean is read under the key "QuestionBean", the same key
            // QuestionListActivity.onRVItemClick uses when it opens this screen.
            questionBean = (HelpQuestionBean.DataListBean.QuestionListBean) intent.getSerializableExtra("QuestionBean");
        }
        tvQuestionName.setText(questionBean.getQuestion());
        tv_answer.setText(questionBean.getAnswer());

        bt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        bt_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No bundle is passed, so the feedback screen is not told which question the user
                // found unhelpful.
                openActivity(FeedBackActivity.class, null);
            }
        });

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    protected void restoreToggleStates() {
    }
}
