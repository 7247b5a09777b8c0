/*
 * Renders one exercise from the list held by the static TopicListPresenter, chosen by its page
 * position. Static setController must run before any instance reaches onCreate or initViews,
 * because controller, context and topicType are static and shared by every page. For ordinary
 * questions, initViews builds one tappable row per option, then restores any stored answer. Taps
 * go through onOptionClicked or submitMultiAnswer, which either grade at once or only record the
 * choice, depending on the mode, and then recolour rows through the mark and dim helpers.
 * showAnswer reveals the analysis and loads recommendations and paged comments, while material
 * questions (exerciseType 4) instead host a nested ViewPager of sub-questions under a
 * drag-resizable stem.
 */
package cn.net.norsaza.modules.classfy.fragment;

import java.lang.annotation.Annotation;
import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseFragment;
import cn.net.norsaza.comm.authority.UserControl;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.modules.classfy.EdgeSpaceItemDecoration;
import cn.net.norsaza.modules.classfy.ThreeColumnSpaceDecoration;
import cn.net.norsaza.modules.classfy.activity.ClassTerminalActivity;
import cn.net.norsaza.modules.classfy.adpater.CommentAdapter;
import cn.net.norsaza.modules.classfy.adpater.MyInnerPagerStateAdapter;
import cn.net.norsaza.modules.classfy.adpater.TopicRecommendAdapter;
import cn.net.norsaza.modules.classfy.adpater.TopicTiganAdapter;
import cn.net.norsaza.modules.classfy.api.CommentQuestionRepository;
import cn.net.norsaza.modules.classfy.callback.ClassItemCallback;
import cn.net.norsaza.modules.classfy.callback.ClassStateCallback;
import cn.net.norsaza.modules.classfy.event.CailiaotAnsweRightEvent;
import cn.net.norsaza.modules.classfy.event.ChildCardPosEvent;
import cn.net.norsaza.modules.classfy.event.ChildPosCollectEvent;
import cn.net.norsaza.modules.classfy.event.ChildPositionEvent;
import cn.net.norsaza.modules.classfy.event.IsFirstAnswerWrongEvent;
import cn.net.norsaza.modules.classfy.event.IsLastChildEvent;
import cn.net.norsaza.modules.classfy.event.LastAnswerRightEvent;
import cn.net.norsaza.modules.classfy.presenter.TopicListPresenter;
import cn.net.norsaza.modules.classfy.widget.MoreTextView;
import cn.net.norsaza.modules.classfy.widget.MyOptionWebView;
import cn.net.norsaza.modules.classfy.widget.MyScrollView;
import cn.net.norsaza.modules.entity.AnswerSubmitDTO;
import cn.net.norsaza.modules.entity.AnswerUpdateListData;
import cn.net.norsaza.modules.entity.CommentBean;
import cn.net.norsaza.modules.entity.TopicKnowledgenListBean;
import cn.net.norsaza.modules.entity.TopicListDataBean;
import cn.net.norsaza.modules.entity.TopicOptionListBean;
import cn.net.norsaza.modules.entity.TopicRecommendData;
import cn.net.norsaza.modules.entity.rep.CommentListData;
import cn.net.norsaza.modules.entity.rep.TopicRecommendListData;
import cn.net.norsaza.modules.reply.ReplyActivity;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.DateFormatter;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.GsonUtil;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.annotation.ParamTrack;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.imagebigshow.ImageBigShow;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.widget.decoration.DividerItemDecoration;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ValidFragment is suppressed because the only constructor takes the page position; after
 * recreation the position comes back from the saved bundle in onCreate instead.
 */
