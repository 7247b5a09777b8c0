package cn.net.norsaza.modules.classfy.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseFragment;
import cn.net.norsaza.modules.classfy.activity.MockActivity;
import cn.net.norsaza.modules.classfy.activity.SerizePracticeActivity;
import cn.net.norsaza.modules.classfy.activity.SpecialPracticeActivity;
import cn.net.norsaza.modules.classfy.activity.TopicActivity;
import cn.net.norsaza.modules.classfy.activity.TopicReportActivity;
import cn.net.norsaza.modules.classfy.activity.WrongTopicsActivity;

import com.daldaro.common.ChannelReader;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.interact.InteractInterface;

/**
 * 题库首页
 */

public class LibraryFragment extends BaseFragment implements InteractInterface {

    @BindView(R.id.tv_tab_subject)
    TextView tvTabSubject;
    @BindView(R.id.ll_sequence_practice)
    LinearLayout llSequencePractice;
    @BindView(R.id.ll_special_practice)
    LinearLayout llSpecialPractice;
    @BindView(R.id.ll_evaluation)
    LinearLayout llEvaluation;
    @BindView(R.id.tv_library_smart)
    TextView tvLibrarySmart;
    @BindView(R.id.rl_smart)
    RelativeLayout rlSmart;
    @BindView(R.id.ll_mock)
    LinearLayout llMock;
    @BindView(R.id.tv_library_mock_record)
    TextView tvLibraryMockRecord;
    @BindView(R.id.rl_mock_record)
    RelativeLayout rlMockRecord;
    @BindView(R.id.ll_wrong_book)
    LinearLayout llWrongBook;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_library;
    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // This compares two equal literals, so isRelease is always true and only the channel check
        // below decides whether the row is hidden.
        boolean isRelease = "release".equals("release");
        // The empty string is passed as the fallback argument for the channel lookup. The result
        // is compared by calling equals on it, so a null result would throw here.
        String channelId = ChannelReader.getChannel(getContext(), "");

        // On the "xiaomi" channel the smart-judging row is removed with GONE, which also frees its
        // layout space. Its click binding stays attached, but a GONE view receives no taps.
        if (isRelease && channelId.equals("xiaomi")) {
            //隐藏智能判题
            rlSmart.setVisibility(View.GONE);
        }
    }

    /**
     * A single handler serves every clickable row and dispatches on the view id. Each id listed
     * here must also have a case below, or its taps do nothing.
     */
    @OnClick({R.id.ll_sequence_practice, R.id.ll_special_practice, R.id.ll_evaluation, R.id.rl_smart,
            R.id.ll_mock, R.id.rl_mock_record, R.id.ll_wrong_book})
    public void onClick(View view) {
        // This Bundle is shared by the evaluation and mock branches. Mock passes it without
        // putting anything in it.
        Bundle args = new Bundle();
        switch (view.getId()) {
            case R.id.ll_sequence_practice:
                //顺序练习
                gotoSerizePractice();
                break;
            case R.id.ll_special_practice:
                //专项练习
                gotoSpecialPractice();
                break;
            case R.id.ll_evaluation:
                //测评
                args.putInt("mode", 5);
                openActivity(TopicActivity.class, args);
                break;
            // Tapping the smart-judging row is accepted but has no effect.
            case R.id.rl_smart:
                break;
            case R.id.ll_mock:
                //模拟考试
                openActivity(MockActivity.class, args);
                break;
            case R.id.rl_mock_record:
                //模拟考试记录
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                bundle.putInt("mode", 1);
                intent.putExtras(bundle);
                openActivity(TopicReportActivity.class, bundle);
                break;
            case R.id.ll_wrong_book:
                //错题本
                gotoWrongTopics();
                break;
        }
    }

    // 错题本
    @ClickTrack(type = 12)
    private void gotoWrongTopics() {
        Bundle args = new Bundle();
        // Mode 7 is the wrong-answer book variant.
        args.putInt("mode", 7);
        openActivity(WrongTopicsActivity.class, args);
    }

    // 专项练习
    @ClickTrack(type = 12)
    private void gotoSpecialPractice() {
        Bundle args = new Bundle();
        // Mode 2 is the special-practice variant.
        args.putInt("mode", 2);
        openActivity(SpecialPracticeActivity.class, args);
    }

    // 顺序练习
    @ClickTrack(type = 12)
    private void gotoSerizePractice() {
        // Sequential practice gets no arguments at all, so it receives no mode.
        openActivity(SerizePracticeActivity.class, null);
    }

    /**
     * Lets the aspect library's authority checks obtain a Context. Before the fragment is
     * attached, or after it is detached, getContext() returns null.
     */
    @Override
    public Context getAuthorityContext() {
        return getContext();
    }
}
