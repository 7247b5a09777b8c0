/*
 * Shows the result screen after a set of practice questions, choosing texts, a level background, a
 * star animation and a progress circle by the mode from the launching intent (1, 2, 5 or 6).
 * initData reads the intent extras, sets titles and visibility with setupByMode, then renders the
 * first result of the serialized list in showResult. initView sends a share request whose success
 * replaces shareData. Taps on the screen close it, reopen TopicActivity with a mode-specific
 * bundle, post a ChangeClassfyEvent, or go through shareTopic, which hands the call to
 * AbsoluteAspect.checkClick. Fields such as mode, tollgateId, updateResult and tollgateStatus are
 * set while rendering and read again by the click handlers and the share request.
 */
package cn.net.norsaza.modules.classfy.activity;

import java.lang.annotation.Annotation;
import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.listener.ValueCallback;
import cn.net.norsaza.comm.widget.ShareDialogView;
import cn.net.norsaza.commbll.widget.MyCircleView;
import cn.net.norsaza.modules.classfy.event.ChangeClassfyEvent;
import cn.net.norsaza.modules.classfy.api.ClassifyRepository;
import cn.net.norsaza.modules.entity.AnswerUpdateListData;
import cn.net.norsaza.modules.entity.ShareDataBean;
import cn.net.norsaza.modules.entity.UpdataResultBeanImprove;
import cn.net.norsaza.modules.entity.UpdateResultBean;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.annotation.ParamTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.prefs.PreferenceStore;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicReportActivity extends BaseActivity implements ValueCallback {
    /**
     * Caches the ClickTrack annotation of shareTopic; it starts null, is filled by reflection on
     * the first share tap, and is reused after that.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static description of the execution of shareTopic, built once in ajc$preClinit and joined
     * with each call's target and argument inside shareTopic.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs when the class is initialised, so ajc$tjp_0 is set before any instance can call
        // shareTopic.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("TopicReportActivity.java", TopicReportActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "shareTopic", "cn.net.norsaza.modules.classfy.activity.TopicReportActivity", "int", "actionIdRule", "", "void"), 100);
    }


    /**
     * Tracked under the name refType by FieldTrack; it stays 2, since this class never reassigns
     * it.
     */
    @FieldTrack(fieldName = "refType") private long refType = 2;
    /**
     * Read from the extra thiSseriesDirId in initData and tracked as refId; mode 2 sends it in the
     * share request and in the check-result bundle.
     */
    @FieldTrack(fieldName = "refId") private String thisSeriesDirId;
    @BindView(R.id.rl_report_rootview)
    RelativeLayout rlReportRootview;
    @BindView(R.id.ll_report_title)
    LinearLayout llReportTitle;
    @BindView(R.id.tv_report_use_tiem)
    TextView tvReportUseTiem;
    /** 正确题目个数或分数*/
    @BindView(R.id.tv_reprot_finish_counts)
    TextView tvReprotFinishCounts;
    /** 总题目数或分数单位*/
    @BindView(R.id.tv_report_total_count)
    TextView tvReportTotalCount;
    /**提醒标题*/
    @BindView(R.id.tv_reprot_total_finish_txt)
    TextView tvReprotTotalFinishTxt;
    @BindView(R.id.tv_reprot_finish_time)
    TextView tvReprotFinishTime;
    @BindView(R.id.ll_report_stars_layout)
    LinearLayout llStarsLayout;
    @BindView(R.id.iv_result_star1)
    ImageView ivStar1;
    @BindView(R.id.iv_result_star2)
    ImageView ivStar2;
    @BindView(R.id.iv_result_star3)
    ImageView ivStar3;
    @BindView(R.id.ll_report_need_improve)
    LinearLayout llReportNeedImprove;
    @BindView(R.id.tv_report_need_improve_txt)
    TextView tvReportNeedImproveTxt;
    @BindView(R.id.tv_report_more_practice)
    TextView tvReportMorePractice;
    @BindView(R.id.tv_report_more_practice_small)
    TextView tvReportMorePracticeSmall;
    @BindView(R.id.tv_report_into_classes)
    TextView tvReportIntoClasses;//返回分类页面
    @BindView(R.id.ll_report_two_button)
    LinearLayout llReportTwoButton;
    @BindView(R.id.ll_report_check_result)
    LinearLayout llReportCheckResult;
    @BindView(R.id.ll_report_check_wrong_analysis)
    LinearLayout llReportCheckWrongAnalysis;
    @BindView(R.id.rl_topic_main_bg)
    RelativeLayout rlTopicMainBg;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.rl_reprt_actionbar)
    RelativeLayout rlReprtActionbar;
    @BindView(R.id.tv_report_actionbar_title)
    TextView tvReportActionbarTitle;
    @BindView(R.id.iv_report_actionbar_left)
    ImageView ivReportActionbarLeft;
    @BindView(R.id.ll_report_share_these_topics)
    LinearLayout llReportShareTheseTopics;
    @BindView(R.id.iv_report_score_level)
    ImageView ivReportScoreLevel;
    @BindView(R.id.iv_wrong_analysis)
    ImageView ivWrongAnalysis;
    @BindView(R.id.circleView_topoic_reprot)
    MyCircleView circleViewTopicReport;
    @BindView(R.id.rl_circle_bg)
    RelativeLayout rlCircleBg;



    private String tollgateId;
    private UpdateResultBean updateResult;
    /**
     * Zero makes the wrong-analysis entry unclickable in showResult.
     */
    private int topicWrongCount;//判断本套题目有没有错题
    /**
     * These values index bgImages and resultImages, so each must stay within 0 to 3 and match the
     * order of those arrays.
     */
    private static int levelPerfect = 0;
    private static int levelGood = 1;
    private static int levelPass = 2;
    private static int levelFail = 3;
    /**
     * Set in showResult and passed to setResultBackground; mode 5 never assigns it, so it stays 0
     * and picks the first entry of each array.
     */
    private int levelIndex;
    /**
     * Filled from the result in showResult; 0 means the stage was not passed, and 2, 3 and 4 light
     * one, two and three stars.
     */
    private int tollgateStatus;
    /**
     * Kept as a field, so keys put by an earlier tap on the more-practice button are still in the
     * bundle on a later tap.
     */
    Bundle extrasBundle = new Bundle();
    private int[] bgImages = new int[]{
            R.mipmap.topic_report_bg_perfect,
            R.mipmap.topic_report_bg_good,
            R.mipmap.topic_report_bg_pass,
            R.mipmap.topic_report_bg_fail};
    private int[] resultImages = new int[]{
            R.mipmap.topic_result_perfect,
            R.mipmap.topic_result_good,
            R.mipmap.topic_result_pass,
            R.mipmap.topic_result_fail
    };
    private int[] levelColors = new int[]{
            R.color.topic_report_bg_blue,
            R.color.topic_report_bg_green,
            R.color.topic_report_bg_orange,
            R.color.topic_report_bg_red
    };
    private int totalNum;
    private int resultScore;
    private int mode;
    /**
     * Replaced as a whole when the share request succeeds; until then it is empty and
     * adviseShowResult opens no dialog.
     */
    private HashMap<String, Object> shareData = new HashMap<>();
    /**
     * Filled in registerEventBus with mode-specific share keys and handed to ShareDialogView
     * together with shareData.
     */
    private HashMap<String, Object> shareParams = new HashMap<>();
    private List<UpdataResultBeanImprove> abilityList;
    /**
     * Sends the request for share content and fills shareParams. It reads mode, tollgateStatus,
     * tollgateId and updateResult, so initData must have run first. With a mode other than 1 or 2,
     * only the base parameters and resourceType are sent.
     */
    public void registerEventBus() {
        Map<String, Object> request1 = RequestParams.getBaseParams();
        request1.put("resourceType", "2");
        if (mode == 1) {//模式一
            // Status 0 is a failed stage, so isPass is 0; any other status sends 1.
            if (tollgateStatus == 0) {//没通过
                request1.put("isPass", 0);
            } else {
                request1.put("isPass", 1);
            }
            request1.put("sceneType", "4");
            request1.put("exercisesTollgate", tollgateId);
            shareParams.put("shareSecondType", 2);
            shareParams.put("shareScenes", "4");
        } else if (mode == 2) {//模式二
            request1.put("sceneType", "5");
            request1.put("seriesDirId", thisSeriesDirId);
            // In mode 2, updateResult must already be set, or this call fails on null.
            request1.put("treeLevel", updateResult.getTreeLevel());
            shareParams.put("shareScenes", "5");
        }
        ClassifyRepository repo = new ClassifyRepository();
        shareParams.put("shareType", "2");
        // resourceId is the stage id in both modes, so in mode 2 it is null when the intent
        // carried no thisGollGateId.
        shareParams.put("resourceId", tollgateId);
        // The callback runs later, and only onSuccess is overridden here; on any other outcome
        // shareData keeps its earlier value.
        repo.fetchShareData(request1, new HttpCallback() {
            @Override
            public void onSuccess(Object data) {
                // The cast expects the repository to deliver a ShareDataBean; DataConverter turns
                // it into the map that the dialog reads.
                setShareData((ShareDataBean) data);
            }
            public void setShareData(ShareDataBean shareDataBean) {
                shareData = DataConverter.toShareParamMap(shareDataBean);
            }
        });
    }

    @Override
    public void onResult(int result) {

    }
    @Override
    protected void initData() {
        super.initData();
        // Expects the intent to carry extras. The keys are read exactly as spelled, including
        // thiSseriesDirId and thisGollGateId, so the launching screen must use the same spelling.
        Bundle extras = getIntent().getExtras();
        mode = extras.getInt("mode");
        topicWrongCount = extras.getInt("topicWrongCount");
        thisSeriesDirId = extras.getString("thiSseriesDirId");
        tollgateId = extras.getString("thisGollGateId");
        // Title and visibility are set before showResult writes any text.
        setupByMode(mode);
        // Only the first entry of data_list is shown. showResult needs a non-null result, so the
        // launcher must put a non-empty list here.
        AnswerUpdateListData answerUpdateListData = (AnswerUpdateListData) extras.getSerializable("answerUpdataListData");
        List<UpdateResultBean> data_list = null;
        if(answerUpdateListData!=null){
            data_list = answerUpdateListData.getData_list();
        }
        if (data_list != null) {
            updateResult = data_list.get(0);
        }
        showResult(updateResult);
    }

    @Override
    protected void initView() {
        // Relies on initData having already set mode, tollgateId and updateResult.
        registerEventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic_report;
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    /**
     * Fills counts, texts and the level background from one result; the per-mode layout was
     * already arranged by setupByMode. A mode other than 1, 2, 5 or 6 only updates the
     * wrong-analysis entry and the background.
     */
    private void showResult(UpdateResultBean updateResult) {
        totalNum = updateResult.getTotalNum();
        int correctNum = updateResult.getCorrectNum();
        if (topicWrongCount == 0) {
            llReportCheckWrongAnalysis.setClickable(false);
            ivWrongAnalysis.setBackgroundResource(R.drawable.topic_result_wrong_analysis_unclickable);
        }
        tollgateStatus = updateResult.getTollgateStatus();
        resultScore = updateResult.getResultScore();
        abilityList = updateResult.getAbilityList();
        // Joins the major names with commas, so names A and B give A,B; only mode 5 displays the
        // string.
        String strAbility = "";
        if(abilityList!=null&&abilityList.size()>0){
            for (int i = 0; i < abilityList.size(); i++) {
                if (!strAbility.equals("")) {
                    strAbility = strAbility + "," + abilityList.get(i).getMajorName();
                } else {
                    strAbility = abilityList.get(i).getMajorName();
                }
            }
        }
        if (mode == 1) {//模式一-序列练习,一共n题-n星/正确率，
            tvReportTotalCount.setText("/" + totalNum + "题");//总共做完得题目
            tvReprotFinishCounts.setText(String.valueOf(correctNum));//正确题目个数
            if (tollgateStatus == 0) {//关卡未通过为0
                // For a failed stage, the next-stage text still appears when the returned tollgate
                // is "0"; on tap, initGestureDetector then shows the topic_serize_not_pass toast
                // instead of opening anything.
                if (updateResult.getTollgate().equals("0")) {
                    tvReportMorePractice.setText(getResources()
                            .getString(R.string.topic_report_next_tollgate));
                } else {
                    tvReportMorePractice.setText(getResources()
                            .getString(R.string.topic_report_practice_agin));
                }
            } else {//如果返回得id为空则没有下一个关卡
                // A non-empty tollgate here becomes the tollgateId that initGestureDetector passes
                // to the next TopicActivity.
                if (!updateResult.getTollgate().equals("")) {
                    tvReportMorePractice.setText(getResources().getString(R.string.topic_report_next_tollgate));
                } else {
                    tvReportMorePractice.setText(getResources().getString(R.string.topic_report_not_next_tollgate));
                }
            }
            // Modes 1 and 2 always use the pass background, whatever the score.
            levelIndex = levelPass;
            // Lights stars for statuses 2 to 4 and starts their animation; status 0 or 1 leaves
            // all three unlit.
            showStars(tollgateStatus);
            // Float division keeps the fraction: 3 correct of 4 gives 0.75, times 100 is 75. A
            // totalNum of 0 gives NaN or infinity, which the int cast turns into 0 or
            // Integer.MAX_VALUE.
            final int progress = (int) ((((float) correctNum / (float) totalNum))*100);
            // 660 is the animation length in milliseconds, passed as count.
            animateCircle(circleViewTopicReport,660,progress);
        } else if (mode == 2) {//模式二-专项练习
            //一共n题-进入第几个章节
            tvReportTotalCount.setText("/" + totalNum + "题");
            tvReprotFinishCounts.setText(String.valueOf(correctNum));
            String treeLevel = updateResult.getTreeLevel();
            // A null treeLevel would make the String switch throw, so the result must carry one.
            switch (treeLevel) {
                case "0":
                    //进入下一节
                    tvReportMorePractice.setText(getResources().getString(R.string.topic_report__go_next_class) + "\t" + updateResult.getSeriesDirTitle());
                    // Each time a mode 2 result with treeLevel 0 is shown, the stored
                    // lastExpandGrounIndex goes up by one, for example from 2 to 3.
                    int lastExpandGrounIndex = PreferenceStore.getInt("lastExpandGrounIndex");
                    PreferenceStore.putValue("lastExpandGrounIndex",lastExpandGrounIndex+1);
                    break;

                case "1":
                    //进入下一课
                    tvReportMorePractice.setText(getResources().getString(R.string.topic_report_go_next_chapters) + "\t" + updateResult.getSeriesDirTitle());

                    break;
                default:
                    //已是末级
                    tvReportMorePractice.setText(getResources().getString(R.string.topic_report_not_next_special));
                    break;
            }
             final int progress = (int) ((((float) correctNum / (float) totalNum))*100);
            animateCircle(circleViewTopicReport,660,progress);
            levelIndex = levelPass;
        } else if (mode == 5) {//模式五-能力标签评测
            // Mode 5 shows a score with a unit instead of a count, and lists the abilities
            // gathered in strAbility.
            tvReprotTotalFinishTxt.setText(getResources().getString(R.string.topic_report_score_is));
            tvReportTotalCount.setText("分");
            tvReprotFinishCounts.setText(String.valueOf(resultScore));
            tvReportNeedImproveTxt.setText(strAbility);
        } else if (mode == 6) {//模式六
            // resultTime must parse as an integer number of milliseconds; a non-numeric string
            // makes parseInt throw.
            tvReportUseTiem.setText(getResources().getString(R.string.topic_use_time)+formatTime(Integer.parseInt(updateResult.getResultTime())));
            tvReprotTotalFinishTxt.setText("");
            tvReportTotalCount.setText("分");
            tvReprotFinishCounts.setText(String.valueOf(resultScore));
            // 85 or more is perfect, 70 to 84 good, 61 to 69 pass, and 60 or less fail, because
            // the pass test is strictly greater than 60.
            if (resultScore >= 85) {
                levelIndex = levelPerfect;
            } else if (resultScore >= 70) {
                levelIndex = levelGood;
            } else if (resultScore > 60) {
                levelIndex = levelPass;
            } else {
                levelIndex = levelFail;
            }
        }
        // Every mode reaches this call, so levelIndex must be a valid index from 0 to 3.
        setResultBackground(levelIndex);
    }
    /**
     * Starts after a 300 ms delay. ObjectAnimator then moves the view's percent property from 0 to
     * progress linearly over count ms, through the setter named for that property.
     */
    private void animateCircle(final MyCircleView circleView, final int count, final int progress){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animatorPercent = ObjectAnimator.ofFloat(circleView, "percent", 0, progress);
                animatorPercent.setInterpolator(new LinearInterpolator());
                animatorPercent.setDuration(count);
                animatorPercent.start();
            }
        },300);

    }
    /**
     * Turns milliseconds into zero-padded hh:mm:ss. For example, 3725000 gives 3725 s, then 62 min
     * 5 s, then 1 h 2 min, so 01:02:05. Any value from 1 to 1999 shows 00:00:01, 0 shows 00:00:00,
     * and 100 hours or more print with three digits.
     */
    public String formatTime(int ms){
        int hour = 0;
        int second = ms / 1000;
        if(ms<=1000&&ms>0){
           second = 1;
        }
        int minute;
        if (second>=60){
            minute = second / 60;
            second %= 60;
        } else {
            minute = 0;
        }
        if (minute>=60){
            hour = minute / 60;
            minute %= 60;
        }

        String strHour = hour < 10 ? "0" + hour : "" + hour;//小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute;//分钟
        String strSecond = second < 10 ? "0" + second : "" + second;//秒
       return strHour+":"+strMinute+":"+strSecond;
    }
    /**
     * Sets the filled-star image on as many stars as the status gives (2 lights one, 3 two, 4
     * three), then onQuit animates them in turn, starting with the first.
     */
    private void showStars(int tollgateStatus) {
        if (tollgateStatus == 2) {
            ivStar1.setBackgroundResource(R.mipmap.star_topic_report_true);
            onQuit();
        } else if (tollgateStatus == 3) {
            ivStar1.setBackgroundResource(R.mipmap.star_topic_report_true);
            ivStar2.setBackgroundResource(R.mipmap.star_topic_report_true);
            onQuit();
        } else if (tollgateStatus == 4) {
            ivStar1.setBackgroundResource(R.mipmap.star_topic_report_true);
            ivStar2.setBackgroundResource(R.mipmap.star_topic_report_true);
            ivStar3.setBackgroundResource(R.mipmap.star_topic_report_true);
            onQuit();
        }
    }

    private void onQuit() {
        // Waits 800 ms before the first star pulses; animateStar then chains the rest.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateStar(ivStar1);
            }
        }, 800);
    }

    /**
     * Pulses a star to 1.5 times its size and back over 300 ms. When the pulse ends, the listener
     * picks the next star from tollgateStatus: status 3 goes from star 1 to 2, and status 4 from 1
     * to 2 to 3.
     */
    private void animateStar(final ImageView star) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(star, "scaleX", 1, 1.5f, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(star, "scaleY", 1, 1.5f, 1);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(300);
        animatorSet.play(scaleX).with(scaleY);
        // The listener is added after start, but the end of a 300 ms animation comes on a later
        // frame, so onAnimationEnd is still received.
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Status 2 matches neither branch, so a single star stops after its own pulse.
                if (star.equals(ivStar1) && tollgateStatus == 3) {
                    animateNextStar(ivStar2);
                } else if (tollgateStatus == 4) {
                    if (star.equals(ivStar1)) {
                        animateNextStar(ivStar2);
                    } else if (star.equals(ivStar2)) {
                        animateNextStar(ivStar3);
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * Leaves a 160 ms gap between two star pulses.
     */
    private void animateNextStar(final ImageView star) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateStar(star);
            }
        }, 160);
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * index picks the matching page background and result badge; both arrays are ordered perfect,
     * good, pass, fail.
     */
    private void setResultBackground(int index) {
        rlTopicMainBg.setBackgroundResource(bgImages[index]);
        ivReportScoreLevel.setBackgroundResource(resultImages[index]);
    }

    /**
     * Shows or hides blocks for modes 1, 2, 5 and 6, while other modes keep the layout file's
     * visibility. Mode 6 sets no title; it only shows the title block and the level badge.
     */
    private void setupByMode(int mode) {
        switch (mode) {
            case 1:
                setTitleRes(R.string.library_sequence_practice);
                llStarsLayout.setVisibility(View.VISIBLE);
                tvReportUseTiem.setVisibility(View.GONE);
                break;
            case 2:
                setTitleRes(R.string.library_special_practice);
                llStarsLayout.setVisibility(View.GONE);
                tvReportUseTiem.setVisibility(View.GONE);
                break;
            case 5:
                setTitleRes(R.string.library_evaluation);
                llReportNeedImprove.setVisibility(View.VISIBLE);
                tvReportMorePractice.setVisibility(View.GONE);
                llReportTwoButton.setVisibility(View.VISIBLE);
                llStarsLayout.setVisibility(View.GONE);
                tvReportUseTiem.setVisibility(View.GONE);
                break;
            case 6:
                llReportTitle.setVisibility(View.VISIBLE);
                ivReportScoreLevel.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setTitleRes(int resids) {
        String strTitle = getResources().getString(resids);
        tvReportActionbarTitle.setText(strTitle);
    }

    @OnClick({R.id.iv_report_actionbar_left, R.id.tv_share, R.id.tv_report_more_practice, R.id.tv_report_more_practice_small, R.id.tv_report_into_classes, R.id.ll_report_check_result, R.id.ll_report_check_wrong_analysis, R.id.ll_report_share_these_topics})
    public void onClick(View view) {
        switch (view.getId()) {
            // initGestureDetector may start the next TopicActivity or finish on its own; finish
            // runs here afterwards in either case.
            case R.id.tv_report_more_practice:  //进入下一节点/课程
                initGestureDetector();
                finish();
                break;
            case R.id.tv_report_more_practice_small:
                finish();
                break;
            // mode is passed as the argument tagged actionIdRule, which the ClickTrack rule is
            // matched against.
            case R.id.tv_share:
                shareTopic(mode);
                break;
            // Posts ChangeClassfyEvent with 0 on the default EventBus, then closes.
            case R.id.tv_report_into_classes:
                EventBus.getDefault().post(new ChangeClassfyEvent(0));
                finish();
                break;
            case R.id.ll_report_check_result:
                setActionBarListeners();
                break;
            case R.id.ll_report_check_wrong_analysis:
                initPointcuts();
                break;
            case R.id.iv_report_actionbar_left:
                finish();
                break;
        }
    }

    /**
     * Does not run a body directly. It packs the activity, the boxed argument and a join point
     * into TopicReportActivityInvoker, then lets AbsoluteAspect.checkClick handle the call
     * together with the ClickTrack annotation.
     */
    @ClickTrack(actionIdRule = "1-93,2-95", desc = "结果页页分享", tag = "actionIdRule")
    private void shareTopic(@ParamTrack(tagName = "actionIdRule") int actionIdRule) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(actionIdRule));
            Object[] args = {this, Conversions.intObject(actionIdRule), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new TopicReportActivityInvoker(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = TopicReportActivity.class.getDeclaredMethod("shareTopic", int.class).getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw TopicReportActivity.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Opens the share dialog with shareData and shareParams only after the share request has
     * filled shareData; with an empty map it does nothing.
     */
    static final void adviseShowResult(TopicReportActivity activity, int actionIdRule, JoinPoint joinPoint) {
        if (activity.shareData != null && activity.shareData.size() > 0) {
            new ShareDialogView(activity, R.style.Dialog, activity, activity.shareData, activity.shareParams).show();
        }
    }

    /**
     * Opens TopicActivity with mode 11 and the report mode as the type string. Mode 1 adds the
     * stage id and mode 2 adds the series id; a null tollgateId becomes the text null through
     * string concatenation.
     */
    private void setActionBarListeners() {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 11);
        bundle.putString("type", (mode + ""));
        if (mode == 1) {
            bundle.putString("tollgateId", (tollgateId + ""));
        } else if (mode == 2) {
            bundle.putString("seriesDirId", thisSeriesDirId);
        }
        openActivity(TopicActivity.class,bundle);
    }

    /**
     * Mode 1 opens the next stage unless tollgate is "0" or empty, and mode 2 opens the next
     * section unless its id is empty. Other modes open TopicActivity with only mode and time.
     * Every key goes into the shared extrasBundle field.
     */
    private void initGestureDetector() {
        if (mode == 1) {
            String tollgate = updateResult.getTollgate();
            switch (tollgate) {
                // A tollgate of "0" shows a toast and closes the screen without starting anything.
                case "0":
                    ToastUtils.showToast(getResources().getString(R.string.topic_serize_not_pass));
                    finish();
                    return;
                case "":
                    finish();
                    return;
                default:
                    extrasBundle.putString("tollgateId", updateResult.getTollgate());
                    break;
            }
        } else if (mode == 2) {
            // seriesDirId must not be null, since length is called on it.
            String seriesDirId = updateResult.getSeriesDirId();
            if (seriesDirId.length() <=0){
                finish();
                return;
            }
            extrasBundle.putString("seriesDirId", updateResult.getSeriesDirId());
            extrasBundle.putString("treeLevel", updateResult.getTreeLevel());
        }
        extrasBundle.putInt("mode", mode);
        // Passes on the time extra this screen was started with, or 0 if it is absent.
        extrasBundle.putInt("time", getIntent().getIntExtra("time", 0));
        Intent intent = new Intent(this, TopicActivity.class);
        intent.putExtras(extrasBundle);
        startActivity(intent);
    }

    /**
     * Opens TopicActivity with mode 13, carrying the report mode and updateResult's answer id as
     * strings; updateResult must already be set.
     */
    private void initPointcuts() {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", 13);
        bundle.putString("type", mode + "");
        bundle.putString("answerId", (updateResult.getAnswerId()+""));
        openActivity(TopicActivity.class,bundle);
    }




    /**
     * The cast to the caller's type parameter is unchecked under erasure, so any Throwable leaves
     * without being declared or wrapped. The RuntimeException return type only lets callers write
     * throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
