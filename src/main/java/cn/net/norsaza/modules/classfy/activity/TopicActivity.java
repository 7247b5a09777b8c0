package cn.net.norsaza.modules.classfy.activity;

import java.lang.annotation.Annotation;
import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.dialog.DialogHelper;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.comm.listener.ValueCallback;
import cn.net.norsaza.comm.manager.LoadingHelper;
import cn.net.norsaza.comm.widget.ShareDialogView;
import cn.net.norsaza.comm.widget.SimpleEllipseTextView;
import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.commbll.widget.CustomerDialog;
import cn.net.norsaza.commbll.widget.DoubleTapGestureHandler;
import cn.net.norsaza.modules.classfy.adpater.AnswerCardAdapter;
import cn.net.norsaza.modules.classfy.adpater.TopicFragmentAdapter;
import cn.net.norsaza.modules.classfy.callback.ClassStateCallback;
import cn.net.norsaza.modules.classfy.event.CailiaotAnsweRightEvent;
import cn.net.norsaza.modules.classfy.event.ChildCardPosEvent;
import cn.net.norsaza.modules.classfy.event.ChildPosCollectEvent;
import cn.net.norsaza.modules.classfy.event.IsFirstAnswerWrongEvent;
import cn.net.norsaza.modules.classfy.event.IsLastChildEvent;
import cn.net.norsaza.modules.classfy.event.LastAnswerRightEvent;
import cn.net.norsaza.modules.classfy.event.PageStateEvent;
import cn.net.norsaza.modules.classfy.event.RefreshCollectSubjectFragmentEvent;
import cn.net.norsaza.modules.classfy.event.RefreshTopicDiscussListEvent;
import cn.net.norsaza.modules.classfy.event.SubmitAnswerSuccessEvent;
import cn.net.norsaza.modules.classfy.event.TopicCountEvent;
import cn.net.norsaza.modules.classfy.fragment.PagerFragment;
import cn.net.norsaza.modules.classfy.presenter.TopicListPresenter;
import cn.net.norsaza.modules.classfy.widget.InnerGridView;
import cn.net.norsaza.modules.entity.AnswerSubmitDTO;
import cn.net.norsaza.modules.entity.AnswerUpdateListData;
import cn.net.norsaza.modules.entity.ShareDataBean;
import cn.net.norsaza.modules.entity.TopicCailiaoBean;
import cn.net.norsaza.modules.entity.TopicCardTypeBean;
import cn.net.norsaza.modules.entity.TopicListDataBean;
import cn.net.norsaza.modules.entity.rep.TopicFragmentBean;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.GsonUtil;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.ScreenUtil;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.annotation.ParamTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.statusbar.DimenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 做题界面
 */
public class TopicActivity extends BaseActivity implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, ValueCallback {
    /**
     * Each pair holds, for one tracked method, its ClickTrack annotation (read by reflection on
     * first use) and its static join-point descriptor (built once at class load); indexes 0 to 4
     * belong to shareTopic, collectThisTopic, showAnswerCard, uploadSubmitEvent and
     * closeCardWindow in that order.
     */
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$1;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static Annotation ajc$anno$2;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static Annotation ajc$anno$3;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static Annotation ajc$anno$4;
    private static JoinPoint.StaticPart ajc$tjp_4;

    static {
        // Runs when the class loads, so every static join-point descriptor exists before the first
        // tracked click.
        ajc$preClinit();
    }

    /**
     * Uses AspectJ's Factory to describe each tracked method as a method-execution join point,
     * giving its name, declaring type, parameter types and names, and void return.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("TopicActivity.java", TopicActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "shareTopic", "cn.net.norsaza.modules.classfy.activity.TopicActivity", "int", "mode", "", "void"), 100);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "collectThisTopic", "cn.net.norsaza.modules.classfy.activity.TopicActivity", "int", "topicIndex", "", "void"), 101);
        ajc$tjp_2 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showAnswerCard", "cn.net.norsaza.modules.classfy.activity.TopicActivity", "int:int", "oritention:mode", "", "void"), 102);
        ajc$tjp_3 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "uploadSubmitEvent", "cn.net.norsaza.modules.classfy.activity.TopicActivity", "int", "mode", "", "void"), 103);
        ajc$tjp_4 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "closeCardWindow", "cn.net.norsaza.modules.classfy.activity.TopicActivity", "android.widget.PopupWindow:int", "cardPopupWindow:mode", "", "void"), 104);
    }

    /**
     * Holds the id of the question last touched; onClick, onPageSelected, showShareDialog and the
     * collect path overwrite it, and the tracking source paths are built as "/<exerciseId>/2".
     */
    @FieldTrack(fieldName = "refId") private long exerciseId;
    /**
     * Never changed in this class; read only as the tracked refType field.
     */
    @FieldTrack(fieldName = "refType") private long refType = 2L;
    @BindView(R.id.ll_topic_rootview) LinearLayout llTopicRootview;
    @BindView(R.id.tv_title) SimpleEllipseTextView tvTitle;
    @BindView(R.id.iv_right) ImageView ivRight;
    @BindView(R.id.ll_topic_bottom_rootview) LinearLayout llTopicBottomRootview;
    @BindView(R.id.ll_topic_card_layout) LinearLayout llTopicCardLayout;
    @BindView(R.id.ll_topic_collect_layout) LinearLayout llTopicCollectLayout;
    @BindView(R.id.ll_topic_next_layout) LinearLayout llTopicNextLayout;
    @BindView(R.id.ll_topic_remove_layout) LinearLayout llTopicRemoveLayout;
    @BindView(R.id.rl_loading) RelativeLayout rlLoading;
    @BindView(R.id.rl_topic_viewpager_root) RelativeLayout rlTopicViewPagerRoot;
    @BindView(R.id.viewpager_topic) ViewPager viewpagerTopic;
    @BindView(R.id.tv_topic_collect) TextView tvTopicCollect;
    @BindView(R.id.tv_topic_card_total) TextView tvTopicTotal;
    @BindView(R.id.tv_topic_card) TextView tvTopicCard;
    @BindView(R.id.iv_topic_collect_ic) ImageView ivTopicCollectIc;
    @BindView(R.id.iv_topic_remove_ic) ImageView ivTopicRemoveIc;
    @BindView(R.id.iv_topic_next_ic) ImageView ivTopicNextIc;
    @BindView(R.id.tv_topic_next) TextView tvTopicNext;
    @BindView(R.id.tv_topic_remove) TextView tvTopicRemove;
    @BindView(R.id.iv_topic_card_ic) ImageView ivTopicCardIc;
    @BindView(R.id.iv_left) ImageView ivLeft;
    @BindView(R.id.guide_view) RelativeLayout guideView;
    private TopicFragmentAdapter pagerAdapter;
    private TopicListPresenter topicPresenter;
    private LoadingHelper loadingHelper;
    /**
     * Zero-based ViewPager page index, assigned only in onPageSelected.
     */
    private int currentPos = 0;//当前是第几道题
    /**
     * Index of the shown child inside a type-4 question; the fragment pages children itself, so
     * most callers read it again from the fragment before use.
     */
    private int childPos = 0;//当前材料题的第几道子题
    private TopicListDataBean currentBean;//当前的题
    private TopicCailiaoBean currentCailiaoBean;//当前题的子题
    /**
     * Indexed directly by mode in setupByMode; entries 0 and 9 are empty.
     */
    private String[] titles = {"",
            "顺序练习",
            "专项练习",
            "专项练习",
            "随堂测试",
            "能力评估",
            "模拟考试",
            "错题本",
            "习题收藏",
            "",
            "智能组题",//智能组题10
            "全部解析",
            "考试记录",//考试记录12
            "错题解析"};
    /**
     * Index into titles; 6 is the timed exam, 7 the wrong-question book, 8 collected questions,
     * and 11 and 13 the analysis modes listed in the table.
     */
    private int mode;//模式-不同的标题，不同的任务

    /* Bundle数据 */
    private Bundle bundle;
    private String seriesDirId = "";//系列字典id
    private String treeLevel = "";
    /**
     * Defaults to "0" when the extra is absent; sent as tollgate in mode 1 and used for the mode 1
     * browse path.
     */
    private String tollgateId = "0";//关卡id
    private String subMajorId = "";
    /**
     * Sort number of the question or child now shown; handed to CardAdapter as currentSort when
     * the answer card opens.
     */
    private int exercisesSort;//第几道题---
    PopupWindow cardWindow;
    /**
     * Created on first use in startAutoNext and reused afterwards.
     */
    private AutoNextTimer autoNextTimer;//自动移到下一题的定时器

