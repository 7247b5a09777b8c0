/*
 * Looks up every view field of a TopicReportActivity in the given root view and assigns it. It
 * points the eight clickable views at one shared listener, which forwards the clicked view to the
 * activity's onClick. The constructor keeps those eight views in fields of its own, so that unbind
 * can null the activity's fields, remove the listeners and drop its own references. A missing id
 * or a view of the wrong type makes the constructor throw.
 */
package cn.net.norsaza.modules.classfy.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import cn.net.norsaza.commbll.widget.MyCircleView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;

/**
 * Binds TopicReportActivity's views; the eight views of its @OnClick list all go to onClick.
 */
public class TopicReportActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null here is how a second unbind is detected.
     */
    private TopicReportActivity target;

    /**
     * The clickable views, kept only so unbind can take their listeners off again.
     */
    private View tvReportMorePracticeView;
    private View tvReportMorePracticeSmallView;
    private View tvReportIntoClassesView;
    private View llReportCheckResultView;
    private View llReportCheckWrongAnalysisView;
    private View tv_shareView;
    private View ivReportActionbarLeftView;
    private View llReportShareTheseTopicsView;

    /**
     * source is the root that holds every id below. The target's fields are set directly from this
     * class, so they must not be private.
     */
    public TopicReportActivity_ViewBinding(final TopicReportActivity target, View source) {
        this.target = target;

        // One listener serves all eight views, and onClick gets the clicked view, so the activity
        // must tell the buttons apart by the view's id. ButterKnife's debouncing listener ignores
        // further clicks on bound views until a reset it posts to the main thread has run, so a
        // double tap calls onClick once.
        DebouncingOnClickListener clickListener = new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The final constructor parameter is captured here, so every view holding this
                // listener also holds the activity until unbind clears the listener.
                target.onClick(clicked);
            }
        };
        // findRequiredViewAsType throws IllegalStateException when the id is not in the layout or
        // the view is not of the given class; the quoted text names the field in that message.
        target.rlReportRootview = Utils.findRequiredViewAsType(source, R.id.rl_report_rootview, "field 'rlReportRootview'", RelativeLayout.class);
        target.llReportTitle = Utils.findRequiredViewAsType(source, R.id.ll_report_title, "field 'llReportTitle'", LinearLayout.class);
        target.tvReportUseTiem = Utils.findRequiredViewAsType(source, R.id.tv_report_use_tiem, "field 'tvReportUseTiem'", TextView.class);
        target.tvReprotFinishCounts = Utils.findRequiredViewAsType(source, R.id.tv_reprot_finish_counts, "field 'tvReprotFinishCounts'", TextView.class);
        target.tvReportTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_report_total_count, "field 'tvReportTotalCount'", TextView.class);
        target.tvReprotTotalFinishTxt = Utils.findRequiredViewAsType(source, R.id.tv_reprot_total_finish_txt, "field 'tvReprotTotalFinishTxt'", TextView.class);
        target.tvReprotFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_reprot_finish_time, "field 'tvReprotFinishTime'", TextView.class);
        target.llStarsLayout = Utils.findRequiredViewAsType(source, R.id.ll_report_stars_layout, "field 'llStarsLayout'", LinearLayout.class);
        target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_result_star1, "field 'ivStar1'", ImageView.class);
        target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_result_star2, "field 'ivStar2'", ImageView.class);
        target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_result_star3, "field 'ivStar3'", ImageView.class);
        target.llReportNeedImprove = Utils.findRequiredViewAsType(source, R.id.ll_report_need_improve, "field 'llReportNeedImprove'", LinearLayout.class);
        target.tvReportNeedImproveTxt = Utils.findRequiredViewAsType(source, R.id.tv_report_need_improve_txt, "field 'tvReportNeedImproveTxt'", TextView.class);
        // Clickable views are looked up as a plain View first, because the same object is needed
        // both for the listener and for the field kept for unbind.
        View tvReportMorePracticeView = Utils.findRequiredView(source, R.id.tv_report_more_practice, "field 'tvReportMorePractice' and method 'onClick'");
        // castView then throws IllegalStateException if the view is not the field's class, here
        // TextView.
        target.tvReportMorePractice = Utils.castView(tvReportMorePracticeView, R.id.tv_report_more_practice, "field 'tvReportMorePractice'", TextView.class);
        this.tvReportMorePracticeView = tvReportMorePracticeView;
        tvReportMorePracticeView.setOnClickListener(clickListener);
        View tvReportMorePracticeSmallView = Utils.findRequiredView(source, R.id.tv_report_more_practice_small, "field 'tvReportMorePracticeSmall' and method 'onClick'");
        target.tvReportMorePracticeSmall = Utils.castView(tvReportMorePracticeSmallView, R.id.tv_report_more_practice_small, "field 'tvReportMorePracticeSmall'", TextView.class);
        this.tvReportMorePracticeSmallView = tvReportMorePracticeSmallView;
        tvReportMorePracticeSmallView.setOnClickListener(clickListener);
        View tvReportIntoClassesView = Utils.findRequiredView(source, R.id.tv_report_into_classes, "field 'tvReportIntoClasses' and method 'onClick'");
        target.tvReportIntoClasses = Utils.castView(tvReportIntoClassesView, R.id.tv_report_into_classes, "field 'tvReportIntoClasses'", TextView.class);
        this.tvReportIntoClassesView = tvReportIntoClassesView;
        tvReportIntoClassesView.setOnClickListener(clickListener);
        // Views without a click handler are only assigned and get no field of their own here.
        target.llReportTwoButton = Utils.findRequiredViewAsType(source, R.id.ll_report_two_button, "field 'llReportTwoButton'", LinearLayout.class);
        View llReportCheckResultView = Utils.findRequiredView(source, R.id.ll_report_check_result, "field 'llReportCheckResult' and method 'onClick'");
        target.llReportCheckResult = Utils.castView(llReportCheckResultView, R.id.ll_report_check_result, "field 'llReportCheckResult'", LinearLayout.class);
        this.llReportCheckResultView = llReportCheckResultView;
        llReportCheckResultView.setOnClickListener(clickListener);
        View llReportCheckWrongAnalysisView = Utils.findRequiredView(source, R.id.ll_report_check_wrong_analysis, "field 'llReportCheckWrongAnalysis' and method 'onClick'");
        target.llReportCheckWrongAnalysis = Utils.castView(llReportCheckWrongAnalysisView, R.id.ll_report_check_wrong_analysis, "field 'llReportCheckWrongAnalysis'", LinearLayout.class);
        this.llReportCheckWrongAnalysisView = llReportCheckWrongAnalysisView;
        llReportCheckWrongAnalysisView.setOnClickListener(clickListener);
        target.rlTopicMainBg = Utils.findRequiredViewAsType(source, R.id.rl_topic_main_bg, "field 'rlTopicMainBg'", RelativeLayout.class);
        View tv_shareView = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
        target.tv_share = Utils.castView(tv_shareView, R.id.tv_share, "field 'tv_share'", TextView.class);
        this.tv_shareView = tv_shareView;
        tv_shareView.setOnClickListener(clickListener);
        target.rlReprtActionbar = Utils.findRequiredViewAsType(source, R.id.rl_reprt_actionbar, "field 'rlReprtActionbar'", RelativeLayout.class);
        target.tvReportActionbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_report_actionbar_title, "field 'tvReportActionbarTitle'", TextView.class);
        // A click on the action bar's left image reaches the same onClick as the report buttons,
        // through the shared listener.
        View ivReportActionbarLeftView = Utils.findRequiredView(source, R.id.iv_report_actionbar_left, "field 'ivReportActionbarLeft' and method 'onClick'");
        target.ivReportActionbarLeft = Utils.castView(ivReportActionbarLeftView, R.id.iv_report_actionbar_left, "field 'ivReportActionbarLeft'", ImageView.class);
        this.ivReportActionbarLeftView = ivReportActionbarLeftView;
        ivReportActionbarLeftView.setOnClickListener(clickListener);
        View llReportShareTheseTopicsView = Utils.findRequiredView(source, R.id.ll_report_share_these_topics, "field 'llReportShareTheseTopics' and method 'onClick'");
        target.llReportShareTheseTopics = Utils.castView(llReportShareTheseTopicsView, R.id.ll_report_share_these_topics, "field 'llReportShareTheseTopics'", LinearLayout.class);
        this.llReportShareTheseTopicsView = llReportShareTheseTopicsView;
        llReportShareTheseTopicsView.setOnClickListener(clickListener);
        target.ivReportScoreLevel = Utils.findRequiredViewAsType(source, R.id.iv_report_score_level, "field 'ivReportScoreLevel'", ImageView.class);
        target.ivWrongAnalysis = Utils.findRequiredViewAsType(source, R.id.iv_wrong_analysis, "field 'ivWrongAnalysis'", ImageView.class);
        target.circleViewTopicReport = Utils.findRequiredViewAsType(source, R.id.circleView_topoic_reprot, "field 'circleViewTopicReport'", MyCircleView.class);
        target.rlCircleBg = Utils.findRequiredViewAsType(source, R.id.rl_circle_bg, "field 'rlCircleBg'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before any other step, so a
        // second call to unbind fails at the null check rather than running twice.
        TopicReportActivity activity = target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Nulling each bound field lets the views be freed while the activity object is still
        // referenced. Code in the activity that reads these fields after unbind sees null.
        activity.rlReportRootview = null;
        activity.llReportTitle = null;
        activity.tvReportUseTiem = null;
        activity.tvReprotFinishCounts = null;
        activity.tvReportTotalCount = null;
        activity.tvReprotTotalFinishTxt = null;
        activity.tvReprotFinishTime = null;
        activity.llStarsLayout = null;
        activity.ivStar1 = null;
        activity.ivStar2 = null;
        activity.ivStar3 = null;
        activity.llReportNeedImprove = null;
        activity.tvReportNeedImproveTxt = null;
        activity.tvReportMorePractice = null;
        activity.tvReportMorePracticeSmall = null;
        activity.tvReportIntoClasses = null;
        activity.llReportTwoButton = null;
        activity.llReportCheckResult = null;
        activity.llReportCheckWrongAnalysis = null;
        activity.rlTopicMainBg = null;
        activity.tv_share = null;
        activity.rlReprtActionbar = null;
        activity.tvReportActionbarTitle = null;
        activity.ivReportActionbarLeft = null;
        activity.llReportShareTheseTopics = null;
        activity.ivReportScoreLevel = null;
        activity.ivWrongAnalysis = null;
        activity.circleViewTopicReport = null;
        activity.rlCircleBg = null;

        // Removing the listeners breaks the link from each view back to the activity through the
        // captured target, and each kept field is then nulled.
        tvReportMorePracticeView.setOnClickListener(null);
        tvReportMorePracticeView = null;
        tvReportMorePracticeSmallView.setOnClickListener(null);
        tvReportMorePracticeSmallView = null;
        tvReportIntoClassesView.setOnClickListener(null);
        tvReportIntoClassesView = null;
        llReportCheckResultView.setOnClickListener(null);
        llReportCheckResultView = null;
        llReportCheckWrongAnalysisView.setOnClickListener(null);
        llReportCheckWrongAnalysisView = null;
        tv_shareView.setOnClickListener(null);
        tv_shareView = null;
        ivReportActionbarLeftView.setOnClickListener(null);
        ivReportActionbarLeftView = null;
        // After this, the binding holds no views and no activity.
        llReportShareTheseTopicsView.setOnClickListener(null);
        llReportShareTheseTopicsView = null;
    }
}