@SuppressLint({"ValidFragment", "UseSparseArrays"})
public class PagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    // Each tracked method has a static join point part, built once in ajc$preClinit. Each also has
    // a cached ClickTrack annotation, read reflectively on the first call and reused on later
    // calls.
    private static Annotation ajc$anno$0;
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static Annotation ajc$anno$1;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // Runs once at class load, so both join point parts exist before either tracked method can
        // execute.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // The "2" modifier string matches java.lang.reflect.Modifier.PRIVATE, the modifier of both
        // described methods; parameter types and names are given as colon-separated lists.
        Factory factory = new Factory("PagerFragment.java", PagerFragment.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "uploadRecommendEvent", "cn.net.norsaza.modules.classfy.fragment.PagerFragment", "cn.net.norsaza.modules.entity.TopicRecommendData:int:int", "bean:itemIndex:topicType", "", "void"), 100);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "jumpReply", "cn.net.norsaza.modules.classfy.fragment.PagerFragment", "", "", "", "void"), 101);
    }



    // Views bound by ButterKnife from R.layout.activity_pagerfragment; the stem web view is shown
    // only when the stem text contains HTML, otherwise tv_exercise_content carries it.
    @BindView(R.id.webview_option_tigan)
    WebView webViewOptionTigan;
    @BindView(R.id.tv_topic_type)
    TextView tvTopicType;
    @BindView(R.id.tv_topic_disscass_count)
    TextView tvDisscussCount;
    @BindView(R.id.tv_disscuss_no_content)
    TextView tvDiscussNoContent;
    @BindView(R.id.tv_recommend_no_content)
    TextView tvRecommendNoContent;
    @BindView(R.id.scrollview_topic_drag)
    ScrollView scrollviewTopicDrag;
    @BindView(R.id.iv_topic_drag_bottom)
    ImageView ivTopicDragBottom;
    @BindView(R.id.ll_topic_drag_layout)
    LinearLayout llTopicDragLayout;
    // Used only for material questions, where it pages through the sub-questions of currentTopic.
    @BindView(R.id.childViewpager_topic)
    ViewPager childViewpagerTopic;

    @BindView(R.id.tv_topic_drag_tab)
    TextView tvDragTav;
    @BindView(R.id.tv_topic_drag_content)
    TextView tvTopicDragContent;

    @BindView(R.id.ll_show_answer)
    LinearLayout btShowAnswer;
    @BindView(R.id.tv_your_answer)
    TextView tvYourAnswer;
    @BindView(R.id.tv_topic_goto_disscass)
    TextView tvGotoDiscass;
    @BindView(R.id.ll_option_rootview)
    LinearLayout llOptionRootView;
    @BindView(R.id.tv_exercise_content)
    TextView tv_exercise_content;

    @BindView(R.id.mtv_answer)
    MoreTextView mtvAnswer;

    // Grid of stem images for ordinary questions; recyclerviewCailiaoImg below plays the same role
    // for material questions.
    @BindView(R.id.recylerview_tigan_img)
    RecyclerViewFinal recyclerviewTiganImg;

    @BindView(R.id.recyclerview_topic_cailiao)
    RecyclerViewFinal recyclerviewCailiaoImg;

    @BindView(R.id.tv_knowledge)
    TextView tvKnowledge;
    @BindView(R.id.taglayout_topic_knowledge)
    TagFlowLayout taglayoutTopicKnowledge;

    @BindView(R.id.wv_topic_drag_content)
    WebView wvTopicDragContent;

    // Scroll container for ordinary questions; its bottom callback drives comment paging in
    // setupScrollListener.
    @BindView(R.id.rootview_pagerfragment_sc)
    MyScrollView rootview;
    // Submit button for multi-choice; it stays unclickable until at least one option is selected.
    @BindView(R.id.btn_topic_mulity_commit)
    Button btn_topic_mulity_commit;
    @BindView(R.id.ll_topic_discass)
    LinearLayout ll_topic_discass;
    @BindView(R.id.ll_topic_recommend)
    LinearLayout ll_topic_recommend;
    @BindView(R.id.recyclerview_recommend)
    RecyclerView recyclerviewRecommend;
    @BindView(R.id.ll_answer_analysis_layout)
    LinearLayout llAnswerAnalysisLayout;

    @BindView(R.id.recyclerview_topic_discass)
    RecyclerViewFinal recyclerViewTopicDiscass;

    @BindView(R.id.tv_right_answer)
    TextView tvRightAnswer;
    @BindView(R.id.rl_topic_drag)
    RelativeLayout rlTopicDrag;
    @BindView(R.id.rl_drag_layout_root)
    RelativeLayout rlDragLayoutRoot;


    // Parallel per-option structures: index j in optionViews, the three view lists and the arrays
    // below all refer to currentTopic.getOptionList().get(j).
    private View[] optionViews;
    private List<TextView> optionNameViews;
    private List<TextView> optionDescViews;
    private List<MyOptionWebView> optionDescWebViews;
    // True for options currently picked; markCorrectOption also sets it, so restore paths leave it
    // consistent with the colours shown.
    boolean[] optionSelected;
    private String[] optionNames;
    private String[] optionIds;
    // For multi-choice, slot j holds the option id or name while it is selected and "" otherwise;
    // single-choice flows use only slot 0. Ids start as "" in initViews so the equals("") checks
    // work.
    private String[] selectedOptionNames;
    private String[] selectedOptionIds;

    // Finger Y and block height captured at ACTION_DOWN; each MOVE sizes the block relative to
    // these.
    private int touchStartY;
    private int scrollStartHeight = 0;
    // dragHeight is the measured full height of the material stem; dragMaxHeight is the same value
    // capped at 870 pixels.
    private int dragHeight;
    private int dragMaxHeight;
    private LinearLayout.LayoutParams dragLayoutParams;

    // The next comment page to request; it starts at 1, is advanced by showComments after each
    // non-empty page and is reset by refreshComments.
    private int commentPageIndex = 1;
    private int commentPageSize = 20;

    // Holds only the most recently received page, which the scroll listener uses to decide whether
    // another page may exist.
    private List<CommentBean> commentList;
    private CommentAdapter commentAdapter;
    private List<TopicRecommendData> recommendList;

    // Guards the one-time reveal work in showAnswer; a recommendation response that arrives later
    // checks it to decide whether to show its section.
    private boolean answerRevealed = false;

    private int position = 0;

    // Shared by every PagerFragment; all topic data, the mode and the data model used for requests
    // come from here.
    public static TopicListPresenter controller;
    private static Context context;
    private static Activity activity;

    private static ClassStateCallback listener;
    // Practice mode taken from the controller; branches check the values 1, 2, 5, 6, 7, 8 and 9,
    // and setupKnowledge also checks 11 and 13.
    private static int topicType;

    // Index of the visible sub-question, kept current by onPageSelected.
    private int currentChildPos = 0;
    // Question kind: 1, 2 and 3 get the single, multi and judge labels in setupTypeView, and 4
    // switches to the material layout.
    private int exerciseType = 0;

    private CommentQuestionRepository discussPresenter;

    private MyInnerPagerStateAdapter childPagerAdapter;

    // Comma-joined ids of the user's answer, in option order, as written back to currentTopic.
    String customerOptionIds = "";

    private int answerState;


    // Colour keys for loadOptionDesc; they affect only options whose description is HTML, while
    // plain-text descriptions are coloured on their TextView.
    private int STATE_PLAIN = 0;
    private int STATE_WRONG = 1;
    private int STATE_RIGHT = 2;
    private int STATE_ORANGE = 3;
    private int STATE_GRAY = 4;
    private int STATE_DIMMED = 5;

    // Zero-margin body openers for the HTML loaded into web views; the gray variant adds a
    // background colour and is used for the material stem.
    String bodyStyleOpen = "<body style='margin:0;padding:0;padding-bottom:0;'>";
    String bodyStyleGray = "<body style='margin:0;padding:0;padding-bottom:0;background:#f4f7f6;'>";
    // Icon snippets placed before the stem HTML so the type icon floats left of the text; the
    // material icon is drawn twice as wide.
    String singleTypeHtml = "<HTML>" + bodyStyleOpen + "<img src = \"file:///android_asset/single_topic.svg\"  style=\" float:left;  width: 18px; height: 18px; margin-right:5px;margin-top:5px;\"/></body>";
    String multiTypeHtml = "<HTML>" + bodyStyleOpen + "<img src = \"file:///android_asset/multy_topic.svg\"  style=\" float:left;  width: 18px; height: 18px; margin-right:5px;margin-top:5px;\"/></body>";
    String judgeTypeHtml = "<HTML>" + bodyStyleOpen + "<img src = \"file:///android_asset/judge_topic.svg\"  style=\" float:left;  width: 18px; height: 18px; margin-right:5px;margin-top:5px;\"/></body>";
    String materialTypeHtml = "<HTML>" + bodyStyleGray + "<img src = \"file:///android_asset/cailiao_topic.svg\"  style=\" float:left;  width: 36px; height: 18px; margin-right:5px;margin-top:5px;\"/></body>";

    // Writes the state onto currentTopic as well, so restoreAnswerState and uploadAnswers read the
    // same value later.
    private void setAnswerState(int state) {
        answerState = state;
        currentTopic.setAnswerState(answerState);
    }

    @FieldTrack(fieldName = "classpath")
    private String classpath;

    // Set from the current topic in initViews; the comment adapter also receives it as a string.
    @FieldTrack(fieldName = "refId")
    private long exerciseId;

    @FieldTrack(fieldName = "refType")
    private long refType = 2;

    // The topic this page shows; answer progress (option, state, time, hand-show flag) is written
    // onto it and read back by restoreAnswerState.
    private TopicListDataBean currentTopic;

    // position indexes the controller's topic list and is saved under "TopicFragment:POSITION" for
    // recreation.
    public PagerFragment(int position) {
        this.position = position;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pagerfragment;
    }

    // Order matters here. The mode and topic are read first, and buildOptionViews fills
    // optionNameViews before setupTypeView iterates over it. The option arrays are sized only
    // afterwards, so restoreAnswerState, which runs last, can use both the arrays and the views.
    @Override
    protected void initViews(View mView) {

        //动态设置分发key
        topicType = controller.getMode();
        currentTopic = controller.getTopicAt(position);

        exerciseType = currentTopic.getExercisesType();   //获取题目类型

        String exercisesNameAtt = currentTopic.getExercisesNameAtt();  //获取题目的图片附件
        exerciseId = currentTopic.getExercisesId();     //获取题目的ID
        String exerciseName = currentTopic.getExercisesName();

        discussPresenter = new CommentQuestionRepository();
        commentList = new ArrayList<>();

        optionNameViews = new ArrayList<>();
        optionDescViews = new ArrayList<>();
        optionDescWebViews = new ArrayList<>();

        // Must run before any comment page is shown, because showComments passes classpath to the
        // adapter.
        buildClassPath(topicType);
        buildOptionViews();
        setupTypeView(exerciseType);

        // Every type except material renders inside the scroll container with option rows.
        if (exerciseType != 4) {
            if (DataConverter.containsHtml(exerciseName)) {
                webViewOptionTigan.setVisibility(View.VISIBLE);
                // A scale of 0 leaves the WebView's default initial scaling in effect.
                webViewOptionTigan.setInitialScale(0);
                webViewOptionTigan.loadDataWithBaseURL("", getTypeHtml(exerciseType) + "<font color='#222222' style='font-size:17px;'>" + exerciseName + "</font>", "text/html", "utf-8", "");
                tv_exercise_content.setVisibility(View.GONE);
                tvTopicType.setVisibility(View.GONE);
            } else {
                // The leading spaces leave room at the line start while tvTopicType shows the type
                // label in the plain-text case.
                tv_exercise_content.setText(String.valueOf("      " + currentTopic.getExercisesName()));
                webViewOptionTigan.setVisibility(View.GONE);
                tvTopicType.setVisibility(View.VISIBLE);
            }


            //大题图片
            showImageList(recyclerviewTiganImg, exercisesNameAtt);
            //选项规则初始化
            int optionSize = currentTopic.getOptionList().size();
            // Arrays are sized to the option count, e.g. four options give length 4, matching the
            // rows built in buildOptionViews.
            optionNames = new String[optionSize];
            optionIds = new String[optionSize];
            selectedOptionNames = new String[optionSize];
            selectedOptionIds = new String[optionSize];
            optionSelected = new boolean[optionSize];
            for (int i = 0; i < currentTopic.getOptionList().size(); i++) {
                optionNames[i] = currentTopic.getOptionList().get(i).getOptionName();
                optionIds[i] = currentTopic.getOptionList().get(i).getOptionId();
                // Ids start as "" rather than null because later code tests selection with
                // equals(""); the names array is left with null entries.
                selectedOptionIds[i] = "";
                optionSelected[i] = false;
            }
            // Analysis text and its attachments go into the expandable answer view, which stays
            // hidden until the analysis layout is shown.
            mtvAnswer.setText(currentTopic.getExercisesDesc() + "", currentTopic.getExercisesDescAtt());
            mtvAnswer.setTestSize(15);
            // In modes 8, 11 and 13 this can already call showAnswer, before the stored answer is
            // restored.
            setupKnowledge(controller.getMode());
            //答题状态刷新
            restoreAnswerState();
        } else {
            // Material stem: HTML goes to wvTopicDragContent with the gray material icon, and
            // plain text goes to tvTopicDragContent with its tab label.
            if (DataConverter.containsHtml(exerciseName)) {
                wvTopicDragContent.loadDataWithBaseURL("", materialTypeHtml + "<font color='#222222' style='font-size:17px;'>" + exerciseName + "</font>", "text/html", "utf-8", "");
                wvTopicDragContent.setVisibility(View.VISIBLE);
                tvTopicDragContent.setVisibility(View.GONE);
                tvDragTav.setVisibility(View.GONE);
            } else {
                tvTopicDragContent.setText("          " + exerciseName);
                wvTopicDragContent.setVisibility(View.GONE);
                tvTopicDragContent.setVisibility(View.VISIBLE);
                tvDragTav.setVisibility(View.VISIBLE);
            }


            showImageList(recyclerviewCailiaoImg, currentTopic.getExercisesNameAtt());
            // Sets up the resizable stem block and makes this fragment listen to the sub-question
            // pager.
            setupDragLayout();
        }
        // Runs for both layouts, after the type-specific setup.
        notifyTypeChanged();
        setupScrollListener();

        // Guarded because initViews can run again on the same instance, and EventBus throws if an
        // already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // Maps the mode to a suffix for classpath; a mode outside the listed values leaves the suffix
    // empty, so classpath ends in "_".
    private void buildClassPath(int topicType) {
        String tableName = "";
        if (topicType == 1) {
            tableName = "serize";
        } else if (topicType == 2) {
            tableName = "special";
        } else if (topicType == 5) {
            tableName = "evalute";
        } else if (topicType == 6) {
            tableName = "mock";
        } else if (topicType == 7) {
            tableName = "wrongbook";
        } else if (topicType == 8) {
            tableName = "collect";
        } else if (topicType == 9) {
            tableName = "share";
        }

        // For example, mode 6 gives "cn.net.norsaza.modules.classfy.fragment.PagerFragment_mock".
        // The value is tracked through @FieldTrack and passed to the comment adapter.
        classpath = getClass().getName() + "_" + tableName;

    }

    // Attachment strings are pipe-separated; "a.png|b.png" yields a two-cell grid, while an empty
    // string hides the grid and adds nothing.
    private void showImageList(RecyclerViewFinal recyclerView, String sourceImagePath) {
        if (sourceImagePath.length() <= 0) {
            recyclerView.setVisibility(View.GONE);
            return;
        }
        recyclerView.setVisibility(View.VISIBLE);
        // The pipe is escaped because split takes a regular expression, where a bare "|" means
        // alternation.
        String[] images = sourceImagePath.split("\\|");
        List<String> kenwList = new ArrayList<String>();

        Collections.addAll(kenwList, images);
        setupImageGrid(recyclerView, kenwList);
    }


    // Lays images out three per row, and a tap opens the full-screen viewer at the tapped index
    // with the same URL list.
    private void setupImageGrid(RecyclerViewFinal recyclerView, final List<String> urlList) {
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(new TopicTiganAdapter(getContext(), urlList));
        recyclerView.addItemDecoration(new ThreeColumnSpaceDecoration(22));
        recyclerView.setOnItemClickListener(
                new HeaderFooterAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder viewHolder, int position) {
                        openImageViewer(urlList, position);
                    }
                });
    }


    // Each URL is wrapped in an ImageMedia for the viewer. The tapped index opens first, and
    // saving goes to FileUtil.appDirectory.
    private void openImageViewer(List<String> imageUrlList, int postion) {
        final List<ImageMedia> imageMedias = new ArrayList<>();
        for (String imgaeUrl : imageUrlList) {
            ImageMedia imageMedia = new ImageMedia();
            imageMedia.setImageUrl(imgaeUrl);
            imageMedias.add(imageMedia);
        }
        new ImageBigShow.Builder(context).setPosition(postion).setShowTitle(true).setShowSaveButton(true).setMediaList(imageMedias).setSubDirectory(FileUtil.appDirectory).build();
    }

    // Only types 1 to 4 have an icon; any other type gets "", so the stem renders with no icon.
    private String getTypeHtml(int type) {
        String typeHtml;
        if (type == 1) {
            typeHtml = singleTypeHtml;
        } else if (type == 2) {
            typeHtml = multiTypeHtml;
        } else if (type == 3) {
            typeHtml = judgeTypeHtml;
        } else if (type == 4) {
            typeHtml = materialTypeHtml;
        } else {
            typeHtml = "";
        }
        return typeHtml;
    }

    // A full page holds 20 comments, so a last page with more than 19 entries may have a
    // successor. With 20 entries, reaching the bottom requests the next page; with 7 it does
    // nothing.
    private void setupScrollListener() {
        rootview.setScrollBottomListener(new MyScrollView.ScrollBottomListener() {
            @Override
            public void onScrollBottom() {

                if (commentList != null && commentList.size() > 19) {
                    loadComments();
                    Log.d("getDiss", "--------------addListener");
                }
            }
        });

    }

    // Non-HTML descriptions are ignored here. An unknown colour key falls back to the blue default
    // set first.
    private void loadOptionDesc(MyOptionWebView webView, String desStr, int type) {
        if (DataConverter.containsHtml(desStr)) {
            String colorStr = "color='#0000ff'";
            if (type == STATE_PLAIN) {
                colorStr = "color='#222222'";
            } else if (type == STATE_WRONG) {
                colorStr = "color='#F35555'";
            } else if (type == STATE_RIGHT) {
                colorStr = "color='#2CC17B'";
            } else if (type == STATE_ORANGE) {
                colorStr = "color='#FFA800'";
            } else if (type == STATE_GRAY) {
                colorStr = "color='#555555'";
            } else if (type == STATE_DIMMED) {
                colorStr = "color='#ACACAC'";
            }
            // The description is wrapped in the zero-margin body and a 15px font tag of the chosen
            // colour, with an empty base URL.
            webView.loadDataWithBaseURL("", bodyStyleOpen + "<font " + colorStr + " style='font-size:15px;'>" + desStr + "</font>", "text/html", "utf-8", "");
        }


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // When this page becomes visible, the inherited browseLog records a URL of the form
    // "/<exerciseId>/2". For example, exercise 345 gives "/345/2", together with an action id
    // chosen by mode.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible is checked because the hint can arrive while the view is not yet shown;
        // material questions are skipped here.
        if (isVisibleToUser && isVisible()) {//不是材料题
            if (exerciseType != 4 && currentTopic != null) {
                String refId = "/" + controller.getTopicAt(position).getExercisesId() + "/" + "2";
                String actionId = "";
                if (topicType == 1) {
                    actionId = "68";
                } else if (topicType == 2) {
                    actionId = "69";
                } else if (topicType == 5) {
                    actionId = "71";
                } else if (topicType == 6) {
                    actionId = "72";
                } else if (topicType == 7) {
                    actionId = "73";
                } else if (topicType == 8) {
                    actionId = "74";
                } else if (topicType == 9) {
                    actionId = "75";
                }
                browseLog.setBrowseUrl(refId);
                browseLog.setBrowseType(actionId);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Replays the stored answer onto freshly built rows; an empty stored option leaves every row
    // in its default look.
    private void restoreAnswerState() {
        //重建之前选项点击状态，
        String optionCorrect = currentTopic.getCustomerOption();

        //回复所有选项的状态
        if (!optionCorrect.equals("")) {
            // Single-choice and judge questions share one restore path; multi-choice depends on
            // whether the mode grades.
            if (currentTopic.getExercisesType() == 1 ||
                    currentTopic.getExercisesType() == 3) {
                restoreSingleAnswer(optionCorrect);
            } else if (currentTopic.getExercisesType() == 2) {
                if (topicType == 5 || topicType == 6) {
                    restoreMultiSelection(optionCorrect);
                } else {
                    restoreMultiAnswer(optionCorrect);
                }
            }
            // Outside modes 5 and 6 an answered question is locked; in those two modes the user
            // may still change the choice.
            if (topicType != 5 && topicType != 6) {
                setOptionsClickable(false);
            }
        }

        //答错或手动显示过答案时显示解析
        if (topicType == 1 || topicType == 2 || topicType == 7) {
            if (currentTopic.getAnswerState() == TopicListDataBean.ANSWER_WRONG ||
                    currentTopic.isHandShow()) {
                showAnswer();
            }
        }
    }

    // Modes 5 and 6 show the picked options as selected, without grading.
    private void restoreMultiSelection(String customerOption) {
        // The stored string is split on commas, e.g. "12,15" becomes two ids matched against
        // optionIds.
        List<String> options = Arrays.asList(customerOption.split(","));
        for (int j = 0; j < optionIds.length; j++) {
            if (options.contains(optionIds[j])) {
                markSelectedOption(j);
                optionSelected[j] = true;
                selectedOptionNames[j] = optionNames[j];
                selectedOptionIds[j] = optionIds[j];
            } else {
                // Options the user did not pick are greyed out.
                dimOption(j);
            }
        }
        btn_topic_mulity_commit.setVisibility(View.GONE);
    }

    // Every row is dimmed first, then each picked id is recoloured. For example, with correct
    // "a,b" and picked "a,c", row a turns green, row c turns red and row b stays gray.
    private void restoreMultiAnswer(String customerOption) {
        //多选题
        String[] options = customerOption.split(",");
        for (int j = 0; j < optionIds.length; j++) {
            dimOption(j);
            for (String option : options) {

                // The id must equal one of the comma-separated correct ids.
                if (Arrays.asList(currentTopic.getOptionCorrect().split(",")).contains(option)) {
                    if (option.equals(optionIds[j])) {
                        markCorrectMulti(j);
                    }
                } else {
                    if (option.equals(optionIds[j])) {
                        markWrongMulti(j);
                    }
                }
            }
        }
        // Rewrites the stored ids and names in option-list order before the names feed the "your
        // answer" label.
        if ((currentTopic.getCustomerOption() != null) && !currentTopic.getCustomerOption().equals("")) {
            collectCustomerOption();
        }
        tvYourAnswer.setText(String.valueOf(getResources().getString(R.string.topic_your_answer) + currentTopic.getCuotomerOptionName()));
        // An exact string comparison against the correct ids decides whether the label turns red.
        if (!customerOption.equals(currentTopic.getOptionCorrect())) {
            tvYourAnswer.setTextColor(ContextCompat.getColor(context, R.color.topic_answer_red));
        }
        btn_topic_mulity_commit.setVisibility(View.GONE);
    }

    // Rebuilds the stored answer in option order. With options a1, b2 and c3 named A, B and C and
    // a stored "c3,a1", it writes back "a1,c3" and "A,C".
    private void collectCustomerOption() {
        customerOptionIds = "";
        String selectedOptionNames = "";
        List<String> chosen = Arrays.asList(currentTopic.getCustomerOption().split(","));
        for (int q = 0; q < optionIds.length; q++) {
            if (chosen.contains(optionIds[q])) {
                // A comma is placed only between entries, never before the first one.
                if (!customerOptionIds.equals("")) {   //加逗号
                    customerOptionIds += "," + optionIds[q];
                    selectedOptionNames += "," + optionNames[q];
                } else {
                    customerOptionIds += optionIds[q];
                    selectedOptionNames += optionNames[q];
                }
            }
        }
        currentTopic.setCustomerOption(customerOptionIds);
        currentTopic.setCuotomerOptionName(selectedOptionNames);
    }

    /**
     * 单体更新状态
     *
     * @param optionCorrect
     */
    private void restoreSingleAnswer(String optionCorrect) {
        //单选题、判断题
        //回复所有选项的状态
        for (int j = 0; j < optionIds.length; j++) {
            //如果是评估练习
            if (topicType == 5) {
                // Modes 5 and 6 only highlight the stored pick without grading. Other modes grade
                // against optionCorrect and, on the stored option's row, set the label and dim the
                // other rows.
                if (optionIds[j].equals(currentTopic.getCustomerOption())) {
                    markCorrectOption(j);
                }
                //如果是模拟考试
            } else if (topicType == 6) {
                if (optionIds[j].equals(currentTopic.getCustomerOption())) {//选择项和答案比较
                    markCorrectOption(j);
                }
                //非评估和模拟，则答过题后显示答案
            } else if (currentTopic.getOptionCorrect().equals(optionCorrect)) {//选择项和答案比较

                if (optionIds[j].equals(optionCorrect)) {
                    markCorrectOption(j);

                    tvYourAnswer.setText(String.valueOf(getResources().getString(R.string.topic_your_answer) + currentTopic.getOptionList().get(j).getOptionName()));
                    dimOtherOptions(j);
                }
            } else if (optionIds[j].equals(optionCorrect)) {//选择项和答案比较

                markWrongSingle(j);

                tvYourAnswer.setTextColor(ContextCompat.getColor(context, R.color.topic_answer_red));
                tvYourAnswer.setText(String.valueOf(getResources().getString(R.string.topic_your_answer) + currentTopic.getOptionList().get(j).getOptionName()));
                dimOtherOptions(j);
            }
        }


    }

    // The controller builds the answer-card types for the current mode.
    private void notifyTypeChanged() {
        controller.buildCardTypes(topicType);

    }

    // Inflates one row per option into llOptionRootView and records its name, description and web
    // view in the parallel lists. Click listeners are attached afterwards, and material questions
    // return early with no rows.
    private void buildOptionViews() {

        btn_topic_mulity_commit.setClickable(false);
        if (exerciseType == 4) return;

        int optionCount = currentTopic.getOptionList().size();
        optionViews = new View[optionCount];

        //动态加入选项视图
        for (int j = 0; j < optionCount; j++) {
            // Rows are inflated with no parent and then appended, so the display order follows the
            // option list.
            optionViews[j] = View.inflate(context, R.layout.view_topic_option_layout, null);
            llOptionRootView.addView(optionViews[j]);

            //选项内容
            TopicOptionListBean optionBean = currentTopic.getOptionList().get(j);

            //选项标签
            TextView tvOptionName = optionViews[j].findViewById(R.id.tv_option_name);
            tvOptionName.setText(optionBean.getOptionName());
            optionNameViews.add(tvOptionName);

            //选项内容
            String optionDesc = optionBean.getOptionDesc();

            TextView tvOptionDesc = optionViews[j].findViewById(R.id.tv_option_desc);
            optionDescViews.add(tvOptionDesc);
            MyOptionWebView _webViewOptionDescAtt = optionViews[j].findViewById(R.id.wv_option_desc);
            optionDescWebViews.add(_webViewOptionDescAtt);

            RecyclerViewFinal descAttachment = optionViews[j].findViewById(R.id.recyclerview_optiondescatt);
            // Each option can carry its own pipe-separated images under its description.
            showImageList(descAttachment, currentTopic.getOptionList().get(j).getOptionDescAtt());

            // HTML descriptions start in the gray colour in the web view; plain descriptions use
            // the TextView.
            if (DataConverter.containsHtml(optionDesc)) {
                loadOptionDesc(_webViewOptionDescAtt, optionDesc, STATE_GRAY);
                tvOptionDesc.setVisibility(View.GONE);
                _webViewOptionDescAtt.setVisibility(View.VISIBLE);

            } else {
                tvOptionDesc.setText(optionDesc);
                tvOptionDesc.setVisibility(View.VISIBLE);
                _webViewOptionDescAtt.setVisibility(View.GONE);
            }


        }
        for (int k = 0; k < optionViews.length; k++) {

            // A final copy of k lets each listener report its own row index.
            final int index = k;

            optionViews[k].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    onOptionClicked(index);

                }
            });

        }
    }

    /**
     * 显示评论列表
     *
     * @param data
     */
    private void showComments(List<CommentBean> data) {

        // The first call creates the adapter on the first page's list; later calls append to it,
        // and the page index advances after every shown page, so after the first page it is 2.
        if (commentAdapter != null) {
            if (commentAdapter.getComments() != null) {
                commentAdapter.addComments(data);
            } else {
                commentAdapter.setComments(data);
            }
        } else {
            // Not focusable, so the comment list does not pull the outer scroll view to itself.
            recyclerViewTopicDiscass.setFocusable(false);
            LinearLayoutManager linerLayoutManager = new LinearLayoutManager(getContext());
            linerLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerViewTopicDiscass.setLayoutManager(linerLayoutManager);
            //添加分割线

            DividerItemDecoration decor = new DividerItemDecoration(context, LinearLayoutManager.VERTICAL);
            recyclerViewTopicDiscass.addItemDecoration(decor);

            // The adapter gets the current list, an empty string and the exercise id as a string;
            // classpath is passed through setAvatarUrl.
            commentAdapter = new CommentAdapter(getContext(), commentList, "", exerciseId + "");
            commentAdapter.setAvatarUrl(classpath);
            commentAdapter.setContentTag(AspectLibApp.getSourceLocation());
            recyclerViewTopicDiscass.setAdapter(commentAdapter);
        }

        commentPageIndex += 1;
    }

    /**
     * 加载讨论
     */
    private void loadComments() {
        // Requests page commentPageIndex of size commentPageSize for this exercise; the other
        // fixed request values are sent unchanged.
        Map<String, Object> params = RequestParams.create();
        params.put("pageIndex", commentPageIndex);
        params.put("pageSize", commentPageSize);
        params.put("customerId", UserControl.getInstance().getUserId());
        params.put("reviewType", "2");
        params.put("refId", currentTopic.getExercisesId());
        params.put("reviewId", "0");
        params.put("sortType", "7");
        params.put("scene", "0");
        params.put("logoUseFlag", 4);

        // A status-false reply shows the empty label for any page, not only the first one.
        discussPresenter.fetchCommentList(params, new HttpCallback<BaseResponse<CommentListData>>() {
            @Override
            public void onSuccess(BaseResponse<CommentListData> response) {
                handleCommentResponse(response);
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                //暂无讨论
                tvDiscussNoContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            private void handleCommentResponse(BaseResponse<CommentListData> response) {
                if (response.getResponseStatus()) {
                    CommentListData data = response.getResponseData();
                    // A null or empty list ends paging. The empty label shows only for the
                    // first page.
                    if (data.getData_list() != null && data.getData_list().size() > 0) {
                        // The total count is shown in parentheses, e.g. "(37)".
                        tvDisscussCount.setText("(" + data.getTotal_count() + ")");
                        // Replaced with just this page, so the scroll listener judges the next
                        // load by this page's size.
                        commentList = data.getData_list();
                        showComments(data.getData_list());
                        ll_topic_discass.setVisibility(View.VISIBLE);
                        tvDiscussNoContent.setVisibility(View.GONE);
                    } else {
                        if (commentPageIndex == 1) {
                            tvDiscussNoContent.setVisibility(View.VISIBLE);
                        }
                        // An empty list stops paging, since its size is never above 19.
                        commentList = new ArrayList<>();
                    }
                } else {
                    //有结果没内容或出错
                    tvDiscussNoContent.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * 加载卡片推荐
     */
    private void loadRecommend() {
        // Loads recommendations for the current exercise through the controller's data model.
        Map<String, Object> params = RequestParams.create();
        params.put("customerId", UserControl.getInstance().getUserId());
        params.put("exercisesId", currentTopic.getExercisesId() + "");
        controller.getDataModel().
                getTopicRecommends(params, new HttpCallback<BaseResponse<TopicRecommendListData>>() {
                    @Override
                    public void onSuccess(BaseResponse<TopicRecommendListData> response) {
                        handleRecommendResponse(response);
                    }

                    @Override
                    public void onStatusFalse() {
                        super.onStatusFalse();
                        ll_topic_recommend.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);

                        //显示数据为空占位图
                        tvRecommendNoContent.setVisibility(View.VISIBLE);
                    }

                    private void handleRecommendResponse(BaseResponse<TopicRecommendListData> response) {

                        if (response.getResponseStatus()) {
                            TopicRecommendListData data = response.getResponseData();
                            recommendList = data.getData_list();
                            if (recommendList != null && recommendList.size() > 0) {
                                // The section becomes visible only after the analysis is revealed;
                                // if the list arrives first, showAnswer shows it later.
                                if (answerRevealed) {//答完了
                                    ll_topic_recommend.setVisibility(View.VISIBLE);
                                }
                                showRecommend(recommendList);
                                tvRecommendNoContent.setVisibility(View.GONE);
                            } else {
                                ll_topic_recommend.setVisibility(View.GONE);
                            }
                        } else {
                            ll_topic_recommend.setVisibility(View.GONE);
                        }
                    }
                });
    }

    // Sizes the material stem block. It measures the content once after layout and starts at
    // min(content, 380), and the handle then resizes between 200 and min(content, 870). For
    // content 1000 the block starts at 380 and dragging down 150 gives 530.
    private void setupDragLayout() {

        // The fragment tracks sub-question changes only for material questions, where this runs.
        childViewpagerTopic.addOnPageChangeListener(this);
        final ViewTreeObserver vto = rlTopicDrag.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (rlTopicDrag != null) {
                    // Removing the listener first makes the measurement run once, not on every
                    // later layout pass.
                    rlTopicDrag.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    //这里获取到最终的高度去进行所需要的操作
                    dragHeight = rlTopicDrag.getMeasuredHeight();
                    dragMaxHeight = dragHeight;

                    if (dragHeight > 870) {
                        dragMaxHeight = 870;
                    }

                    Log.i("@@@@@@", "TextView设置完text的高度:" + dragHeight);
                    dragLayoutParams = (LinearLayout.LayoutParams) rlDragLayoutRoot.getLayoutParams();

                    // Caps the first height at 380 so long stems don't push the sub-question pager
                    // off screen.
                    if (dragHeight > 380) {
                        dragLayoutParams.height = 380;
                    } else {
                        dragLayoutParams.height = dragHeight;
                    }
                    rlDragLayoutRoot.setLayoutParams(dragLayoutParams);
                }

            }
        });

        // Returns true for every event; consuming ACTION_DOWN is what lets the following MOVE
        // events reach this listener.
        ivTopicDragBottom.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw screen Y is used because the handle moves while the block resizes,
                        // which would shift view-relative coordinates.
                        touchStartY = (int) event.getRawY();
                        scrollStartHeight = rlDragLayoutRoot.getHeight();
                        Log.i("@@@@@@", "downScrollviewHeight:" + scrollStartHeight);
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i("@@@@@@", "Touch:" + event.getAction());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        Log.i("@@@@@@", "Touch:" + event.getAction());
                        int y = (int) event.getRawY() - touchStartY;
                        // The block follows the finger: a start height of 380 and a drag of -100
                        // give 280.
                        dragLayoutParams.height = scrollStartHeight + y;

                        // The minimum is checked first, so content shorter than 200 still gets
                        // 200; for example, with dragMaxHeight 150 a height of 120 becomes 200.
                        if (dragLayoutParams.height < 200) {
                            dragLayoutParams.height = 200;
                        } else if (dragLayoutParams.height > dragMaxHeight) {
                            dragLayoutParams.height = dragMaxHeight;
                        }
                        rlDragLayoutRoot.setLayoutParams(dragLayoutParams);
                        Log.i("@@@@@@", "y方向移动了::" + y);
                        break;

                }
                return true;
            }
        });
    }

    // Modes 8, 11 and 13 reveal the analysis at once. Modes 5 and 6 hide all analysis and skip
    // knowledge tags, and any other mode shows tags when the topic has some.
    private void setupKnowledge(int topicType) {
        if (topicType == 13 || topicType == 11 || topicType == 8) {
            showAnswer();
        }

        if (topicType == 6 || topicType == 5) {

            hideAnswer();

        } else {
            if (currentTopic.getKnowledgeList() != null && currentTopic.getKnowledgeList().size() > 0) {

                showKnowledgeTags(currentTopic.getKnowledgeList());
            } else {
                tvKnowledge.setVisibility(View.GONE);
                taglayoutTopicKnowledge.setVisibility(View.GONE);
            }
        }

    }

    // Iterates optionViews, which buildOptionViews fills for ordinary questions only.
    public void setOptionsClickable(boolean clickable) {
        for (View optionView : optionViews) {

            optionView.setClickable(clickable);
        }
    }

    // Horizontal list of recommendations; taps are routed through the tracked uploadRecommendEvent
    // with the item position and the mode.
    private void showRecommend(List<TopicRecommendData> list) {
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(getContext());
        linerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewRecommend.setLayoutManager(linerLayoutManager);
        TopicRecommendAdapter adapter = new TopicRecommendAdapter(getContext(), list);
        adapter.setCurrentPagePath(getClass().getName());
        adapter.setSourceClasspath(AspectLibApp.getSourceLocation());
        recyclerviewRecommend.setAdapter(adapter);
        recyclerviewRecommend.addItemDecoration(new EdgeSpaceItemDecoration(20));
        adapter.setOnRecommendClickListener(new TopicRecommendAdapter.TopicRecommendItemListener() {
            @Override
            public void onRecommendClick(View v, TopicRecommendData bean, int position) {
                uploadRecommendEvent(bean, position, topicType);
            }
        });
    }

    // actionIdRule pairs each mode with an action id; the parameter tagged "actionIdRule" supplies
    // the mode used as the key.
    @ClickTrack(
            refType = 2,
            desc = "相关推荐",
            actionIdRule = "1-163,2-164,3-165,4-166,5-167,6-168,7-169,8-170,9-171",
            tag = "actionIdRule"
    )
    private void uploadRecommendEvent(TopicRecommendData bean, @ParamTrack(tagName = "itemIndex") int itemIndex, @ParamTrack(tagName = "actionIdRule") int topicType) {
        // Wraps the arguments in a join point and hands it, with the cached ClickTrack annotation,
        // to AbsoluteAspect.checkClick, which decides how the call proceeds. Any Throwable is
        // rethrown unchecked through rethrow$.
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{bean, Conversions.intObject(itemIndex), Conversions.intObject(topicType)});
            Object[] args = {this, bean, Conversions.intObject(itemIndex), Conversions.intObject(topicType), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new PagerFragmentAspectA(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                // Read reflectively only on the first call; the cached annotation serves later
                // calls.
                annotation = PagerFragment.class.getDeclaredMethod("uploadRecommendEvent", TopicRecommendData.class, int.class, int.class).getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw PagerFragment.<RuntimeException>rethrow$(undeclared$);
        }
    }

    // Takes the same fragment, bean, index, type and join point that uploadRecommendEvent packs
    // into its args array. It opens ClassTerminalActivity for the recommended course with empty
    // subject fields.
    static final void openRecommendTopic(PagerFragment fragment, TopicRecommendData bean, int itemIndex, int topicType, JoinPoint joinPoint) {
        Bundle bundle = new Bundle();
        bundle.putString("courseId", bean.getRecommendResource().getCourseId());
        bundle.putString("subjectId", "");
        bundle.putString("subjectName", "");
        fragment.openActivity(ClassTerminalActivity.class, bundle);
        // The tracking source location is set to a path built from DiscussFragment.refId.
        AspectLibApp.setSourceLocationURL("/" + DiscussFragment.refId + "/2");
    }

    // Resets to the ordinary layout first, then applies the type label and the option icon style.
    // Any type other than 1, 2 or 3 switches to the sub-question pager.
    private void setupTypeView(int exerciseType) {
        llTopicDragLayout.setVisibility(View.GONE);
        childViewpagerTopic.setVisibility(View.GONE);
        rootview.setVisibility(View.VISIBLE);

        if (exerciseType == 1) {
            tvTopicType.setText(getResources().getString(R.string.topic_type_single));
            setOptionIconDefault();
        } else if (exerciseType == 2) {
            tvTopicType.setText(getResources().getString(R.string.topic_type_multy));

            // Multi-choice rows use the unselected background and show the submit button.
            resetOptionBackgrounds();
            btn_topic_mulity_commit.setVisibility(View.VISIBLE);
        } else if (exerciseType == 3) {
            tvTopicType.setText(getResources().getString(R.string.topic_type_judge));
            setOptionIconDefault();
        } else {
            setupChildPager();
            setOptionIconDefault();
        }

    }

    // Returns a fresh ClassItemCallback that overrides nothing; setupChildPager hands it to the
    // child adapter.
    public ClassItemCallback createPagerListener() {
        return new ClassItemCallback() {
        };
    }

    // Uses the child fragment manager so the sub-question fragments belong to this fragment; the
    // adapter gets the mode, the shared controller and the topic's sub-exercise list.
    private void setupChildPager() {
        llTopicDragLayout.setVisibility(View.VISIBLE);
        childViewpagerTopic.setVisibility(View.VISIBLE);
        rootview.setVisibility(View.GONE);
        ClassItemCallback listener = createPagerListener();
        childPagerAdapter = new MyInnerPagerStateAdapter(getChildFragmentManager(), topicType, controller, listener);
        childPagerAdapter.setData(currentTopic.getExercisesList());
        childViewpagerTopic.setAdapter(childPagerAdapter);
    }

    // Gives every multi-choice row the unselected background.
    private void resetOptionBackgrounds() {
        for (int k = 0; k < optionNameViews.size(); k++) {
            optionNameViews.get(k).setBackgroundResource(R.drawable.bg_topic_type_unselect);
        }

    }

    // Gives every single-choice or judge row the default icon; for material questions the list is
    // empty and nothing changes.
    private void setOptionIconDefault() {
        for (int k = 0; k < optionNameViews.size(); k++) {
            optionNameViews.get(k).setBackgroundResource(R.drawable.topic_option_ic_def);
        }

    }

    // A tag with an empty or null name is hidden rather than left out, so positions still match
    // the list.
    private void showKnowledgeTags(List<TopicKnowledgenListBean> list) {
        taglayoutTopicKnowledge.setAdapter(new TagAdapter<TopicKnowledgenListBean>(list) {
            @Override
            public View getView(FlowLayout parent, int position, TopicKnowledgenListBean kenw) {
                TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.tag_tv,
                        taglayoutTopicKnowledge, false);
                tv.setTextSize(14);
                tv.setTextColor(ContextCompat.getColor(context, R.color.title_text_color));
                if (kenw.getKnowledgeName() == null || kenw.getKnowledgeName().equals("")) {
                    tv.setVisibility(View.GONE);
                } else {

                    tv.setText(kenw.getKnowledgeName());
                    tv.setTextAppearance(context, R.style.article_text);
                }
                return tv;
            }
        });
    }

    // The controller's context is cast to Activity, so it must be an Activity. The mode is cached
    // here and read again in initViews.
    public static void setController(TopicListPresenter _controller) {
        controller = _controller;
        context = controller.getContext();
        activity = (Activity) context;
        topicType = controller.getMode();
    }

    public static void setListener(ClassStateCallback _listener) {
        listener = _listener;
    }

    // On recreation the position comes from the bundle and the topic is fetched again from the
    // still-set static controller.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey("TopicFragment:POSITION")) {
            position = savedInstanceState.getInt("TopicFragment:POSITION");
            currentTopic = controller.getDataList().get(position);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("TopicFragment:POSITION", position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    // The recommendation and comment requests run on every call except in mode 6 and for material
    // questions. The reveal work below runs once until hideAnswer clears the flag.
    private void showAnswer() {
        btn_topic_mulity_commit.setVisibility(View.GONE);
        if (topicType != 6 && exerciseType != 4) {
            loadRecommend();
            loadComments();
            Log.d("getDiss", "--------------showAnswerAnalysis");
        }

        if (!answerRevealed) {
            answerRevealed = true;
            tvRightAnswer.setText(String.valueOf(getResources().getString(R.string.topic_correct_answer) + currentTopic.getCorrectName()));
            setOptionsClickable(false);

            btShowAnswer.setVisibility(View.GONE);
            llAnswerAnalysisLayout.setVisibility(View.VISIBLE);


            // Recommendations may have arrived before the reveal; if so, they are shown now.
            if (recommendList != null && recommendList.size() > 0) {
                ll_topic_recommend.setVisibility(View.VISIBLE);
            }
            //显示评论
            ll_topic_discass.setVisibility(View.VISIBLE);

            // Revealing without an answer marks the topic as shown by hand, hides the "your
            // answer" line and dims every option.
            if (currentTopic.getCustomerOption().equals("")) {
                tvYourAnswer.setVisibility(View.GONE);
                currentTopic.setHandShow(true);
                for (int k = 0; k < optionIds.length; k++) {

                    dimOption(k);
                }
            } else {
                tvYourAnswer.setVisibility(View.VISIBLE);
            }

        }
    }

    // Clearing the flag lets a later showAnswer perform the full reveal again.
    private void hideAnswer() {
        answerRevealed = false;
        btShowAnswer.setVisibility(View.GONE);
        llAnswerAnalysisLayout.setVisibility(View.GONE);
        ll_topic_recommend.setVisibility(View.GONE);
        ll_topic_discass.setVisibility(View.GONE);

    }

    public int getCurrentChildPos() {
        return currentChildPos;
    }

    // Setting the item triggers onPageSelected, which updates currentChildPos and posts the
    // position events.
    public void selectChildPage(int position) {
        childViewpagerTopic.setCurrentItem(position);
    }

    // Show answer marks the topic as shown by hand and reveals it. Modes 1 and 2 then submit
    // through submitAnswer, while mode 7 uploads through uploadAnswers.
    @OnClick({R.id.ll_show_answer, R.id.tv_topic_goto_disscass, R.id.btn_topic_mulity_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_show_answer:
                currentTopic.setHandShow(true);
                showAnswer();
                if (topicType == 1 || topicType == 2) {

                    submitAnswer(currentTopic);
                }
                else if (topicType == 7) {

                    uploadAnswers();
                }
                break;
            case R.id.tv_topic_goto_disscass:
                jumpReply();
                break;
            case R.id.btn_topic_mulity_commit:
                submitMultiAnswer();
                break;
        }
    }

    // Tracked with a fixed action id. The call flows through the same join point and checkClick
    // path as uploadRecommendEvent, but with no arguments.
    @ClickTrack(
            actionId = "161",
            desc = "习题参与讨论",
            refType = 2
    )
    private void jumpReply() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this);
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new PagerFragmentAspectB(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = PagerFragment.class.getDeclaredMethod("jumpReply").getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw PagerFragment.<RuntimeException>rethrow$(undeclared$);
        }
    }

    // Receives the fragment and join point packed by jumpReply. It opens ReplyActivity with the
    // user's name and id and the exercise name and id, under request code 999.
    static final void clickActionBody(PagerFragment fragment, JoinPoint joinPoint) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(fragment.getContext(), ReplyActivity.class);
        bundle.putString("customerTrueName", UserControl.getInstance().getCurrentUser().getUserName());
        bundle.putString("reviewType", "2");
        bundle.putString("reviewId", "0");
        bundle.putString("resourceName", fragment.currentTopic.getExercisesName());
        bundle.putString("refId", fragment.currentTopic.getExercisesId() + "");
        bundle.putString("refCustomerId", UserControl.getInstance().getUserId());
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, 999);
        AspectLibApp.setSourceLocationURL("/" + DiscussFragment.refId + "/2");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    // Joins selected ids in option order, e.g. options a1, b2, c3 with rows 0 and 2 picked give
    // "a1,c3". Names are appended with no separator ("AC"), and unselected rows are dimmed.
    private void submitMultiAnswer() {
        customerOptionIds = "";
        String selectedOptionNames = "";
        for (int j = 0; j < optionIds.length; j++) {

            //多选题,选中的选项:customerOptionIds, 其他选项变暗
            if (optionSelected[j]) {
                if (!customerOptionIds.equals("")) {   //加逗号
                    customerOptionIds += "," + optionIds[j];
                    selectedOptionNames += optionNames[j];
                } else {
                    customerOptionIds += optionIds[j];
                    selectedOptionNames += optionNames[j];
                }

            } else {
                dimOption(j);
            }
        }
        currentTopic.setCustomerOption(customerOptionIds);
        currentTopic.setCuotomerOptionName(selectedOptionNames);
        // The answer time is stamped before the mode decides whether to grade.
        currentTopic.setAnswerTime(DateFormatter.currentDateTime());
        //多选题,隐藏提交按钮
        btn_topic_mulity_commit.setVisibility(View.GONE);

        // Modes 5 and 6 only record that the question was answered; nothing is graded or revealed.
        if (topicType == 6 || topicType == 5) {
            setAnswerState(TopicListDataBean.ANSWER_DID);
        } else {
            // Graded by exact string equality, so a match needs the correct ids listed in option
            // order, as built above.
            if (customerOptionIds.equals(currentTopic.getOptionCorrect())) {
                showCorrectOptions();
                setAnswerState(TopicListDataBean.ANSWER_RIGHT);
                postCailiaoAnswerRight();
                // When this exercise's sort equals the controller's submit count,
                // LastAnswerRightEvent is posted.
                if (currentTopic.getExercisesSort() == controller.getAnswerSubmitCount()) {
                    EventBus.getDefault().post(new LastAnswerRightEvent(true));
                }
            } else {
                // On a wrong answer the rows are recoloured and the state is set before the
                // submit, so the request carries the stored option; the analysis is then revealed.
                markFirstWrong();
                showWrongOptions();
                setAnswerState(TopicListDataBean.ANSWER_WRONG);
                if (topicType == 1 || topicType == 2) {
                    submitAnswer(currentTopic);
                }
                showAnswer();
            }
            tvYourAnswer.setText(String.valueOf(getResources().getString(R.string.topic_your_answer) + selectedOptionNames));

            // Runs after the state is set, so the uploaded record carries the final state.
            if (topicType == 7) {
                uploadAnswers();
            }
        }
    }

    // The preference defaults to true; the first wrong answer in mode 1 or 2 flips it to false and
    // posts IsFirstAnswerWrongEvent, so later wrong answers post nothing.
    private void markFirstWrong() {
        if (topicType == 1 || topicType == 2) {
            if (PreferenceStore.getBoolean("isFirstAnswerWrong", true)) {
                PreferenceStore.put("isFirstAnswerWrong", false);
                EventBus.getDefault().post(new IsFirstAnswerWrongEvent(true));
            }
        }
    }

    // Used on a wrong multi-choice submit; the label turns red and only picked rows are
    // recoloured.
    private void showWrongOptions() {
        //标记所选选项的对错,字体变红
        tvYourAnswer.setTextColor(ContextCompat.getColor(context, R.color.topic_answer_red));
        for (int j = 0; j < optionIds.length; j++) {
            // Only the options the user picked are recoloured. An option is correct when its id
            // equals one of the comma-separated correct ids.
            if (!selectedOptionIds[j].equals("")) {
                if (Arrays.asList(currentTopic.getOptionCorrect().split(",")).contains(selectedOptionIds[j])) {
                    markCorrectMulti(j);
                } else {
                    markWrongMulti(j);
                }
            }
        }
    }

    // Every picked row gets the green multi-choice mark, then all rows are locked.
    private void showCorrectOptions() {
        //显示正确选项,改变背景
        for (int j = 0; j < selectedOptionIds.length; j++) {
            if (!selectedOptionIds[j].equals("")) {
                currentTopic.getCustomerOption().contains(selectedOptionIds[j]);
                markCorrectMulti(j);
            }
        }
        setOptionsClickable(false);
    }

    // Sends the user id, exercise id, mode and chosen option string; the callbacks add nothing
    // beyond the base class.
    private void submitAnswer(TopicListDataBean bean) {
        Map<String, Object> params = RequestParams.create();

        params.put("customerId", UserControl.getInstance().getUserId());
        params.put("exercisesId", bean.getExercisesId());
        params.put("type", topicType);
        params.put("customerOption", bean.getCustomerOption());

        controller.getDataModel().
                queryTopicFragments(params, new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object response) {
                    }

                    @Override
                    public void onStatusFalse() {
                        super.onStatusFalse();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                });
    }

    // Three paths: multi-choice toggles a row; modes 5 and 6 toggle a single pick without grading;
    // other modes grade a single pick at once and lock the rows.
    private void onOptionClicked(int index) {
        //多选题,加入选择序列
        if (exerciseType == 2) {
            if (!optionSelected[index]) {
                markSelectedOption(index);
                selectedOptionNames[index] = optionNames[index];
                selectedOptionIds[index] = currentTopic.getOptionList().get(index).getOptionId();
            } else {
                resetOptionSelected(index);
                selectedOptionNames[index] = "";
                selectedOptionIds[index] = "";
            }
            // The flag flips after recolouring. The submit button is enabled only while some row
            // is picked, so picking A and then unpicking A disables it again.
            optionSelected[index] = !optionSelected[index];
            boolean chooseOption = false;
            for (boolean q : optionSelected) {
                if (q) chooseOption = true;
            }
            if (chooseOption) {
                btn_topic_mulity_commit.setBackgroundResource(R.drawable.bg_topic_answer_commit_btn_clickable);
                btn_topic_mulity_commit.setClickable(true);
            } else {
                btn_topic_mulity_commit.setBackgroundResource(R.drawable.bg_topic_answer_commit_btn_def);
                btn_topic_mulity_commit.setClickable(false);
            }

        } else {

            // Single-choice flows keep the pick in slot 0 only.
            selectedOptionNames[0] = optionNames[index];
            selectedOptionIds[0] = currentTopic.getOptionList().get(index).getOptionId();

            if (topicType == 6 || topicType == 5) {
                // A new pick clears every other row; tapping the picked row again resets the state
                // to not answered and clears the answer time.
                if (!optionSelected[index]) {
                    markCorrectOption(index);
                    optionSelected[index] = true;
                    setAnswerState(TopicListDataBean.ANSWER_DID);
                    currentTopic.setAnswerTime(DateFormatter.currentDateTime());

                    for (int i = 0; i < optionSelected.length; i++) {

                        if (i != index) {
                            optionSelected[i] = false;
                            resetOption(i);
                        }
                    }

                } else {
                    resetOption(index);
                    optionSelected[index] = false;
                    setAnswerState(TopicListDataBean.ANSWER_NO);
                    currentTopic.setAnswerTime("");
                    selectedOptionNames[0] = "";
                    selectedOptionIds[0] = "";

                }
                // The stored option becomes "" after a deselect.
                currentTopic.setCustomerOption(selectedOptionIds[0]);
            } else {
                // Rows are locked before grading, so a second tap cannot grade again.
                setOptionsClickable(false);
                customerOptionIds = selectedOptionIds[0];
                currentTopic.setCustomerOption(customerOptionIds);
                tvYourAnswer.setText(String.valueOf(getResources().getString(R.string.topic_your_answer) + selectedOptionNames[0]));

                // The picked id is compared with optionCorrect as a whole string.
                if (selectedOptionIds[0].equals(currentTopic.getOptionCorrect())) {
                    markCorrectOption(index);
                    setAnswerState(TopicListDataBean.ANSWER_RIGHT);
                    postCailiaoAnswerRight();
                    if (currentTopic.getExercisesSort() == controller.getAnswerSubmitCount()) {
                        EventBus.getDefault().post(new LastAnswerRightEvent(true));
                    }
                } else {

                    // On a wrong answer the first-wrong prompt is checked before the row turns red
                    // and the analysis opens.
                    markFirstWrong();
                    markWrongOption(index);

                    showAnswer();

                    setAnswerState(TopicListDataBean.ANSWER_WRONG);

                    if (topicType == 1 || topicType == 2) {
                        submitAnswer(currentTopic);
                    }
                }
                // Every other row is dimmed whichever way the grading went.
                dimOtherOptions(index);
                currentTopic.setAnswerTime(DateFormatter.currentDateTime());

                // Mode 7 uploads after the state and time are set, so the record is complete.
                if (topicType == 7) {
                    uploadAnswers();
                }
            }

        }
    }

    // Gray text for every row except index; an HTML description is reloaded in the dimmed colour.
    private void dimOtherOptions(int index) {
        for (int i = 0; i < optionDescViews.size(); i++) {

            if (i != index) {
                optionDescViews.get(i).setTextColor(ContextCompat.getColor(context, R.color.topic_option_gray));
                optionNameViews.get(i).setTextColor(ContextCompat.getColor(context, R.color.topic_option_gray));
                loadOptionDesc(optionDescWebViews.get(i), currentTopic.getOptionList().get(i).getOptionDesc(), STATE_DIMMED);
            }
        }
    }

    // Same dimming as dimOtherOptions, applied to one row.
    private void dimOption(int i) {
        optionDescViews.get(i).setTextColor(ContextCompat.getColor(context, R.color.topic_option_gray));
        optionNameViews.get(i).setTextColor(ContextCompat.getColor(context, R.color.topic_option_gray));
        loadOptionDesc(optionDescWebViews.get(i), currentTopic.getOptionList().get(i).getOptionDesc(), STATE_DIMMED);
    }


    // Sends a one-element list of answer records serialized to JSON as "exercisesList", with the
    // mode and user id. The progress indicator is dismissed on success or on a status-false reply.
    private void uploadAnswers() {

        List<AnswerSubmitDTO> list = new ArrayList<>();
        AnswerSubmitDTO dto = new AnswerSubmitDTO();
        dto.setAnswerId(currentTopic.getAnswerId());
        dto.setOptionCorrect(currentTopic.getOptionCorrect());
        dto.setCustomerOption(currentTopic.getCustomerOption());
        dto.setAnswerTime(currentTopic.getAnswerTime());
        dto.setExercisesId(currentTopic.getExercisesId() + "");
        dto.setState(currentTopic.getAnswerState());
        list.add(dto);

        Map<String, Object> param = RequestParams.create();
        param.put("type", topicType);
        param.put("customerId", UserControl.getInstance().getUserId());
        param.put("exercisesList", GsonUtil.toJson(list));

        controller.getDataModel().
                getAnswerUpdates(param, new HttpCallback<AnswerUpdateListData>() {
                    @Override
                    public void onSuccess(AnswerUpdateListData response) {
                        handleAnswerResponse(response);
                    }

                    @Override
                    public void onStatusFalse() {
                        super.onStatusFalse();
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }


                    private void handleAnswerResponse(AnswerUpdateListData response) {

                        dismissProgress();


                    }

                });
    }

    // Turns the label red, then marks only the row at index with the single-choice wrong style.
    private void markWrongOption(int index) {
        tvYourAnswer.setTextColor(ContextCompat.getColor(context, R.color.topic_answer_red));
        for (int i = 0; i < optionDescViews.size(); i++) {

            if (i == index) {
                markWrongSingle(i);

            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    // Posts the sub-question's sort number and its index. When this is the last main page, it also
    // posts whether the child is the last one: with 3 children, index 2 posts true.
    @Override
    public void onPageSelected(int i) {
        currentChildPos = i;
        EventBus.getDefault().post(new ChildCardPosEvent(currentTopic.getExercisesList().get(i).getExercisesSort()));
        if (position + 1 == controller.getDataList().size()) {
            if (currentTopic.getExercisesList().size() == currentChildPos + 1) {
                EventBus.getDefault().post(new IsLastChildEvent(true));
            } else {
                EventBus.getDefault().post(new IsLastChildEvent(false));
            }
        }
        EventBus.getDefault().post(new ChildPosCollectEvent(currentChildPos));
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }


    // Posted after every graded right answer, single or multi.
    private void postCailiaoAnswerRight() {
        EventBus.getDefault().post(new CailiaotAnsweRightEvent(true));
    }

    // Used for ordinary questions, whose content sits in rootview.
    public void scrollToTop() {
        rootview.fullScroll(ScrollView.FOCUS_UP);
    }


    /**
     * 标记正选项
     *
     * @param position 选项位置
     */
    public void markCorrectOption(int position) {
        // Also sets optionSelected, so restore paths keep the flags in step. Modes 5 and 6 get the
        // orange picked look instead of the green tick, and the letter is cleared only for the
        // tick.
        optionSelected[position] = true;
        if (topicType == 6 || topicType == 5) {
            optionDescViews.get(position).setTextColor(ContextCompat.getColor(context, R.color.color_orange));
            optionNameViews.get(position).setBackgroundResource(R.drawable.bg_topic_type_circle_orange);
            optionNameViews.get(position).setTextColor(ContextCompat.getColor(context, R.color.color_white));
            loadOptionDesc(optionDescWebViews.get(position), currentTopic.getOptionList().get(position).getOptionDesc(), STATE_ORANGE);
        } else {
            optionDescViews.get(position).setTextColor(ContextCompat.getColor(context, R.color.topic_answer_green));
            optionNameViews.get(position).setBackgroundResource(R.drawable.topic_option_ic_right);
            optionNameViews.get(position).setText("");
            loadOptionDesc(optionDescWebViews.get(position), currentTopic.getOptionList().get(position).getOptionDesc(), STATE_RIGHT);
        }
    }

    // Orange picked look for multi-choice; unlike markCorrectOption, it leaves optionSelected to
    // the caller.
    public void markSelectedOption(int position) {
        optionDescViews.get(position).setTextColor(ContextCompat.getColor(context, R.color.color_orange));
        optionNameViews.get(position).setBackgroundResource(R.drawable.bg_topic_type_orange);
        optionNameViews.get(position).setTextColor(ContextCompat.getColor(context, R.color.color_white));
        loadOptionDesc(optionDescWebViews.get(position), currentTopic.getOptionList().get(position).getOptionDesc(), STATE_ORANGE);
    }

    // Back to the default circle look used by single-choice rows.
    public void resetOption(int position) {
        optionDescViews.get(position).setTextColor(ContextCompat.getColor(context, R.color.title_text_color));
        optionNameViews.get(position).setBackgroundResource(R.drawable.topic_option_ic_def);
        optionNameViews.get(position).setTextColor(ContextCompat.getColor(context, R.color.color_gray));
        loadOptionDesc(optionDescWebViews.get(position), currentTopic.getOptionList().get(position).getOptionDesc(), STATE_GRAY);
    }

    // Back to the unselected look used by multi-choice rows.
    public void resetOptionSelected(int position) {
        optionDescViews.get(position).setTextColor(ContextCompat.getColor(context, R.color.title_text_color));
        optionNameViews.get(position).setBackgroundResource(R.drawable.bg_topic_type_unselect);
        optionNameViews.get(position).setTextColor(ContextCompat.getColor(context, R.color.color_gray));
        loadOptionDesc(optionDescWebViews.get(position), currentTopic.getOptionList().get(position).getOptionDesc(), STATE_GRAY);
    }

    // The letter is cleared so the wrong icon shows on its own.
    public void markWrongMulti(int position) {
        optionDescViews.get(position).setTextColor(ContextCompat.getColor(context, R.color.topic_answer_red));
        optionNameViews.get(position).setBackgroundResource(R.drawable.topic_option_mul_wrong);
        optionNameViews.get(position).setText("");
        loadOptionDesc(optionDescWebViews.get(position), currentTopic.getOptionList().get(position).getOptionDesc(), STATE_WRONG);
    }

    // Green multi-choice mark; the letter is cleared for the icon.
    public void markCorrectMulti(int position) {
        optionDescViews.get(position).setTextColor(ContextCompat.getColor(context, R.color.topic_answer_green));
        optionNameViews.get(position).setBackgroundResource(R.drawable.topic_option_mul_right);
        optionNameViews.get(position).setText("");
        loadOptionDesc(optionDescWebViews.get(position), currentTopic.getOptionList().get(position).getOptionDesc(), STATE_RIGHT);
    }

    // Red single-choice mark; the letter is cleared for the icon.
    public void markWrongSingle(int position) {
        optionDescViews.get(position).setTextColor(ContextCompat.getColor(context, R.color.topic_answer_red));
        optionNameViews.get(position).setBackgroundResource(R.drawable.topic_option_ic__wrong);
        optionNameViews.get(position).setText("");
        loadOptionDesc(optionDescWebViews.get(position), currentTopic.getOptionList().get(position).getOptionDesc(), STATE_WRONG);
    }

    // Delivered on the main thread to every registered page, each of which moves its own child
    // pager to the given index.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToCailiao(ChildPositionEvent event) {
        Log.d("PagerFragment", "fragment收到切小题时间" + ".getParentSort()" + event.getPosition());
        switchChildPage(event.getPosition());

    }

    // The null check skips pages whose pager is not bound.
    public void switchChildPage(int number) {
        if (childViewpagerTopic != null) {
            Log.d("PagerFragment", "收到切小题时间" + ".getParentSort()" + "   开始切换");
            childViewpagerTopic.setCurrentItem(number);
        }

    }

    // Restarts paging from page 1, empties the adapter and loads again.
    public void refreshComments() {
        commentPageIndex = 1;
        if (commentAdapter != null) {
            commentAdapter.clearComments();
        }
        loadComments();
    }

    // Works only on material questions, since childPagerAdapter is created only in
    // setupChildPager.
    public void refreshCurrentChild() {
        childPagerAdapter.getFragment(currentChildPos).refreshDiscussList();
    }

    public InnerFragment getCurrentFragment() {
        return childPagerAdapter.getFragment(currentChildPos);
    }

    public String getClassPath() {
        return classpath;
    }

    // The data model belongs to the static controller shared by all pages, so destroying one page
    // also destroys it for the other pages.
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (discussPresenter != null) discussPresenter.onDestroy();
        EventBus.getDefault().unregister(this);
        if (controller.getDataModel() != null) {
            controller.getDataModel().onDestroy();
        }
    }

    // The unchecked cast to T lets any Throwable, checked or not, be thrown without being
    // declared, and the original exception propagates unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