    @BindView(R.id.rl_actionbar) RelativeLayout rlActionbar;
    @BindView(R.id.iv_actionbar_pause) ImageView ivActionbarPause;
    @BindView(R.id.tv_actionbar_time) TextView tvActionbarTime;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_topic;
    }

    @Override
    protected boolean isActionBarStyle() {
        return false;
    }

    protected void initInjector() {
        // not use
    }

    /**
     * The loading helper is created first because the retry listener and setLoadState use it.
     * Actions stay disabled until getTotalCount sees a question count. The extras are read before
     * setupByMode, which needs the exam time for mode 6. The intent must carry extras, and a
     * missing mode reads as 0, which selects the empty title. Mode 11 enables its actions at once
     * and starts the card counter at 1.
     */
    @Override
    protected void initData() {
        super.initData();
        initLoadingView();
        setActionsClickable(false);
        bundle = getIntent().getExtras();
        mode = bundle.getInt("mode");
        seriesDirId = bundle.getString("seriesDirId", seriesDirId);
        treeLevel = bundle.getString("treeLevel", treeLevel);
        tollgateId = bundle.getString("tollgateId", "0");
        subMajorId = bundle.getString("subMajorId ", "");
        setupByMode(mode);
        topicPresenter = new TopicListPresenter(this, bundle);
        ClassStateCallback dataSource = createDataSource();
        pagerAdapter = topicPresenter.createAdapter(getSupportFragmentManager(), dataSource);
        viewpagerTopic.setAdapter(pagerAdapter);
        viewpagerTopic.addOnPageChangeListener(this);
        if (mode == 11) {
            setActionsClickable(true);
            tvTopicCard.setText("1");
        }
        initGestureDetector();
    }

    private void initGestureDetector() {
        // Shows the left/right swipe guide only in modes 1 and 2, and only while the stored flag
        // is false. The flag is written as soon as the guide appears, so it shows once even if the
        // screen closes before it is tapped. Alpha 200 of 255 lets the page show through.
        boolean upMoveTopic = PreferenceStore.getBoolean("guideTopicLeftRightScroll", false);
        if ((mode == 1 || mode == 2) && !upMoveTopic) {
            // show guide image
            guideView.setVisibility(View.VISIBLE);
            guideView.getBackground().setAlpha(200);
            PreferenceStore.put("guideTopicLeftRightScroll", true);
        }
    }

    private void setupByMode(int mode) {
        // Mode 6 shows the pause icon and the clock. Modes 7, 8 and 9 hide the answer-card button;
        // 7 and 9 also hide the next button, and 7 shows the remove-from-wrong-book button
        // instead.
        if (mode == 6) {
            ivActionbarPause.setVisibility(View.VISIBLE);
            tvActionbarTime.setVisibility(View.VISIBLE);
            // The bundle gives minutes; for example, time 90 gives 90 × 60 × 1000 = 5,400,000 ms,
            // shown as 01:30:00 until the clock starts in getTotalCount.
            remainingTime = bundle.getInt("time") * 60 * 1000;//分钟
            //计时
            tvActionbarTime.setText(formatTime(remainingTime));
        } else if (mode == 7) {//错题本
            llTopicCardLayout.setVisibility(View.GONE);
            llTopicNextLayout.setVisibility(View.GONE);
            llTopicRemoveLayout.setVisibility(View.VISIBLE);
        } else if (mode == 9) {
            llTopicCardLayout.setVisibility(View.GONE);
            llTopicNextLayout.setVisibility(View.GONE);
        } else if (mode == 8) {//习题收藏
            llTopicCardLayout.setVisibility(View.GONE);
        }
        // titles is read straight by mode, so a mode outside 0 to 13 throws
        // ArrayIndexOutOfBoundsException here.
        tvTitle.setText(titles[mode]);
    }

    /**
     * 设置双击标题
     */
    private void initPointcuts() {
        // Only a double tap on the title acts, and single taps are ignored. The double tap reuses
        // onSingleTap, which scrolls the current question back to its top.
        DoubleTapGestureHandler handler = new DoubleTapGestureHandler(this);
        handler.setCallback(new DoubleTapGestureHandler.DoubleTapCallback() {//双击标题返回到题的顶部
            @Override
            public void onSingleTapDetected(MotionEvent event) {
            }

            @Override
            public void onDoubleTapDetected(MotionEvent event) {
                onSingleTap();
            }
        });

        handler.attachTo(tvTitle);
    }

    /**
     * 双击标题跳到标题
     */
    @Override
    protected void onSingleTap() {
        // Scrolls the visible page to its top; a type-4 question scrolls its current child
        // fragment instead, because its content sits inside the child. Nothing happens when no
        // question is loaded at currentPos.
        PagerFragment pagerFragment = pagerAdapter.getCurrentFragment();
        currentBean = topicPresenter.getTopicAt(currentPos);
        if (currentBean != null) {
            if (currentBean.getExercisesType() != 4) {
                pagerFragment.scrollToTop();
            } else //当有子题时
            {
                pagerFragment.getCurrentFragment().scrollToTop();
            }
        }
    }

    /**
     * Tapping the retry view reloads the questions for the current mode through the presenter. The
     * title double-tap handler is installed here too, so it exists from initData onward.
     */
    private void initLoadingView() {
        loadingHelper = LoadingHelper.create(rlLoading, new LoadRetryListener() {
            @Override
            public void setRetryEvent(View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        topicPresenter.loadByMode(mode);
                    }
                });
            }
        });
        initPointcuts();
    }

    /**
     * Before dispatching, the id of the parent question at currentPos goes into exerciseId; for a
     * type-4 question showShareDialog later replaces it with the child's id. The guide overlays
     * share this handler, so it needs the question list already loaded.
     */
    @OnClick({R.id.guide_view_topic, R.id.ll_topic_collect_layout, R.id.ll_topic_card_layout,
            R.id.ll_topic_next_layout, R.id.ll_topic_remove_layout, R.id.iv_right,R.id.guide_view_error})
    public void onClick(View view) {
        //点击某一道题获取该题目id
        exerciseId = topicPresenter.getTopicBean().getData_list().get(currentPos).getExercisesId();
        switch (view.getId()) {
            case R.id.guide_view_topic:
                guideViewTopic.setVisibility(View.GONE);
                break;
            case R.id.guide_view_error:
                guideViewError.setVisibility(View.GONE);
                break;
            case R.id.ll_topic_collect_layout://收藏
                showCollectGuide();
                collectThisTopic(currentPos);
                break;
            case R.id.ll_topic_card_layout://答题卡
                //弹出popwindow
                showAnswerCard(0, mode);
                break;
            case R.id.ll_topic_next_layout://下一题
                onNextClicked();
                break;
            case R.id.ll_topic_remove_layout://移除错题本
                removeWrongTopic();
                break;
            case R.id.iv_right://分享
                shareTopic(mode);
                break;
        }
    }

    /**
     * Runs on every collect tap, but shows the collect guide only once and only in modes 1 and 2,
     * setting the flag as soon as the guide appears.
     */
    private void showCollectGuide() {
        boolean collectTopicGuid = PreferenceStore.getBoolean("guideMyCollectTopic", false);
        if ((mode == 1 || mode == 2) && !collectTopicGuid) {
            // show guide image
            guideViewTopic.setVisibility(View.VISIBLE);
            guideViewTopic.getBackground().setAlpha(200);
            PreferenceStore.put("guideMyCollectTopic", true);
        }
    }

    /**
     * 点击分享按钮事件
     */
    @ClickTrack(actionIdRule = "1-92,2-94", desc = "答题页分享", refType = 2, tag = "actionIdRule")//分享
    private void shareTopic(@ParamTrack(tagName = "actionIdRule") int mode) {
        // Builds a runtime join point for this call with mode as its argument and wraps it with
        // the argument array into a ProceedingJoinPoint. It passes that, with the ClickTrack
        // annotation, to AbsoluteAspect.checkClick. The annotation is read by reflection only on
        // the first call and cached in ajc$anno$0 after that. Any Throwable, checked or not, is
        // rethrown unchanged through rethrow$.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, Conversions.intObject(mode));
            Object[] args = {this, Conversions.intObject(mode), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new TopicActivityInvokerR(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = TopicActivity.class.getDeclaredMethod("shareTopic", int.class).getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw TopicActivity.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Opens the share flow and then sets the source location to "/<exerciseId>/2". showShareDialog
     * sets exerciseId before it returns, so for a type-4 question the path carries the child's id,
     * for example "/5021/2".
     */
    static final void shareTopicAdvice(TopicActivity activity, int mode, JoinPoint joinPoint) {
        activity.showShareDialog();
        AspectLibApp.setSourceLocationURL("/" + activity.exerciseId + "/2");
    }

    /**
     * shareData is replaced with the server's share content on each successful fetch; shareParams
     * keeps the same map and has its keys overwritten for each share.
     */
    private HashMap<String, Object> shareData = new HashMap<>();
    private HashMap<String, Object> shareParams = new HashMap<>();
    /**
     * Chooses the id to share: the question at currentPos, or for a type-4 question the child the
     * fragment is showing. It then requests share content with scene 3 and resource type 2, and
     * mode 2 adds its series and tree ids. The dialog opens only when that request succeeds.
     * currentBean is loaded here when no page change has set it yet.
     */
    public void showShareDialog() {
        if (currentBean == null) {
            currentBean = topicPresenter.getTopicAt(currentPos);
        }
        if (currentBean.getExercisesType() != 4) {
            exerciseId = currentBean.getExercisesId();
        } else{
            childPos = pagerAdapter.getCurrentFragment().getCurrentChildPos();
            currentCailiaoBean = currentBean.getExercisesList().get(childPos);
            exerciseId = currentCailiaoBean.getExercisesId();
        }
        Map<String, Object> data = RequestParams.create();
        data.put("sceneType", "3");
        data.put("resourceType", "2");
        data.put("refId", exerciseId);
        Log.e("TopicActivity", "refId== "+exerciseId);

        if (mode == 2)//专项练习分享
        {
            data.put("seriesDirId", seriesDirId+"");
            data.put("treeLevel", treeLevel+"");
        }

        shareParams.put("shareType", "2");
        shareParams.put("shareScenes", "3");
        shareParams.put("resourceId", exerciseId);
        shareParams.put("shareSecondType",null);
        courseClassifyModel.fetchShareData(data, new HttpCallback<ShareDataBean>() {
            @Override
            public void onSuccess(ShareDataBean data) {
                shareData = DataConverter.toShareParamMap(data);
                showShareDialogView();
            }
        });
    }

    /**
     * Passes the activity as the ValueCallback, whose onResult does nothing, and tags the dialog
     * with the current fragment's class path and the question id chosen in showShareDialog.
     */
    private void showShareDialogView(){
        ShareDialogView shareDialogView = new ShareDialogView(this,R.style.Dialog,this,shareData,shareParams);
        shareDialogView.setClasspath(pagerAdapter.getCurrentFragment().getClassPath());
        shareDialogView.setRefId(exerciseId+"");
        shareDialogView.setRefType("2");
        shareDialogView.show();
    }

    /**
     * 移除错题本
     */
    private void removeWrongTopic() {
        // In the wrong-question book the id sent for removal is the errorId; for a type-4 question
        // it comes from the child the fragment shows.
        TopicListDataBean exercisesBeanBean = topicPresenter.getTopicBean().getData_list().get(currentPos);
        String removeId = "";
        if (exercisesBeanBean.getExercisesType() != 4) {
            removeId = exercisesBeanBean.getErrorId();
        } else {
            childPos = pagerAdapter.getCurrentFragment().getCurrentChildPos();
            currentCailiaoBean = exercisesBeanBean.getExercisesList().get(childPos);
            removeId = currentCailiaoBean.getErrorId();
        }
        topicPresenter.getDataModel().invalidateSerialTopic(removeId, new HttpCallback<BaseResponse>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                ToastUtils.showToastDelayed(getResources().getString(R.string.operate_failed), 800);
            }

            @Override
            public void onSuccess(BaseResponse data) {
                // A false status is handled like an error: only the failure toast appears and the
                // local list is left as it was.
                if (data.getResponseStatus()) {
                    Log.d("TopicActivity", "移除错题本成功");
                    List<TopicListDataBean> wrongList = topicPresenter.getTopicBean().getData_list();
                    if (wrongList != null && wrongList.size() > 0) {
                        topicPresenter.getTopicBean().getData_list().remove(currentPos);
                        pagerAdapter.notifyDataSetChanged();
                        // Once wrongList has no entries left, the empty message is shown and the
                        // bottom bar and share icon are hidden and made unclickable.
                        if (wrongList.size() < 1) {
                            loadingHelper.showMessage("暂无错题");
                            llTopicBottomRootview.setVisibility(View.GONE);
                            ivRight.setVisibility(View.INVISIBLE);
                            ivRight.setClickable(false);
                        }
                    }
                    Log.d("TopicActivity", "移除错题本成功---currentpos" + currentPos);
                } else {
                    ToastUtils.showToastDelayed(getResources().getString(R.string.operate_failed), 800);
                }
            }
        });
    }

    /**
     * 当点击下一题时
     */
    private void onNextClicked() {
        // On the last question (lastTopicFlag, set through setNextButtonState) the tap submits in
        // modes 1, 2, 5 and 6 and does nothing more in other modes. Otherwise it advances by one
        // question or one child.
        if (lastTopicFlag)
            //如果是最后一题
        {
            // Disabled first so repeated taps cannot start a second submission. The 继续答题 button in
            // submitAnswers and a failed request in showDownloadConfirmDialog enable it again.
            llTopicNextLayout.setClickable(false);
            //提交
            if (mode == 1 || mode == 2 || mode == 5 || mode == 6) {
                submitAnswers();
            }
        } else {
            //否则就到下一道题
            moveToNextTopic(currentPos);
        }
    }

    /**
     * 提交答案
     */
    final void submitAnswers() {
        // The counts must be fresh before the comparison, so countAnswers runs first. Only modes
        // 1, 2, 5 and 6 can submit.
        countAnswers();
        if (mode == 2 || mode == 1 || mode == 5 || mode == 6) {
            // Hand-shown items count as finished here, as in the unfinished total of the dialog
            // title; doneCount is rightCount + wrongCount in modes 1 and 2.
            if ((doneCount + handShowCount) == totalCount) {
                // Nothing is left undone, so the paper is handed in straight away with
                // commitOrExit 1.
                showDownloadConfirmDialog(1, mode);
            } else {
                CustomerDialog.Builder builder = new CustomerDialog.Builder(this);
                // For example, 20 questions with 15 done and 2 hand-shown give 您还有3道题未完成.
                builder.setTitle("您还有" + (totalCount - doneCount-handShowCount) + "道题未完成");
                builder.setMessage("确定现在交卷么");
                builder.setMessageTextSize(R.dimen.font30);
                // 交卷 hands in the unfinished paper, but only with a network connection; without
                // one it shows a toast and leaves the next button disabled.
                builder.setNegativeButton("交卷", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (!NetworkUtils.isConnected(TopicActivity.this)) {
                            ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
                        } else
                            showDownloadConfirmDialog(1, mode);
                    }
                });
                //解除不能再做了的限制
                builder.setPositiveButton("继续答题", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Re-enables the next button that onNextClicked disables before a
                        // submission.
                        llTopicNextLayout.setClickable(true);
                    }
                });
                builder.create().show();
            }
        }
    }

    /**
     * 其它情况的退出对话框,需要判断模式
     */
    private void showExitDialog() {
        // Shown on back in modes other than 7, 8, 9, 11 and 13. The counts are refreshed first
        // because the 退出 handler compares them to decide whether unfinished questions remain.
        countAnswers();
        CustomerDialog.Builder builder = new CustomerDialog.Builder(this);
        builder.setTitle("确定退出答题么？");
        builder.setMessage("您的当前进度将会被保存");
        builder.setMessageColor(R.color.color_gray);
        builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Without loaded questions nothing is saved or sent, but the screen still closes.
                if (topicPresenter.getTopicBean()!=null){
                    // When right, wrong and hand-shown counts add up to the total, nothing is left
                    // unanswered.
                    if (totalCount == rightCount + wrongCount+handShowCount) {//完成的数目等于提交的数目
                        topicPresenter.getTopicBean().setHasUnFinishTopics(false);//自然也没有未做题
                    } else {
                        topicPresenter.getTopicBean().setHasUnFinishTopics(true);
                    }
                    //有未提交的题
                    topicPresenter.getTopicBean().setHasSubmitFailTopics(true);
                    //记录上次做到的位置
                    topicPresenter.getTopicBean().setLastParentPos(currentPos);
                    // For a type-4 question the child index is saved as well, so showResumeDialog
                    // can reopen the same child.
                    if (topicPresenter.getDataList().get(currentPos).getExercisesType() == 4) {
                        topicPresenter.getTopicBean().setLastChildPos(pagerAdapter.getCurrentFragment().getCurrentChildPos());
                    }
                    //保存记录
                    topicPresenter.saveExamRecord();
                    // The partial answers are sent with commitOrExit 0, and finish() runs as soon
                    // as this call returns, without waiting for the reply.
                    showDownloadConfirmDialog(0, mode);//未做完就退出
                }

                finish();
            }
        });
        builder.setPositiveButton("继续答题", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 退出考试后重进时，提示是否重新开始还是继续
     */
    private void showResumeDialog() {
        // getTotalCount offers this in modes 1 and 2 when the saved record has unfinished and
        // unsubmitted questions. 重新开始 asks the presenter for a fresh set with requestData(mode,
        // 1), and 继续 jumps to the saved page and child.
        final DialogHelper dialogHelper = new DialogHelper(this);
        dialogHelper.showAlertWithButton("您有上次未完成的练习", "是否继续？", "重新开始", "继续", false,
                new DialogHelper.ButtonCallback() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        topicPresenter.requestData(mode, 1);//开始新的考试
                    }

                    @Override
                    public void onConfirm() {
                        viewpagerTopic.setCurrentItem(topicPresenter.getTopicBean().getLastParentPos());
                        // currentPos is read after setCurrentItem, relying on onPageSelected to
                        // have moved it to the saved page; if that page was already current,
                        // currentPos already matches.
                        if (topicPresenter.getDataList().get(currentPos).getExercisesType() == 4) {
                            pagerAdapter.getCurrentFragment().switchChildPage(topicPresenter.getTopicBean().getLastChildPos());
                        }
                    }
                });
    }

    /**
     * 统计答案，给提交答案用
     */
    private void countAnswers() {
        // Resets every counter, rebuilds the presenter's submit list into answerList, then counts
        // by mode. Modes 5 and 6 count only done (ANSWER_DID) and hand-shown items. Modes 1, 2 and
        // 11 count right, wrong and hand-shown items, with done = right + wrong. Any other mode
        // leaves every count but totalCount at 0. For example, in mode 1, 10 items with 4 right, 3
        // wrong and 1 hand-shown give doneCount 7 and handShowCount 1.
        handShowCount = 0;
        rightCount = 0;
        wrongCount = 0;
        doneCount = 0;
        topicPresenter.buildAnswerSubmitList();
        answerList = topicPresenter.getAnswerSubmitList();
        // totalCount comes from the submit list, not from the number of pages.
        totalCount = answerList.size();
        if (mode == 6 || mode == 5) {//模拟考试\能力评估
            for (int i = 0; i < answerList.size(); i++) {
                if (answerList.get(i).isHandShow()) {
                    handShowCount++;
                }
                if (answerList.get(i).getState() == TopicListDataBean.ANSWER_DID) {
                    doneCount++;
                }
            }
        } else if (mode == 1 || mode == 2 || mode == 11) {
            for (int i = 0; i < answerList.size(); i++) {
                if (answerList.get(i).isHandShow()) {
                    handShowCount++;
                }
                int did = answerList.get(i).getState();
                if (did == TopicListDataBean.ANSWER_RIGHT) {
                    rightCount++;
                } else if (did == TopicListDataBean.ANSWER_WRONG) {
                    wrongCount++;
                }
            }
            doneCount = rightCount + wrongCount;
        }
    }

    /**
     * 收藏或者取消收藏当前题
     */
    @ClickTrack(ao = 11)
    private void collectThisTopic(int topicIndex) {
        // Same tracking wrapper as shareTopic, with topicIndex as the join-point argument and the
        // annotation cached in ajc$anno$1.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, Conversions.intObject(topicIndex));
            Object[] args = {this, Conversions.intObject(topicIndex), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new TopicActivityInvokerS(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = TopicActivity.class.getDeclaredMethod("collectThisTopic", int.class).getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw TopicActivity.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Toggles the collection of the question shown: state 0 adds it by exercise id, state 1
     * removes it by collection id, and any other value does nothing. topicIndex is not read; the
     * question comes from currentPos, and for type 4 from the child the fragment shows.
     */
    static final void collectTopicAdvice(TopicActivity activity, int topicIndex, JoinPoint joinPoint) {
        // currentBean and currentCailiaoBean must be set before addCollection or removeCollection
        // runs, because both read them and their reply handlers update them.
        activity.currentBean = activity.topicPresenter.getDataList().get(activity.currentPos);
        if (activity.currentBean.getExercisesType() != 4) {
            if (activity.currentBean.getCollection() == 0) {
                activity.addCollection(activity.currentBean.getExercisesId() + "");
            } else if (activity.currentBean.getCollection() == 1) {
                activity.removeCollection(activity.currentBean.getCollectionId() + "");
            }
        } else {
            activity.childPos = activity.pagerAdapter.getCurrentFragment().getCurrentChildPos();
            activity.currentCailiaoBean = activity.currentBean.getExercisesList().get(activity.childPos);
            if (activity.currentCailiaoBean.getCollection() == 0) {
                activity.addCollection(activity.currentCailiaoBean.getExercisesId() + "");
            } else if (activity.currentCailiaoBean.getCollection() == 1) {
                activity.removeCollection(activity.currentCailiaoBean.getCollectionId() + "");
            }
        }

    }

    /**
     * Written only by countAnswers and read by the card, the exit dialog and the submit path, so
     * each of those refreshes them first.
     */
    private int totalCount = 0;
    private int doneCount = 0;
    private int wrongCount = 0;
    private int rightCount = 0;
    private int handShowCount = 0;

    /**
     * 显示答题卡--需要分不同的模式显示，oritention为0、1时使用不同的弹出动画
     */
    @ClickTrack(actionIdRule = "1-108,2-109", desc = "答题卡呼出", refType = 2, tag = "actionIdRule")//答题卡
    private void showAnswerCard(int oritention, @ParamTrack(tagName = "actionIdRule") int mode) {
        // Same tracking wrapper as shareTopic, with oritention and mode as arguments and the
        // annotation cached in ajc$anno$2.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_2, this, this, Conversions.intObject(oritention), Conversions.intObject(mode));
            Object[] args = {this, Conversions.intObject(oritention), Conversions.intObject(mode), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new TopicActivityInvokerT(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$2;
            if (annotation == null) {
                annotation = TopicActivity.class.getDeclaredMethod("showAnswerCard", int.class, int.class).getAnnotation(ClickTrack.class);
                ajc$anno$2 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw TopicActivity.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Builds the answer card as a popup. The counts are refreshed, rows are hidden by mode, and
     * the card-type list is filled. The window then shows over the bottom of the root layout, with
     * the activity dimmed to half alpha until it is dismissed.
     */
    static final void showAnswerCardAdvice(TopicActivity activity, int oritention, int mode, JoinPoint joinPoint) {
        View cardView = activity.getLayoutInflater().inflate(R.layout.activity_topic_card, null, false);
        TextView tv_right = (TextView) cardView.findViewById(R.id.tv_card_right_answer);
        TextView tv_wrong = (TextView) cardView.findViewById(R.id.tv_card_wrong_answer);
        TextView tv_not_do = (TextView) cardView.findViewById(R.id.tv_popwindow_not_answer);
        TextView tv_hasDone = (TextView) cardView.findViewById(R.id.tv_popwindow_has_answer);
        LinearLayout llRight = (LinearLayout) cardView.findViewById(R.id.ll_card_right_answer);
        LinearLayout llWrong = (LinearLayout) cardView.findViewById(R.id.ll_card_wrong_answer);
        LinearLayout llNotDo = (LinearLayout) cardView.findViewById(R.id.ll_card_not_answer);
        LinearLayout llHasDone = (LinearLayout) cardView.findViewById(R.id.ll_card_has_answer);
        TextView quit = (TextView) cardView.findViewById(R.id.tv_popwindow_close);//退出
        final TextView submitAnswerCard = (TextView) cardView.findViewById(R.id.tv_take_on_answer_card);//提交
        activity.countAnswers();
        //根据模式改变显示布局
        if (mode == 6 || mode == 5)
            //模拟考试
        {
            // Exam modes 5 and 6 show only the done and not-done counts; for example, 20 in total
            // with 12 done shows 12 and 8.
            llRight.setVisibility(View.GONE);
            llWrong.setVisibility(View.GONE);
            tv_hasDone.setText(String.valueOf(activity.doneCount));
            tv_not_do.setText(String.valueOf(activity.totalCount - activity.doneCount));
        } else if (mode == 1 || mode == 2) {
            // Practice modes 1 and 2 show right, wrong and not-done counts, with not-done = total
            // − right − wrong, so hand-shown items count as not done here.
            llHasDone.setVisibility(View.GONE);
            tv_right.setText(String.valueOf(activity.rightCount));
            tv_wrong.setText(String.valueOf(activity.wrongCount));
            tv_not_do.setText(String.valueOf(activity.totalCount - activity.rightCount - activity.wrongCount));
        } else if (mode == 11) {
            // Mode 11 shows only the right and wrong rows and hides the hand-in button.
            llNotDo.setVisibility(View.GONE);
            submitAnswerCard.setVisibility(View.GONE);
            llHasDone.setVisibility(View.GONE);
            tv_right.setText(String.valueOf(activity.rightCount));
            tv_wrong.setText(String.valueOf(activity.wrongCount));
            tv_not_do.setText(String.valueOf(activity.totalCount - activity.rightCount - activity.wrongCount));
        } else if (mode == 13) {
            // Mode 13 shows only the wrong row, filled with the whole total, and hides the hand-in
            // button.
            llRight.setVisibility(View.GONE);
            llHasDone.setVisibility(View.GONE);
            llNotDo.setVisibility(View.GONE);
            tv_wrong.setText(String.valueOf(activity.totalCount));
            submitAnswerCard.setVisibility(View.GONE);
        }
        // The close link passes cardWindow as it stands when tapped, which is the window created
        // below.
        quit.setOnClickListener(new View.OnClickListener() {//退出答题卡
            @Override
            public void onClick(View v) {
                activity.closeCardWindow(activity.cardWindow, mode);
            }
        });
        // Hand-in from the card goes through submitAnswers, so the unfinished-questions check
        // still applies.
        submitAnswerCard.setOnClickListener(new View.OnClickListener() {
            //交卷
            @Override
            public void onClick(View v) {
                activity.submitAnswers();
            }
        });
        ListView listView = (ListView) cardView.findViewById(R.id.lv_topic_card);
        List<TopicCardTypeBean> answerBeanList = activity.topicPresenter.buildCardTypes(mode);
        // exercisesSort becomes the sort number of the question or child now shown; with no
        // questions loaded it keeps its last value.
        if (activity.topicPresenter.getTopicBean() != null) {
            TopicListDataBean bean = activity.topicPresenter.getTopicBean().getData_list().get(activity.currentPos);
            if (bean.getExercisesType() == 4) {//当前是否是材料
                activity.childPos = activity.pagerAdapter.getCurrentFragment().getCurrentChildPos();//当前在第几道子题
                activity.exercisesSort = bean.getExercisesList().get(activity.childPos).getExercisesSort();//这道子题是第几道子题
            } else {
                activity.exercisesSort = bean.getExercisesSort();//获取当前是第几道题
            }
        }
        listView.setAdapter(activity.new CardAdapter(activity, answerBeanList, activity.exercisesSort));
        // The popup fills the screen below the status bar and action bar; for example, 1920 − 72 −
        // 144 gives 1704 px.
        int windowHeight = ScreenUtil.getScreenHeight(activity) - DimenUtil.getStatusBarHeight(activity) - activity.rlActionbar.getHeight();
        activity.cardWindow = new PopupWindow(cardView, ViewGroup.LayoutParams.MATCH_PARENT, windowHeight);
        activity.cardWindow.setFocusable(true);
        activity.cardWindow.setBackgroundDrawable(new BitmapDrawable());
        // The window is dimmed before it is shown, and the dismiss listener below restores alpha
        // 1.
        activity.setWindowAlpha(0.5f);
        // Both orientations show the window at the bottom and differ only in animation style; any
        // other value builds the window without showing it.
        if (oritention == 0) {
            activity.cardWindow.setAnimationStyle(R.style.popupwindow_gridview_animation);
            activity.cardWindow.showAtLocation(activity.llTopicRootview, Gravity.BOTTOM, 0, 0);
        } else if (oritention == 1) {
            activity.cardWindow.setAnimationStyle(R.style.popupwindow_gridview_animation_right);
            activity.cardWindow.showAtLocation(activity.llTopicRootview, Gravity.BOTTOM, 0, 0);
        }

        activity.cardWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                activity.setWindowAlpha(1f);
            }
        });
        // The tracking source path uses the exerciseId last stored by onClick or a page change.
        AspectLibApp.setSourceLocationURL("/" + activity.exerciseId + "/2");
    }

    @ClickTrack(actionIdRule = "1-112,2-113", desc = "答题卡关闭", refType = 2, tag = "actionIdRule")//退出答题卡
    final void closeCardWindow(PopupWindow cardPopupWindow, @ParamTrack(tagName = "actionIdRule") int mode) {
        // Same tracking wrapper, with the window and mode as arguments and the annotation cached
        // in ajc$anno$4.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_4, this, this, cardPopupWindow, Conversions.intObject(mode));
            Object[] args = {this, cardPopupWindow, Conversions.intObject(mode), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new TopicActivityPopupInvoker(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$4;
            if (annotation == null) {
                annotation = TopicActivity.class.getDeclaredMethod("closeCardWindow", PopupWindow.class, int.class).getAnnotation(ClickTrack.class);
                ajc$anno$4 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw TopicActivity.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Dismisses the window only if it is showing, so a second close tap does nothing more, and
     * then updates the tracking source path.
     */
    static final void closeCardWindowAdvice(TopicActivity activity, PopupWindow cardPopupWindow, int mode, JoinPoint joinPoint) {
        if (cardPopupWindow.isShowing()) {
            cardPopupWindow.dismiss();
        }
        AspectLibApp.setSourceLocationURL("/" + activity.exerciseId + "/2");
    }

    @ClickTrack(actionIdRule = "1-110,2-111", desc = "交卷", refType = 2, tag = "actionIdRule")//交卷
    private void uploadSubmitEvent(@ParamTrack(tagName = "actionIdRule") int mode) {
        // Same tracking wrapper, with mode as the argument and the annotation cached in
        // ajc$anno$3.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, Conversions.intObject(mode));
            Object[] args = {this, Conversions.intObject(mode), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new TopicActivityInvokerV(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$3;
            if (annotation == null) {
                annotation = TopicActivity.class.getDeclaredMethod("uploadSubmitEvent", int.class).getAnnotation(ClickTrack.class);
                ajc$anno$3 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw TopicActivity.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Only updates the tracking source path; showDownloadConfirmDialog is what sends the answers.
     */
    static final void uploadSubmitAdvice(TopicActivity activity, int mode, JoinPoint joinPoint) {
        AspectLibApp.setSourceLocationURL("/" + activity.exerciseId + "/2");
    }
    /**
     * 提交答案
     *
     * @param commitOrExit 0表示未做完就退出，1表示交卷
     */
    private void showDownloadConfirmDialog(int commitOrExit, int mode) {
        // Despite its name, this posts the answers. commitOrExit 1 hands in the paper and opens
        // the report on success, while 0 saves progress on exit. Only a hand-in is recorded
        // through uploadSubmitEvent.
        if (commitOrExit == 1) {
            uploadSubmitEvent(mode);//统计提交答案相关
        }
        TopicFragmentBean topicFragmentBean = topicPresenter.getTopicBean();
        // The counts and answerList are rebuilt here, so a list the caller built earlier is
        // replaced by a fresh one.
        countAnswers();
        // Modes 1 and 2 flag unfinished work when right plus wrong falls short of the total;
        // hand-shown items count as unfinished here.
        if (mode == 1 || mode == 2) {
            if (totalCount == rightCount + wrongCount) {
                topicFragmentBean.setHasUnFinishTopics(false);
            } else {
                topicFragmentBean.setHasUnFinishTopics(true);
            }
        }
        Log.d("TopicActivity","提交答案呢");
        HashMap<String, Object> data = RequestParams.create();
        data.put("customerId", userId);
        data.put("type", mode);
        // Mode 1 sends its tollgate id; mode 2 sends its series id and tree level.
        if (mode == 1) {
            data.put("tollgate", tollgateId);
        }
        if (mode == 2) {
            data.put("seriesDirId", seriesDirId);
            data.put("treeLevel", bundle.getString("treeLevel"));
        }
        long endTime = System.currentTimeMillis();
        // Mode 6 reports the time used in milliseconds since getTotalCount started the clock; for
        // example, a start at 1,000,000 and a submit at 1,900,000 send 900,000.
        if (mode == 6) {
            data.put("resultTime", (endTime - startTime));
        }
        if (commitOrExit == 0)//未完成就退出了
        {
            List<AnswerSubmitDTO> submitDTOsList = new ArrayList<>();
            // On exit, items that are neither answered nor hand-shown (empty customer option) are
            // dropped. Hand-shown items are kept, with state 0, so they do not count as answered.
            for (AnswerSubmitDTO answerSubmitDTO : answerList) {
                if (!answerSubmitDTO.isHandShow())
                {
                    if (answerSubmitDTO.getCustomerOption().equals("")) {
                        continue;
                    }
                }
                if (answerSubmitDTO.isHandShow()) {//手动浏览的题不算作答
                    answerSubmitDTO.setState(0);
                }
                submitDTOsList.add(answerSubmitDTO);
            }
            data.put("exercisesList", GsonUtil.toJson(submitDTOsList));
            data.put("isHand", "0");
        } else if (commitOrExit == 1)//交卷,正常提交
        {
            // On hand-in every item is sent, with hand-shown items reset to state 0; this changes
            // the objects inside answerList.
            for (AnswerSubmitDTO answerSubmitDTO : answerList) {
                if (answerSubmitDTO.isHandShow()) {
                    answerSubmitDTO.setState(0);
                }
            }
            data.put("exercisesList", GsonUtil.toJson(answerList));
            data.put("isHand", "1");
        }
        showLoadingDialog(R.string.topic_submitting_answer);
        Log.d("TopicActivity",GsonUtil.toJson(answerList));
        topicPresenter.getDataModel().getAnswerUpdates(data, new HttpCallback<AnswerUpdateListData>() {
            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                dismissLoadingDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Re-enables the next button so the user can try again; the network toast appears
                // only for a hand-in.
                llTopicNextLayout.setClickable(true);
                dismissLoadingDialog();
                if (commitOrExit == 1) {
                    ToastUtils.showToastDelayed(getResources().getString(R.string.common_network_error), 2000);
                }
            }

            @Override
            public void onSuccess(AnswerUpdateListData data) {
                if (commitOrExit == 1) {
                    // Only a completed hand-in clears the unsubmitted flag; an exit keeps the true
                    // value that showExitDialog set before the record is saved.
                    topicPresenter.getTopicBean().setHasSubmitFailTopics(false);
                }
                topicPresenter.saveExamRecord();//保存本试卷记录
                // Posted in both cases, with the mode, before the report opens.
                EventBus.getDefault().post(new SubmitAnswerSuccessEvent(mode));//发送提交答案成功事件
                if (commitOrExit == 1) {
                    goToReport(data);// 跳转到考试报告
                }
                TopicActivity.this.dismissLoadingDialog();
            }
        });
    }

    /**
     * 跳转到考试报告页面,需要传递总分和系列字典id
     */
    private void goToReport(AnswerUpdateListData answerUpdataListData) {
        // A new bundle for the report. The exam time comes from this.bundle, which holds the
        // intent extras; totalNum comes from the presenter's submit count, and topicWrongCount
        // from the last countAnswers.
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        bundle.putInt("time", this.bundle.getInt("time"));
        bundle.putInt("totalNum", topicPresenter.getAnswerSubmitCount());
        bundle.putString("thiSseriesDirId", seriesDirId);
        bundle.putString("thisGollGateId", tollgateId);
        bundle.putInt("topicWrongCount", wrongCount);
        bundle.putSerializable("answerUpdataListData", answerUpdataListData);
        openActivity(TopicReportActivity.class, bundle);
        // The card window is closed before finish(), since a hand-in can come from its button.
        if (cardWindow != null && cardWindow.isShowing()) {
            cardWindow.dismiss();
        }
        finish();
    }

    /**
     * 使用popwindow时设置窗口透明
     *
     * @param alpha
     */
    @Override
    public void setWindowAlpha(float alpha) {
        // Sets the alpha of the whole window: 0.5 while the answer card is open and 1 when it
        // closes.
        WindowManager.LayoutParams l = getWindow().getAttributes();
        l.alpha = alpha;
        getWindow().setAttributes(l);
    }

    /**
     * True while the shown item is the last one; changed only through setNextButtonState.
     */
    private boolean lastTopicFlag = false;
    /**
     * Time of the last moveToNextTopic call, used for its 200 ms debounce.
     */
    private long lastNextTime = 0;

    /**
     * 从当前题移到下一题或下一道子题
     *
     * @param position 当前题的位置
     */
    private void moveToNextTopic(int position) {
        // Advances one step from position. A plain question moves to the next page unless it is
        // the last one. A type-4 question moves to its next child, or to the next page after its
        // last child. On the last child of the last page it only switches the button to submit.
        currentBean = topicPresenter.getDataList().get(position);
        long currentTimeMillis = System.currentTimeMillis();
        // Calls less than 200 ms after the previous call are ignored, and every call, ignored or
        // not, resets the reference time. For example, taps at 1000, 1150 and 1300 ms advance only
        // once, since each later gap is 150 ms.
        long delay = currentTimeMillis - lastNextTime;
        lastNextTime = currentTimeMillis;
        if (delay > 200 && currentBean != null)//防止抖动
        {
            //当不是材料题时，到下一页，否则切换子页
            if (currentBean.getExercisesType() != 4) {
                if (position + 1 != topicPresenter.getDataList().size())
                    viewpagerTopic.setCurrentItem(position + 1);
            } else {
                PagerFragment pagerFragment = pagerAdapter.getCurrentFragment();
                // The child index comes from the fragment, which pages its children itself; the
                // card label shows this child's sort number before any move.
                childPos = pagerFragment.getCurrentChildPos();
                //改变显示
                tvTopicCard.setText(String.valueOf(currentBean.getExercisesList().get(childPos).getExercisesSort()));
                Log.d("topicCard----", "toNextTopic");
                if (position + 1 == topicPresenter.getDataList().size())//是最后一道题
                {
                    // Already on the last child of the last question, so the button switches to
                    // submit instead of moving.
                    if (childPos == currentBean.getExercisesList().size() - 1) {
                        setNextButtonState(true);
                    } else {
                        setNextButtonState(false);
                        pagerFragment.selectChildPage(childPos + 1);
                    }
                } else {
                    setNextButtonState(false);
                    if (currentBean.getExercisesList().size() != (childPos + 1))//当这道题不是最后一个子题时
                    {
                        pagerFragment.selectChildPage(childPos + 1);
                    } else//是外层的最后一道子题时，且不是最后一道大题时
                    {
                        // Last child of a question that is not the last: the ViewPager moves on,
                        // and onPageSelected then updates the labels.
                        viewpagerTopic.setCurrentItem(position + 1);
                    }
                }
            }
        }

    }

    /**
     * 创建监听
     */
    private ClassStateCallback createDataSource() {
        // An anonymous ClassStateCallback with no overrides, handed to the presenter when it
        // creates the adapter.
        return new ClassStateCallback() {
        };
    }

    /**
     * 让题目自动到下一页
     */
    private class AutoNextTimer extends CountDownTimer {

        /**
         * Counts down once; onTick does nothing, and onFinish advances.
         */
        AutoNextTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Stops auto-advance on the last item; the 200 ms debounce in moveToNextTopic still
            // applies.
            if (!lastTopicFlag)
            {
                moveToNextTopic(currentPos);//计时结束后移到下一题
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //do nothing
    }

    @Override
    public void onPageSelected(int position) {
        // Every page change passes through here, so currentPos, currentBean, exerciseId, the card
        // label, the next/submit button and the collect icon change together.
        currentPos = position;
        currentBean = topicPresenter.getDataList().get(currentPos);
        if (currentBean != null) {
            exerciseId = currentBean.getExercisesId();
            if (currentBean.getExercisesType() != 4) {
                // Plain questions show their one-based page number; for example, page index 4
                // shows 5.
                tvTopicCard.setText(String.valueOf(currentPos + 1));
                Log.d("topicCard----", "onPageSelected 不是材料题");
                if (currentPos == topicPresenter.getDataList().size() - 1)//是最后一道大题
                {
                    setNextButtonState(true);
                } else {
                    setNextButtonState(false);
                }
            } else {//材料题
                // A type-4 page keeps its own child index, read from the fragment at this
                // position; the label shows that child's sort number.
                PagerFragment fragment = pagerAdapter.getFragmentAt(currentPos);
                childPos = fragment.getCurrentChildPos();
                tvTopicCard.setText(String.valueOf(currentBean.getExercisesList().get(childPos).getExercisesSort()));
                Log.d("topicCard----", "onPageSelected 是材料题");
                // Submit state only when this is the last page and its last child is shown.
                if (currentPos == topicPresenter.getDataList().size() - 1 && childPos == currentBean.getExercisesList().size() - 1) {//是最后一道子题，那么"下一题"就要显示为提交
                    setNextButtonState(true);
                } else {
                    setNextButtonState(false);
                }
            }
        }
        // For type-4 questions this relies on the childPos set just above.
        updateCollectState(currentBean);
        Log.d("TopicActivity", "onPageSelected---" + position);
    }

    /**
     * 当出现交卷字样时，其功能需要禁用
     *
     * @param lastFlag 是否是最后一题标志
     */
    private void setNextButtonState(boolean lastFlag) {
        // Sets the next button for last or not-last and records the flag. In modes 8, 11 and 13
        // the last item greys the icon and disables the button; other modes relabel it 交卷 with the
        // submit icon. The not-last case re-enables it as 下一题.
        if (lastFlag) {
            if (mode == 11 || mode == 13 || mode == 8) {
                ivTopicNextIc.setBackgroundResource(R.drawable.topic_tab_next_unclickable);
                llTopicNextLayout.setClickable(false);
            } else {
                tvTopicNext.setText("交卷");
                ivTopicNextIc.setBackgroundResource(R.drawable.submit_topic_icon);
            }
        } else {
            llTopicNextLayout.setClickable(true);
            tvTopicNext.setText("下一题");
            ivTopicNextIc.setBackgroundResource(R.drawable.topic_tab_next_ic);
        }
        // onNextClicked and AutoNextTimer read this to choose between submitting and advancing.
        lastTopicFlag = lastFlag;
    }

    /**
     * 更新收藏状态，根据当前题或子题的收藏状态切换图标和文字
     */
    private void updateCollectState(TopicListDataBean bean) {
        // Collection state 0 shows not collected, and any other value shows collected. For type 4
        // the state is read from the child at childPos, so childPos must be current.
        int collectState = 0;
        int exercisesType = bean.getExercisesType();
        if (exercisesType != 4)//不是材料题
        {
            collectState = bean.getCollection();
        } else {
            collectState = bean.getExercisesList().get(childPos).getCollection();
        }
        if (collectState == 0) {
            ivTopicCollectIc.setBackgroundResource(R.drawable.topic_tab_collect_def_ic);
            tvTopicCollect.setText(R.string.not_collected);
        } else {
            ivTopicCollectIc.setBackgroundResource(R.drawable.topic_tab_collect_select_ic);
            tvTopicCollect.setText(R.string.collected);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d("TopicActivity", "onPageScrollStateChanged---" + state);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Closes the card and jumps to the page at the clicked position; cardWindow must already
        // exist.
        cardWindow.dismiss();
        //到相应的题
        viewpagerTopic.setCurrentItem(position);
    }

    @Override
    public void onResult(int result) {
        //not use
    }

    /**
     * 设置底部及分享按钮是否可点击
     */
    private void setActionsClickable(boolean clickble) {
        // Share, card, collect, next and remove are switched together. They start disabled in
        // initData and are enabled when getTotalCount sees at least one question.
        ivRight.setClickable(clickble);//分享
        llTopicCardLayout.setClickable(clickble);//答题卡
        llTopicCollectLayout.setClickable(clickble);//收藏
        llTopicNextLayout.setClickable(clickble);//下一题

        llTopicRemoveLayout.setClickable(clickble);//移除错题本

    }

    /**
     * 开始自动移到下一页的定时器
     */
    private void startAutoNext() {
        // Reuses one 400 ms timer: a running countdown is cancelled and restarted, so a second
        // right answer pushes the advance back rather than queuing another.
        if (autoNextTimer != null) {
            autoNextTimer.cancel();
        } else {
            autoNextTimer = new AutoNextTimer(400, 400);
        }
        autoNextTimer.start();
    }

    public void onBackWard(View view) {
        handleBack();
    }

    private void handleBack() {
        // Modes 7, 8, 9, 11 and 13 close at once; all other modes ask first through
        // showExitDialog.
        if (mode != 11 && mode != 13 && mode != 7 && mode != 8 && mode != 9) {
            showExitDialog();
        } else {//其它模式，直接退出
            // Posted even though nothing was submitted, so SubmitAnswerSuccessEvent listeners
            // refresh on return.
            EventBus.getDefault().post(new SubmitAnswerSuccessEvent(TopicActivity.this.mode));//发送提交答案成功事件,用于在返回时收藏习题界面的刷新
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only modes 1, 2, 7 and 8 record a browse path, each as "/<id>/2": mode 1 uses the
        // tollgate id, modes 2 and 7 the series id, and mode 8 the sub-major id. For example,
        // tollgateId "0" gives "/0/2".
        if (mode == 2 || mode == 7 || mode == 1 || mode == 8) {
            String browseUrl = "";
            if (mode == 1) {
                //顺序练习
                browseUrl = "/" + tollgateId + "/2";
            } else if (mode == 2 || mode == 7) {
                //专项练习，错题本
                browseUrl = "/" + seriesDirId + "/2";
            } else {
                //习题收藏
                browseUrl = "/" + subMajorId + "/2";
            }
            browseLog.setBrowseUrl(browseUrl);
            browseLog.setBrowseType("33");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through handleBack; false is returned for every key, so the event is reported
        // as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
        }
        return false;
    }

    /**
     * Overlay guides for collecting, the answer card and wrong answers; each is shown with alpha
     * 200 and hidden by a tap.
     */
    @BindView(R.id.guide_view_topic)
    RelativeLayout guideViewTopic;
    @BindView(R.id.guide_view_card)
    RelativeLayout guideViewCard;
    @BindView(R.id.guide_view_error)
     RelativeLayout guideViewError;

    @OnClick(R.id.guide_view)
    public void guidView() {
        // Tapping the swipe guide leads into the answer-card guide.
        guideView.setVisibility(View.GONE);
        guideViewCard.setVisibility(View.VISIBLE);
        guideViewCard.getBackground().setAlpha(200);
    }

    @OnClick(R.id.guide_view_card)
    public void guidViewCard() {
        // Writes the same flag initGestureDetector already set, then hides the last guide.
        PreferenceStore.put("guideTopicLeftRightScroll", true);
        guideViewCard.setVisibility(View.GONE);
    }

    //<editor-fold desc="计时器">
    private int remainingTime = 0;
    /**
     * paused stops the clock handler even when a tick is already being handled; startTime marks
     * when the exam clock first started, for resultTime.
     */
    private boolean paused = false;
    private long startTime;

    public void onTimerPause(View view) {
        // Pause icon toggle: a running clock stops and the pause dialog opens, while a paused
        // clock restarts.
        if (!paused) {
            onQuit();
            showPauseDialog();
        } else {
            setupTimer();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the exam clock and auto-advance while the screen is hidden. onResume does not
        // restart the clock; it resumes from the pause control or its dialog.
        onQuit();
        if (autoNextTimer != null) {
            autoNextTimer.cancel();//手机锁屏或者打开网页的话停止计时
        }
    }

    private void showPauseDialog() {
        // Shows the time left as currently displayed; the dialog's only button restarts the clock.
        DialogHelper dialogHelper = new DialogHelper(TopicActivity.this);
        dialogHelper.showTitledAlertView("已暂停", "还剩" + tvActionbarTime.getText(), "继续答题", false,
                new DialogHelper.ButtonCallback() {
                    @Override
                    public void onConfirm() {
                        setupTimer();
                    }
                });
    }

    private void showTimeUpDialog() {
        // 退出考试 closes without submitting; 交卷 hands in everything with commitOrExit 1.
        DialogHelper dialogHelper = new DialogHelper(TopicActivity.this);
        dialogHelper.showAlertWithButton("考试时间到，是否交卷？", "退出考试将无法统计结果", "退出考试", "交卷", false,
                new DialogHelper.ButtonCallback() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                        finish();
                    }

                    @Override
                    public void onConfirm() {
                        topicPresenter.buildAnswerSubmitList();//构建提交列表
                        answerList = topicPresenter.getAnswerSubmitList();
                        showDownloadConfirmDialog(1, mode);//交卷
                    }
                });
    }

    public void setupTimer() {
        // The first tick arrives one second after this call.
        paused = false;
        timerHandler.sendEmptyMessageDelayed(1, 1000);
    }

    public void onQuit() {
        // The flag and the removal are both needed: the removal drops queued ticks, and the flag
        // stops one that is already being handled.
        paused = true;
        timerHandler.removeMessages(1);
    }

    /**
     * Turns milliseconds into HH:MM:SS. Any positive value up to 1000 ms shows as one second
     * instead of zero. For example, 3,600,000 ms gives 01:00:00.
     */
    public String formatTime(int time) {
        // Whole seconds are truncated, so 1500 ms shows 00:00:01; hours are not capped at two
        // digits, so 360,000,000 ms shows 100:00:00.
        int second = time / 1000;

        if (time <= 1000 && time > 0)
            second = 1;
        int minute = 0;
        int hour = 0;
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        String hourStr = hour >= 10 ? hour + "" : "0" + hour;
        String minuteStr = minute >= 10 ? minute + "" : "0" + minute;
        String secondStr = second >= 10 ? second + "" : "0" + second;

        return hourStr + ":" + minuteStr + ":" + secondStr;
    }

    /**
     * Runs the exam clock on the thread that created the activity. Each what=1 message shows
     * remainingTime and subtracts a second, then either schedules the next tick or, at zero or
     * below, stops and asks to hand in. For example, with 2,000 ms left the ticks show 00:00:02
     * and 00:00:01, and the second tick reaches 0 and opens the time-up dialog.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    if (paused) {
                        return;
                    }
                    tvActionbarTime.setText(formatTime(remainingTime));
                    remainingTime = remainingTime - 1000;

                    if (remainingTime == 0 || remainingTime < 0) {
                        onQuit();
                        showTimeUpDialog();
                        tvActionbarTime.setText(formatTime(0));
                    } else {
                        timerHandler.sendEmptyMessageDelayed(1, 1000);
                    }

                    break;
                }
            }
        }
    };
    //</editor-fold>

    boolean topicCountReceived = false;

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears down; it may be null if initData
        // never reached its creation.
        if (topicPresenter != null){
            topicPresenter.onDestroy();
        }
        super.onDestroy();
    }
    /**
     * Filled by countAnswers and showTimeUpDialog from the presenter's submit list;
     * showDownloadConfirmDialog sends it and resets the hand-shown states in it.
     */
    private List<AnswerSubmitDTO> answerList;
    /**
     * Sticky, so the last TopicCountEvent still arrives even if it was posted before this activity
     * subscribed. The count's arrival counts as the real start: the card shows 1 of count, the
     * exam clock starts in mode 6, actions are enabled when count is above 0, and the resume
     * dialog may be offered.
     */
    @Subscribe(sticky = true)
    public void getTotalCount(TopicCountEvent event) {
        try {
            Log.d("TopicActivity","mmmmmmmmmmmmmmmmmmmmmmmmmmm");
            int count = event.getTopicCount();
            Log.d("answerSubmitList", "收到answerSubmitList----" + count);
            if (topicPresenter.getTopicBean() != null) {
                TopicListDataBean bean = topicPresenter.getTopicBean().getData_list().get(currentPos);
                if (bean.getExercisesType() == 4) {
                    exercisesSort = bean.getExercisesList().get(childPos).getExercisesSort();
                } else {
                    exercisesSort = bean.getExercisesSort();
                }
                tvTopicCard.setText("1");
                tvTopicTotal.setText("/"+count);
                Log.d("topicCard----", "getTotalCount");
                if (mode == 6) {//启用计时器
                    setupTimer();
                    startTime = System.currentTimeMillis();
                    //当数据到了后，我们才算真正的开始，否则不算
                }
                topicCountReceived = true;
                // A count of 0 leaves every action disabled.
                if (count > 0) {
                    setActionsClickable(true);
                }
                if ((mode == 1 || mode == 2)//是顺序练习或者是专项练习
                        && topicPresenter.getTopicBean().isHasUnFinishTopics() && topicPresenter.getTopicBean().isHasSubmitFailTopics()) {
                    //有未完成且未提交的记录时，显示继续作答的对话框
                    showResumeDialog();
                }
                updateCollectState(bean);
            }
        } catch (Exception e) {
            // Any failure above, such as an empty question list, is only logged and leaves the
            // actions disabled.
            e.printStackTrace();
        }
    }

    /**
     * 添加收藏
     */
    private void addCollection(String questionId) {
        // Sends collection type 2 with the shown question's or child's id, and the user's current
        // option as collectionAnswer. currentBean's type decides which bean is used, so
        // collectTopicAdvice sets both beforehand.
        HashMap<String, Object> data = RequestParams.create();
        data.put("customerId", UserControl.getInstance().getUserId());
        data.put("collectionType", "2");//1:课程;2:题目;3资源
        data.put("refId", questionId);
        if (currentBean.getExercisesType() != 4) {
            data.put("collectionAnswer", currentBean.getCustomerOption());
        } else {
            data.put("collectionAnswer", currentCailiaoBean.getCustomerOption());
        }
        // On failure only a toast appears, and the local state stays not collected.
        courseClassifyModel.fetchDetail(data, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                Log.d("TopicActivity", "Colletion_---onSuccess");
                // Both a top-level item and a child store the id returned by the server.
                if (currentBean.getExercisesType() != 4) {
                    currentBean.setCollection(1);
                    //添加收藏成功后，使用服务器返回的collectionId
                    currentBean.setCollectionId(data.getResponsePk() + "");
                } else {
                    currentCailiaoBean.setCollection(1);
                    currentCailiaoBean.setCollectionId(data.getResponsePk() + "");
                }
                ivTopicCollectIc.setBackgroundResource(R.drawable.topic_tab_collect_select_ic);
                tvTopicCollect.setText(R.string.collected);
            }

            @Override
            public void onError(Throwable e) {
                Log.d("TopicActivity", "Colletion_---OnError");
                super.onError(e);
                ToastUtils.showToastDelayed(getResources().getString(R.string.collect_fail), 800);
            }
        });
    }

    /**
     * 取消收藏
     */
    private void removeCollection(String collectionId) {
        // Removes by collection id; on success the question or child goes back to state 0. In mode
        // 8 the collection list is also asked to refresh. A false status or an error leaves the
        // state unchanged and shows a toast.
        topicPresenter.getDataModel().invalidateTopicRecommend(collectionId, new HttpCallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                Log.d("TopicActivity", "cancleCollection---onSuccess");
                if (currentBean.getExercisesType() != 4) {
                    currentBean.setCollection(0);
                } else {
                    currentCailiaoBean.setCollection(0);
                }
                ivTopicCollectIc.setBackgroundResource(R.drawable.topic_tab_collect_def_ic);
                tvTopicCollect.setText(R.string.not_collected);
                ToastUtils.showToast("取消收藏成功");
                if (mode == 8) {
                    EventBus.getDefault().post(new RefreshCollectSubjectFragmentEvent(true));
                }
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                ToastUtils.showToastDelayed(getResources().getString(R.string.delete_collect_fail), 800);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.d("TopicActivity", "cancleCollection---onError");
                ToastUtils.showToastDelayed(getResources().getString(R.string.delete_collect_fail), 800);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getChildPos(ChildPosCollectEvent event) {
        //已取消此功能
    }

    /**
     * 切换下一道题 更改button content
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeButtonText(IsLastChildEvent changeButtonTextEvent) {
        // Applies the last-item flag from the event through setNextButtonState, so lastTopicFlag
        // and the button change together.
        boolean isLast = changeButtonTextEvent.isLast();
        setNextButtonState(isLast);
    }

    /**
     * 子题左划让cardpos--
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void childToLeft(ChildCardPosEvent childCardPosEvent) {
        // The event's pos is shown unchanged as the card number.
        int pos = childCardPosEvent.getPos();
        tvTopicCard.setText(String.valueOf(pos));
        Log.d("topicCard----", "左划childToLeft");
    }

    /**
     * 设置页面基于请求回来的状态----加载中、成功、失败、为空
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setLoadState(PageStateEvent pageStateEvent) {
        // States are 0 loading (a request starts), 1 content (topics arrived), 2 empty and 3
        // error; mode 7 gets its own empty message.
        int state = pageStateEvent.getPageState();
        // Any value other than 0 to 3 leaves the loading view as it is.
        if (state == 0)
        {
            loadingHelper.showLoading();
        }
        else if (state == 1)
        {
            loadingHelper.showContent();
        }
        else if (state == 2) {
            if (mode == 7){
                loadingHelper.showMessage("暂无错题");
            }else {
                loadingHelper.showMessage("暂无数据");
            }
        }
        else if (state == 3) {

            loadingHelper.showError();
        }
    }
    /**
     * 题目答对后，判断是否自动弹出答题卡
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isLastAnswerRight(LastAnswerRightEvent lastAnswerRightEvent) {
        // Only modes 1 and 2 open the card, sliding from the bottom (orientation 0), through the
        // tracked showAnswerCard.
        boolean isRight = lastAnswerRightEvent.isLastAnswerRight();
        if (isRight){
            if (mode == 1||mode==2)
            {
                showAnswerCard(0, mode);//弹出答题卡
            }
        }
    }

    /**
     * 发表评论，回复成功后进行数据的刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDiscussList(RefreshTopicDiscussListEvent refreshTopicDiscussListEvent) {
        // Refreshes the comments of the page at currentPos, or for type 4 only its current child.
        boolean refresh = refreshTopicDiscussListEvent.isFresh();
        if (refresh){
            currentBean = topicPresenter.getDataList().get(currentPos);
            if (currentBean.getExercisesType()!= 4)
            {
                pagerAdapter.getFragmentAt(currentPos).refreshComments();
            }else {
                pagerAdapter.getFragmentAt(currentPos).refreshCurrentChild();//刷新子题的evaluate
            }
        }
    }

    /**
     * 答对材料题，自动跳题
     * @param cailiaotAnsweRightEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNextTopic(CailiaotAnsweRightEvent cailiaotAnsweRightEvent){
        // A right answer on a material child starts the 400 ms auto-advance; a false flag does
        // nothing.
        boolean right = cailiaotAnsweRightEvent.isCailiaoAnswerRight();
        if (right){
            startAutoNext();//开始自动跳转子题
        }
    }
    /**
     * 显示错题重做第一题，答错后提示
     * @param answerWrongFirstEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void answerWrongFirst(IsFirstAnswerWrongEvent answerWrongFirstEvent){
        // Shows the wrong-answer guide; tapping it hides it again through onClick.
        boolean isFirst = answerWrongFirstEvent.isFirstWrong();
        if (isFirst)//展示错题操作
        {
            guideViewError.setVisibility(View.VISIBLE);
            guideViewError.getBackground().setAlpha(200);
        }
    }

    /**
     * Answer-card list with one row per card type; each row holds a grid of answer cells from
     * AnswerCardAdapter. Tapping a cell closes the card and jumps to that question or child.
     */
    private class CardAdapter extends BaseAdapter {
        private Activity context;
        private List<TopicCardTypeBean> typeList;
        /**
         * holder and typeLabel are fields shared by every row, so each getView call sets them
         * before using them.
         */
        CardViewHolder holder = null;
        String typeLabel = "";
        private int currentSort;

        CardAdapter(Activity context, List<TopicCardTypeBean> list, int currentPos) {
            this.context = context;
            currentSort = currentPos;
            this.typeList = list;
        }

        @Override
        public int getCount() {
            return typeList.size();
        }

        @Override
        public Object getItem(int position) {
            return typeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Whether the type heading is hidden is decided only when a row view is first
            // inflated, from the type of the first entry; type 0 there hides the heading on every
            // row.
            if (convertView == null) {
                holder = new CardViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_topic_card_lv, null);
                holder.typeText = (TextView) convertView.findViewById(R.id.tv_topic_card_type);
                if (typeList.get(0).getType() == 0) {//不显示题型
                    holder.typeText.setVisibility(View.GONE);
                }
                holder.gridView = (InnerGridView) convertView.findViewById(R.id.innerGridview_topic_card);
                convertView.setTag(holder);
            } else {
                holder = (CardViewHolder) convertView.getTag();
            }
            // Types 1 to 4 map to their labels; any other type keeps the previous row's label, or
            // the empty starting value.
            switch ("" + typeList.get(position).getType()) {
                case "1":
                    typeLabel = "单选题";
                    break;
                case "2":
                    typeLabel = "多选题";
                    break;
                case "3":
                    typeLabel = "判断题";
                    break;
                case "4":
                    typeLabel = "材料题";
                    break;
            }
            holder.typeText.setText(typeLabel);
            // A new grid adapter is set on every bind, with currentSort passed through.
            holder.gridView.setAdapter(new AnswerCardAdapter(context, typeList.get(position).getAnswerBeanList(), currentSort));
            holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int cardPos, long id) {
                    cardWindow.dismiss();
                    //点击事件
                    AnswerSubmitDTO answerSubmitDTO = typeList.get(position).getAnswerBeanList().get(cardPos);
                    // parentSort is used directly as the ViewPager index.
                    if (!answerSubmitDTO.isParentCailiao())//不是材料题
                    {
                        Log.d("TopicActivity", "去第--" + answerSubmitDTO.getParentSort() + "页");
                        viewpagerTopic.setCurrentItem(answerSubmitDTO.getParentSort());//到第几题了
                    } else//是材料题
                    {
                        Log.d("TopicActivity", "去外层：" + answerSubmitDTO.getParentSort() + "--内存" + answerSubmitDTO.getChildSort() + "页");
                        viewpagerTopic.setCurrentItem(answerSubmitDTO.getParentSort());
                        // Switches the child on the current fragment right after setCurrentItem,
                        // so it relies on the target page having become current.
                        pagerAdapter.getCurrentFragment().switchChildPage(answerSubmitDTO.getChildSort());
                    }
                }
            });
            return convertView;
        }

        class CardViewHolder {
            TextView typeText;
            InnerGridView gridView;
        }

    }


    /**
     * Throws the given Throwable without wrapping it. The cast to T is unchecked, so callers can
     * write throw rethrow$(e) and checked exceptions from reflection or the click check pass
     * through as they are. The RuntimeException return type only satisfies flow analysis and is
     * never produced.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
