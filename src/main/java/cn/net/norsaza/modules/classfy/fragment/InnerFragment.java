/*
 * Shows one exercise as a scrolling page and lets the user answer it: the question text (HTML in a
 * WebView, or plain text) with its images, one inflated row per option, then the answer, analysis,
 * knowledge tags, recommendations and discussion. initViews reads a TopicCailiaoBean from the
 * arguments, builds the option rows, applies the static examMode and replays any answer already
 * stored on the bean. Option taps go through onOptionClick, which colors the rows, writes the
 * choice, time and state back onto the bean, posts EventBus events and, by mode, reports to the
 * server. revealAnswer opens the analysis and loads recommendations and comments; reaching the
 * scroll bottom loads the next comment page. examMode and presenter are static and set by
 * newInstance, so every instance shares them.
 */
package cn.net.norsaza.modules.classfy.fragment;

import com.daldaro.aspectlibrary.AbsoluteAspect;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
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
import cn.net.norsaza.modules.classfy.adpater.TopicRecommendAdapter;
import cn.net.norsaza.modules.classfy.adpater.TopicTiganAdapter;
import cn.net.norsaza.modules.classfy.api.ClassfyTopicService;
import cn.net.norsaza.modules.classfy.api.CommentQuestionRepository;
import cn.net.norsaza.modules.classfy.callback.ClassItemCallback;
import cn.net.norsaza.modules.classfy.event.CailiaotAnsweRightEvent;
import cn.net.norsaza.modules.classfy.event.IsFirstAnswerWrongEvent;
import cn.net.norsaza.modules.classfy.event.LastAnswerRightEvent;
import cn.net.norsaza.modules.classfy.presenter.TopicListPresenter;
import cn.net.norsaza.modules.classfy.widget.MoreTextView;
import cn.net.norsaza.modules.classfy.widget.MyOptionWebView;
import cn.net.norsaza.modules.classfy.widget.MyScrollView;
import cn.net.norsaza.modules.entity.AnswerSubmitDTO;
import cn.net.norsaza.modules.entity.AnswerUpdateListData;
import cn.net.norsaza.modules.entity.CommentBean;
import cn.net.norsaza.modules.entity.TopicCailiaoBean;
import cn.net.norsaza.modules.entity.TopicKnowledgenListBean;
import cn.net.norsaza.modules.entity.TopicOptionListBean;
import cn.net.norsaza.modules.entity.TopicRecommendData;
import cn.net.norsaza.modules.entity.rep.CommentListData;
import cn.net.norsaza.modules.entity.rep.TopicRecommendListData;
import cn.net.norsaza.modules.reply.ReplyActivity;
import cn.net.norsaza.utils.DataConverter;
import cn.net.norsaza.utils.FileUtil;
import cn.net.norsaza.utils.GsonUtil;
import cn.net.norsaza.utils.RequestParams;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.FieldTrack;
import com.daldaro.aspectlibrary.annotation.ParamTrack;
import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;
import com.daldaro.imagebigshow.ImageBigShow;
import com.daldaro.refreshandload.loadmore.HeaderFooterAdapter;
import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.daldaro.widget.decoration.DividerItemDecoration;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.greenrobot.eventbus.EventBus;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static cn.net.norsaza.modules.entity.TopicListDataBean.ANSWER_DID;
import static cn.net.norsaza.modules.entity.TopicListDataBean.ANSWER_NO;
import static cn.net.norsaza.modules.entity.TopicListDataBean.ANSWER_RIGHT;
import static cn.net.norsaza.modules.entity.TopicListDataBean.ANSWER_WRONG;
import static cn.net.norsaza.utils.DateFormatter.currentDateTime;

@SuppressLint("ValidFragment")
public class InnerFragment extends BaseFragment {
    /**
     * Cached ClickTrack annotation of jumpReply; null until the first call looks it up by
     * reflection.
     */
    private static Annotation ajc$anno$0;
    /**
     * Static join-point part for jumpReply, built once in ajc$preClinit.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Cached ClickTrack annotation of uploadRecommendEvent, filled on its first call.
     */
    private static Annotation ajc$anno$1;
    /**
     * Static join-point part for uploadRecommendEvent, which carries its three parameter types and
     * names.
     */
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        // Runs when the class loads, so both static parts exist before either tracked method can
        // build a join point from them.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        // The factory records this class and source name, and the two signatures below are made
        // from it.
        Factory factory = new Factory("InnerFragment.java", InnerFragment.class);
        // Describes jumpReply as a method-execution join point with no parameters and a void
        // return.
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "jumpReply", "cn.net.norsaza.modules.classfy.fragment.InnerFragment", "", "", "", "void"), 100);
        // Gives the parameter types and the names data, posi and examMode in the same order as the
        // method declares them, so the join point's arguments line up.
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("2", "uploadRecommendEvent", "cn.net.norsaza.modules.classfy.fragment.InnerFragment", "cn.net.norsaza.modules.entity.TopicRecommendData:int:int", "data:posi:examMode", "", "void"), 101);
    }



    /**
     * Static, so one callback is shared by all instances; it is only set through
     * setClassItemCallback.
     */
    private static ClassItemCallback classItemCallback;
    /**
     * Static and replaced by each newInstance call, so every live fragment uses the presenter
     * passed last, both for answer counts and for server requests.
     */
    private static TopicListPresenter presenter;
    /**
     * Bundle key under which newInstance stores the exercise bean and initViews reads it back.
     */
    private static String ARG_POSITION = "ARG_POSITION";
    private ClassfyTopicService topicService;
    TopicCailiaoBean topicBean;
    /**
     * The FieldTrack annotation tracks this id under the name refId; initViews copies it from the
     * bean.
     */
    @FieldTrack(fieldName = "refId")
    private long exerciseId;
    private String exerciseName;
    private int exerciseType;
    /**
     * This four-entry default is replaced in initViews by an array with one flag per option.
     */
    boolean[] optionChecked = {false, false, false, false};
    private Context context;
    private CommentQuestionRepository commentRepository;
    private CommentAdapter commentAdapter;
    /**
     * Set by revealAnswer so its one-time setup runs once; loadRecommendList checks it before
     * showing the recommendation block, and hideAnalysis clears it.
     */
    private boolean answerRevealed = false;
    /**
     * 文本选项框
     */
    private View optionViews[];
    /**
     * Mirror of the state written to the bean; setAnswerState keeps the two in step.
     */
    private int answerState;
    /**
     * Comma-joined ids of the chosen options, in option-list order.
     */
    String selectedOption = "";
    /**
     * For multiple choice these hold one slot per option, with "" meaning unchosen; single choice
     * only uses slot 0.
     */
    private String[] selectedOptionNames, selectedOptionIds;
    private String[] optionNames;
    private String[] optionIds;
    /**
     * Style codes that setOptionDesc turns into a font color for HTML option text.
     */
    private int STYLE_DEFAULT = 0;
    private int STYLE_WRONG = 1;
    private int STYLE_RIGHT = 2;
    private int STYLE_ORANGE = 3;
    private int STYLE_DARK_GRAY = 4;
    private int STYLE_LIGHT_GRAY = 5;
    /**
     * Static exam mode, set by newInstance and read by almost every branch below; it is the same
     * for all instances.
     */
    private static int examMode = 0;
    /**
     * Comment page to fetch next; setupComments increments it after each page and
     * refreshDiscussList sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Page size for comments; the scroll-bottom check uses 19, one less than this, to tell whether
     * the last page was full.
     */
    private int pageSize = 20;
    @BindView(R.id.rootview_pagerfragment_sc)
    MyScrollView rootview;
    @BindView(R.id.tv_topic_type)
    TextView tvTopicType;
    @BindView(R.id.mtv_answer)
    MoreTextView mtvAnswer;
    @BindView(R.id.ll_show_answer)
    LinearLayout btShowAnswer;
    @BindView(R.id.btn_topic_mulity_commit)
    Button mulityCommit;
    @BindView(R.id.tv_right_answer)
    TextView tvRightAnswer;
    @BindView(R.id.tv_your_answer)
    TextView tvYourAnswer;
    @BindView(R.id.ll_option_rootview)
    LinearLayout llOptionRootView;
    @BindView(R.id.tv_recommend_no_content)
    TextView tvRecommendNoContent;
    @BindView(R.id.tv_knowledge)
    TextView tvKnowledge;
    @BindView(R.id.recyclerview_recommend)
    RecyclerView recyclerviewRecommend;
    @BindView(R.id.ll_topic_recommend)
    LinearLayout ll_topic_recommend;
    @BindView(R.id.ll_topic_discass)
    LinearLayout ll_topic_discass;
    @BindView(R.id.tv_disscuss_no_content)
    TextView tvDiscussNoContent;
    @BindView(R.id.recyclerview_topic_discass)
    RecyclerViewFinal recyclerviewTopicDiacass;
    @BindView(R.id.ll_answer_analysis_layout)
    LinearLayout llAnswerAnalysisLayout;
    @BindView(R.id.taglayout_topic_knowledge)
    TagFlowLayout taglayoutTopicKnowledge;
    /**
     * Filled by loadRecommendList; revealAnswer checks it before showing the recommendation block.
     */
    private List<TopicRecommendData> recommendList;
    /**
     * Holds only the most recently fetched page, not the whole list, which is what the
     * scroll-bottom check relies on.
     */
    private List<CommentBean> commentList;
    /**
     * Letter label, text view and WebView of option i sit at index i in these three lists,
     * matching optionViews.
     */
    private List<TextView> optionNameViews;
    private List<TextView> optionDescViews;
    private List<MyOptionWebView> optionDescWebViews;
    @BindView(R.id.tv_topic_disscass_count)
    TextView tvDisscussCount;
    @BindView(R.id.webview_option_tigan)
    WebView webViewOptionTigan;
    @BindView(R.id.tv_exercise_content)
    TextView tv_exercise_content;
    @BindView(R.id.recylerview_tigan_img)
    RecyclerViewFinal recyclerviewTiganImg;

    /**
     * Body with zero margins, put in front of HTML option text and the type icon so the WebView
     * adds no spacing.
     */
    String bodyTag = "<body style='margin:0;padding:0;padding-bottom:0;'>";
    /**
     * Floats an 18px SVG from the app assets to the left, so HTML question text wraps beside the
     * type icon.
     */
    String singleTopicHtml = "<HTML>" + bodyTag + "<img src = \"file:///android_asset/single_topic.svg\"  style=\" float:left;  width: 18px; height: 18px; margin-right:5px;margin-top:5px;\"/></body>";
    String multyTopicHtml = "<HTML>" + bodyTag + "<img src = \"file:///android_asset/multy_topic.svg\"  style=\" float:left;  width: 18px; height: 18px; margin-right:5px;margin-top:5px;\"/></body>";
    String judgeTopicHtml = "<HTML>" + bodyTag + "<img src = \"file:///android_asset/judge_topic.svg\"  style=\" float:left;  width: 18px; height: 18px; margin-right:5px;margin-top:5px;\"/></body>";


    /**
     * Layout whose views the BindView fields below are bound to.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_topic_scrollview_layout;
    }

    /**
     * Sets up the whole page from the arguments bundle; when the bean is missing nothing below
     * runs and the layout stays as inflated.
     */
    @Override
    protected void initViews(View view) {
        super.initViews(view);
        // Stored for the ContextCompat color lookups used by all the option-coloring methods.
        context = getContext();
        commentRepository = new CommentQuestionRepository();
        // The bean is the one newInstance serialized; every other method reads and writes this
        // same object.
        topicBean = (TopicCailiaoBean) getArguments().getSerializable(ARG_POSITION);
        if (topicBean != null) {
            exerciseId = topicBean.getExercisesId();
            exerciseName = topicBean.getExercisesName();

            commentList = new ArrayList<>();
            exerciseType = topicBean.getExercisesType();
            // An HTML stem goes into the WebView with the type icon inline, so the separate type
            // label is hidden; plain text uses the TextView and keeps the label.
            if (DataConverter.containsHtml(exerciseName)) {
                webViewOptionTigan.setVisibility(View.VISIBLE);
                tv_exercise_content.setVisibility(View.GONE);
                tvTopicType.setVisibility(View.GONE);
                // Empty base URL; the icon HTML is prefixed and the stem is wrapped in a dark 17px
                // font tag.
                webViewOptionTigan.loadDataWithBaseURL("", getTypeIconHtml(exerciseType) + "<font " + "color='#222222'" + " style='font-size:17px;'>" + exerciseName + "</font>", "text/html", "utf-8", "");
            } else {
                webViewOptionTigan.setVisibility(View.GONE);
                tv_exercise_content.setVisibility(View.VISIBLE);
                tvTopicType.setVisibility(View.VISIBLE);
                tv_exercise_content.setText(String.valueOf("      " + exerciseName));
            }
            // Question images come as a '|'-separated string; an empty string hides the image
            // grid.
            setupTiganImages(recyclerviewTiganImg, topicBean.getExercisesNameAtt());

            //初始化文本选项
            optionNameViews = new ArrayList<>();
            optionDescViews = new ArrayList<>();
            optionDescWebViews = new ArrayList<>();
            // Must run before setupTopicType, whose background loops walk optionNameViews, which
            // initOptionViews fills.
            initOptionViews();
            setupTopicType(exerciseType);
            // Arrays are sized to the option count, so with three options each has length 3 and
            // index i matches option i everywhere.
            int option_list_size = topicBean.getOptionList().size();
            optionNames = new String[option_list_size];
            optionIds = new String[option_list_size];
            selectedOptionNames = new String[option_list_size];
            selectedOptionIds = new String[option_list_size];
            optionChecked = new boolean[option_list_size];
            for (int i = 0; i < topicBean.getOptionList().size(); i++) {
                optionNames[i] = topicBean.getOptionList().get(i).getOptionName();
                optionIds[i] = topicBean.getOptionList().get(i).getOptionId();
                // Each slot starts as "" because later code calls equals on these entries, so a
                // null slot would throw.
                selectedOptionIds[i] = "";//重置
                optionChecked[i] = false;//重置已选答案
            }
            // Analysis text and its attachments go to the expandable view, shown later when the
            // analysis block opens.
            mtvAnswer.setText("" + topicBean.getExercisesDesc(), topicBean.getExercisesDescAtt());
            mtvAnswer.setTestSize(15);
            // Mode is applied before the stored answer, so reveal or hide decisions come first and
            // the stored choice is colored on top; the answerRevealed flag keeps a second reveal
            // from repeating the one-time setup.
            applyExerciseMode(examMode);
            applyCustomerAnswer();
            setupScrollListener();

        }
    }

    /**
     * Expects a non-null string; "a.png|b.png" is split into two URLs and shown in a grid, and ""
     * hides the grid.
     */
    private void setupTiganImages(RecyclerViewFinal rvf, String pics) {
        if (pics.length() > 0) {
            rvf.setVisibility(View.VISIBLE);
            String[] pic_urls = pics.split("\\|");
            List<String> imageUrls = new ArrayList<>();
            Collections.addAll(imageUrls, pic_urls);
            setupTiganAdapter(rvf, imageUrls);
        } else {
            rvf.setVisibility(View.GONE);
        }
    }

    /**
     * Three-column grid with 22 spacing; tapping cell k opens the full-screen viewer on the same
     * list at index k.
     */
    private void setupTiganAdapter(RecyclerViewFinal rvf, List<String> images) {
        rvf.setVisibility(View.VISIBLE);
        rvf.setLayoutManager(new GridLayoutManager(getContext(), 3));
        TopicTiganAdapter adapter = new TopicTiganAdapter(getContext(), images);
        rvf.setAdapter(adapter);
        rvf.addItemDecoration(new ThreeColumnSpaceDecoration(22));
        rvf.setOnItemClickListener(new HeaderFooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, int position) {
                showImageBigView(images, position);
            }
        });
    }

    /**
     * Returns the icon HTML for types 1, 2 and 3; any other type gets "", so no icon is drawn.
     */
    private String getTypeIconHtml(int exerciseType){
        if(exerciseType==1){
            return singleTopicHtml;
        }else if(exerciseType==2){
            return multyTopicHtml;
        }else if(exerciseType==3){
            return judgeTopicHtml;
        }
        return "";
    }

    /**
     * Wraps each URL in an ImageMedia and opens the viewer at pos with a title and a save button,
     * saving under the app directory.
     */
    private void showImageBigView(List<String> images, int pos) {
        //设置图片浏览参数
        List<ImageMedia> medias = new ArrayList<>();
        for (String img : images) {
            ImageMedia im = new ImageMedia();
            im.setImageUrl(img);
            medias.add(im);
        }
        ImageBigShow.Builder mBuilder = new ImageBigShow.Builder(getContext());
        mBuilder.setPosition(pos).setShowTitle(true).setShowSaveButton(true).setMediaList(medias)
                .setSubDirectory(FileUtil.appDirectory).build();
    }

    private void setupScrollListener() {
        // On reaching the bottom, fetches another page only when the last page had at least 20
        // items; the first page comes from revealAnswer, and commentList starts empty, so
        // scrolling alone never loads it.
        rootview.setScrollBottomListener(new MyScrollView.ScrollBottomListener() {
            @Override
            public void onScrollBottom() {
                if (commentList != null && commentList.size() > 19) {
                    loadCommentList();
                }
            }

        });
    }

    /**
     * 给选项设置文本和颜色
     */
    private void setOptionDesc(MyOptionWebView optionDescWebView, String text, int style) {
        // Only HTML text is rendered here; plain option text lives in the TextView, so this call
        // leaves it alone. An unknown style keeps the blue fallback color.
        if (DataConverter.containsHtml(text)) {
            String fontString = "color='#0000ff'";
            if (style == STYLE_DEFAULT) {//灰色
                fontString = "color='#222222'";
            } else if (style == STYLE_WRONG) {//红色
                fontString = "color='#F35555'";
            } else if (style == STYLE_RIGHT) {//绿色
                fontString = "color='#2CC17B'";
            } else if (style == STYLE_ORANGE) {//橙色
                fontString = "color='#FFA800'";
            } else if (style == STYLE_DARK_GRAY) {//深灰色
                fontString = "color='#555555'";
            } else if (style == STYLE_LIGHT_GRAY) {//浅灰色
                fontString = "color='#ACACAC'";
            }
            String htmlText = bodyTag + "<font " + fontString + " style='font-size:15px;'>" + text + "</font>";
            optionDescWebView.loadDataWithBaseURL("", htmlText, "text/html", "utf-8", "");
        }
    }

    /**
     * 应用用户提交的答案
     */
    private void applyCustomerAnswer() {
        // A blank stored option means the question is unanswered and stays clickable; types 1 and
        // 2 replay the colors, and any answered type is then locked.
        String customerOption = topicBean.getCustomerOption();
        if (!customerOption.equals("")) {
            if (topicBean.getExercisesType() == 1) {
                selectSingleAnswer(customerOption);
            } else if (topicBean.getExercisesType() == 2) {
                selectMultiAnswer(customerOption);
            }
            setOptionsClickable(false);
        }
        // Modes 1 and 2 reopen the analysis for a wrong or manually shown answer, unless
        // applyExerciseMode has already done so.
        if (examMode == 1 || examMode == 2) {
            if (!answerRevealed && (topicBean.getAnswerState() == ANSWER_WRONG || topicBean.isHandShow())){
                revealAnswer();
            }
        }
    }

    /**
     * Writing the state to the bean too means it travels with the bean to the presenter and to
     * submitAnswerUpdate.
     */
    private void setAnswerState(int state) {
        answerState = state;
        topicBean.setAnswerState(answerState);
    }

    private void selectSingleAnswer(String customerOption) {
        // Walks every option, but only the one whose id equals the stored answer is colored: green
        // when that answer equals the correct id, red otherwise, and the rest are greyed.
        for (int i = 0; i < optionIds.length; i++) {
            if (topicBean.getOptionCorrect().equals(customerOption)) {
                if (optionIds[i].equals(customerOption)) {
                    //用户的答案正确
                    markRightOption(i);
                    tvYourAnswer.setText(String.valueOf(getResources().getString(R.string.topic_your_answer) + (topicBean.getOptionList().get(i)).getOptionName()));
                    dimOtherOptions(i);
                }
            } else {//用户的答案错误
                if (optionIds[i].equals(customerOption)) {
                    markWrongOption(i);
                    tvYourAnswer.setTextColor(ContextCompat.getColor(context, R.color.topic_answer_red));
                    tvYourAnswer.setText(String.valueOf(getResources().getString(R.string.topic_your_answer) + (topicBean.getOptionList().get(i)).getOptionName()));
                    dimOtherOptions(i);
                }
            }
        }
    }

    /**
     * With stored "11,13" and correct "11,12", every option is greyed first, then option 11 turns
     * green because the correct string contains it, 13 turns red, and 12 stays grey.
     */
    private void selectMultiAnswer(String customerOption) {
        String[] customerOptionsList = customerOption.split(",");
        for (int i = 0; i < optionIds.length; i++) {
            dimOption(i);
            for (String option : customerOptionsList) {
                if (topicBean.getOptionCorrect().contains(option)) {
                    if (option.equals(optionIds[i])) {
                        markMultiRight(i);
                    }
                } else {
                    if (option.equals(optionIds[i])) {
                        markMultiWrong(i);
                    }
                }
            }
        }
        //更换明文答案
        if (topicBean.getCustomerOption() != null && !topicBean.getCustomerOption().equals("")) {
            // Rewrites the bean's stored ids and names in option order before the name string is
            // shown.
            rebuildCustomerOption();
        }
        tvYourAnswer.setText(String.valueOf(getResources().getString(R.string.topic_your_answer) + topicBean.getCuotomerOptionName()));
        // Red when the stored ids differ from the correct string even in order, since only exact
        // equality counts.
        if (!customerOption.equals(topicBean.getOptionCorrect())) {
            tvYourAnswer.setTextColor(ContextCompat.getColor(context, R.color.topic_answer_red));
        }
        // An answered multiple-choice question cannot be submitted again.
        mulityCommit.setVisibility(View.GONE);
    }

    /**
     * Rebuilds the answer in option-list order: stored "C,A" over options A, B, C becomes "A,C",
     * with names joined the same way.
     */
    private void rebuildCustomerOption() {
        selectedOption = "";
        String selectedName = "";
        for (int i = 0; i < optionIds.length; i++) {
            if (topicBean.getCustomerOption().contains(optionIds[i])) {
                if (!selectedOption.equals("")) {
                    selectedOption = selectedOption + "," + optionIds[i];
                    selectedName = selectedName + "," + optionNames[i];
                } else {
                    selectedOption = optionIds[i];
                    selectedName = optionNames[i];
                }

            }
        }
        topicBean.setCustomerOption(selectedOption);
        topicBean.setCuotomerOptionName(selectedName);
    }

    private void initOptionViews() {
        // The submit button stays disabled until onOptionClick sees at least one option chosen.
        mulityCommit.setClickable(false);
        int size = topicBean.getOptionList().size();
        optionViews = new View[size];
        for (int j = 0; j < size; j++) {
            // One row per option, appended to the container in list order, so row index equals
            // option index.
            optionViews[j] = View.inflate(getContext(), R.layout.view_topic_option_layout, null);
            llOptionRootView.addView(optionViews[j]);
            TopicOptionListBean option = topicBean.getOptionList().get(j);
            TextView tvOpitonName = (TextView) optionViews[j].findViewById(R.id.tv_option_name);
            tvOpitonName.setText(option.getOptionName());
            optionNameViews.add(tvOpitonName);

            String optionDesc = option.getOptionDesc();
            TextView tvOpitonDesc = (TextView) optionViews[j].findViewById(R.id.tv_option_desc);
            optionDescViews.add(tvOpitonDesc);
            MyOptionWebView wbOpitonDesc = (MyOptionWebView) optionViews[j].findViewById(R.id.wv_option_desc);
            optionDescWebViews.add(wbOpitonDesc);
            setupTiganImages((RecyclerViewFinal) optionViews[j].findViewById(R.id.recyclerview_optiondescatt), (topicBean.getOptionList().get(j)).getOptionDescAtt());
            //判断选项描述是否为html格式
            if (DataConverter.containsHtml(optionDesc)) {
                setOptionDesc(wbOpitonDesc, optionDesc, STYLE_DARK_GRAY);
                tvOpitonDesc.setVisibility(View.GONE);
                wbOpitonDesc.setVisibility(View.VISIBLE);
            } else {
                tvOpitonDesc.setText(optionDesc);
                tvOpitonDesc.setVisibility(View.VISIBLE);
                wbOpitonDesc.setVisibility(View.GONE);
            }
        }

        for (int m = 0; m < optionViews.length; m++) {
            // Final copy of the index so each listener reports its own row.
            final int n = m;
            optionViews[m].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onOptionClick(n);
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    private void loadRecommendList() {
        // The service is made on first use and released in onDestroy.
        if (topicService == null)
            topicService = new ClassfyTopicService();
        Map<String, Object> params = RequestParams.create();
        params.put("customerId", UserControl.getInstance().getUserId());
        params.put("exercisesId", topicBean.getExercisesId());
        topicService.getTopicRecommends(params, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                BaseResponse<TopicRecommendListData> responseT = (BaseResponse<TopicRecommendListData>) result;
                if (responseT.getResponseStatus()) {
                    TopicRecommendListData responseData = responseT.getResponseData();
                    if (responseData != null) {
                        recommendList = responseData.getData_list();
                        if (recommendList != null && recommendList.size() > 0) {
                            // Shows the block only once the answer is revealed; before that,
                            // revealAnswer shows it if this list is non-empty by then.
                            if (answerRevealed) {
                                ll_topic_recommend.setVisibility(View.VISIBLE);
                            }
                            setupRecommendList(recommendList);
                            tvRecommendNoContent.setVisibility(View.GONE);
                        } else {
                            // An empty list hides the whole block instead of showing the
                            // no-content text.
                            ll_topic_recommend.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ll_topic_recommend.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                ll_topic_recommend.setVisibility(View.GONE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A network error keeps the block's visibility and only shows the no-content text.
                tvRecommendNoContent.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadCommentList() {
        // Only pageIndex varies between calls; the other parameters are fixed, and refId ties the
        // comments to this exercise.
        Map<String, Object> params = RequestParams.create();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("customerId", UserControl.getInstance().getUserId());
        params.put("reviewType", "2");
        params.put("refId", topicBean.getExercisesId());
        params.put("reviewId", "0");
        params.put("sortType", "7");
        params.put("scene", "0");
        params.put("logoUseFlag", 4);
        commentRepository.fetchCommentList(params, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                BaseResponse<CommentListData> responseT = (BaseResponse<CommentListData>) result;
                if (responseT.getResponseStatus()) {
                    CommentListData responseData = responseT.getResponseData();
                    // A non-empty page replaces commentList with that page and is appended to the
                    // adapter, and the header shows the server's total count.
                    if(responseData.getData_list()!=null && responseData.getData_list().size()>0){
                        commentList=responseData.getData_list();
                        setupComments(responseData.getData_list());
                        tvDisscussCount.setText("(" + responseData.getTotal_count() + ")");
                        tvDiscussNoContent.setVisibility(View.GONE);
                    }else if(responseData.getData_list()==null || responseData.getData_list().isEmpty()){
                        tvDiscussNoContent.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvDiscussNoContent.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                tvDiscussNoContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                tvDiscussNoContent.setVisibility(View.VISIBLE);
                // The error text replaces the no-content text, so the same view shows either
                // message.
                tvDiscussNoContent.setText("请检查网络");
            }
        });
    }

    private void setupComments(List<CommentBean> commentBeanList) {
        // The first page builds the list and adapter; later pages are appended, or set if the
        // adapter has no list yet.
        if (commentAdapter != null) {
            if (commentAdapter.getComments() != null)
                commentAdapter.addComments(commentBeanList);
            else
                commentAdapter.setComments(commentBeanList);
        } else {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerviewTopicDiacass.setLayoutManager(layoutManager);
            // Not focusable, so loading comments does not make the outer scroll view jump to the
            // list.
            recyclerviewTopicDiacass.setFocusable(false);
            recyclerviewTopicDiacass.addItemDecoration(new DividerItemDecoration(getContext(), 1));
            commentAdapter = new CommentAdapter(getContext(), commentBeanList, "", exerciseId + "");
            commentAdapter.setAvatarUrl(getClass().getName());
            commentAdapter.setContentTag(AspectLibApp.getSourceLocation());
            recyclerviewTopicDiacass.setAdapter(commentAdapter);
        }
        // Advances on every page shown, so page 1 leads to page 2 on the next load.
        pageIndex++;

    }


    private void applyExerciseMode(int mode) {
        //以下模式直接显示答案和解析
        if (mode == 13 || mode == 11 || mode == 8) {
            revealAnswer();
        }
        // Modes 5 and 6 hide the analysis block entirely; every other mode gets knowledge tags, or
        // loses the heading when there are none.
        if (mode == 6 || mode == 5) {
            hideAnalysis();
        } else {
            //加载知识点
            if (topicBean.getKnowledgeList() != null && topicBean.getKnowledgeList().size() > 0) {
                setupKnowledgeTags(topicBean.getKnowledgeList());
            } else {
                tvKnowledge.setVisibility(View.GONE);
                taglayoutTopicKnowledge.setVisibility(View.GONE);
            }
        }
        // Modes 1, 2 and 7 reopen the analysis for a question answered wrong or already shown by
        // hand.
        if (mode == 1 || mode == 2 || examMode == 7) {
            if (topicBean.getAnswerState() == ANSWER_WRONG || topicBean.isHandShow()) {
                //答错或已手动显示答案
                revealAnswer();
            }
        }
        // Hides the your-answer line when nothing has been chosen yet.
        if (topicBean.getCustomerOption() == null || topicBean.getCustomerOption().equals("")) {
            tvYourAnswer.setVisibility(View.GONE);
        }
    }

    /**
     * The show-answer tap sets handShow before revealing, then reports it in modes 1 and 2, or
     * sends the answer record in mode 7.
     */
    @OnClick({R.id.ll_show_answer, R.id.tv_topic_goto_disscass, R.id.btn_topic_mulity_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_show_answer:
                topicBean.setHandShow(true);
                revealAnswer();
                if (examMode == 1 || examMode == 2)
                    submitShowAnswer(topicBean);
                else if (examMode == 7)
                    submitAnswerUpdate();
                break;
            case R.id.tv_topic_goto_disscass:
                jumpReply();
                break;
            case R.id.btn_topic_mulity_commit:
                commitMulityAnswer();
                break;
        }

    }

    private void submitShowAnswer(TopicCailiaoBean bean) {
        // Reports the current answer for this exercise with the mode as type; the callbacks ignore
        // the result.
        HashMap<String, Object> params = RequestParams.create();
        params.put("customerId", UserControl.getInstance().getUserId());
        params.put("exercisesId", bean.getExercisesId());
        params.put("type", examMode);
        params.put("customerOption", bean.getCustomerOption());
        presenter.getDataModel().queryTopicFragments(params, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {

            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds a join point for this call and hands it, with the ClickTrack annotation, to
     * AbsoluteAspect.checkClick; the annotation is looked up once by reflection and cached. Any
     * Throwable is rethrown unchecked through rethrow$.
     */
    @ClickTrack(actionId = "161", desc = "习题参与讨论", refType = 2)
    private void jumpReply() {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this);
            Object[] args = {this, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new InnerFragmentAspectA(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$0;
            if (annotation == null) {
                annotation = InnerFragment.class.getDeclaredMethod("jumpReply").getAnnotation(ClickTrack.class);
                ajc$anno$0 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw InnerFragment.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Opens ReplyActivity with request code 999 and string extras naming this exercise as the
     * review target, then sets the source location for exercise 42 to "/42/2".
     */
    static final void clickActionBody(InnerFragment fragment, JoinPoint joinPoint) {
        Bundle b = new Bundle();
        Intent intent = new Intent(fragment.getContext(), ReplyActivity.class);
        b.putString("customerTrueName", "");
        b.putString("reviewType", "2");
        b.putString("reviewId", "0");
        b.putString("resourceName", fragment.exerciseName);
        b.putString("refId", fragment.topicBean.getExercisesId() + "");
        b.putString("refCustomerId", UserControl.getInstance().getUserId());
        intent.putExtras(b);
        fragment.startActivityForResult(intent, 999);
        //添加日志
        AspectLibApp.setSourceLocationURL("/" + fragment.exerciseId + "/2");
    }

    private void commitMulityAnswer() {
        // Joins checked ids in option order, so options 0 and 2 give "id0,id2", while names are
        // appended with no separator, giving "AC" for A and C; unchecked rows are greyed.
        selectedOption = "";
        String selectedName = "";
        for (int i = 0; i < optionIds.length; i++) {
            if (optionChecked[i]) {
                if (!selectedOption.equals("")) {
                    selectedOption = selectedOption + "," + optionIds[i];
                    selectedName = selectedName + optionNames[i];
                } else {
                    selectedOption = optionIds[i];
                    selectedName = optionNames[i];
                }
            } else {
                dimOption(i);
            }
        }
        topicBean.setCustomerOption(selectedOption);
        topicBean.setCuotomerOptionName(selectedName);
        topicBean.setAnswerTime(currentDateTime());
        mulityCommit.setVisibility(View.GONE);
        // Modes 5 and 6 only record the choice as done, with no grading.
        if (examMode == 6 || examMode == 5) {
            setAnswerState(ANSWER_DID);
        } else {
            // Graded by exact string equality, so a partly correct choice is wrong.
            if (selectedOption.equals(topicBean.getOptionCorrect())) {//多选，答案完全一样才算对
                markCorrectSelections();
                setAnswerState(ANSWER_RIGHT);
                // When this exercise's sort number equals the presenter's submit count, the
                // last-right event is posted; otherwise the per-question right event is.
                if (topicBean.getExercisesSort() == presenter.getAnswerSubmitCount()) {
                    EventBus.getDefault().post(new LastAnswerRightEvent(true));
                } else
                    EventBus.getDefault().post(new CailiaotAnsweRightEvent(true));
            } else {
                // A wrong answer records the first miss, colors each choice right or wrong,
                // reports in modes 1 and 2, then opens the analysis.
                recordFirstAnswerWrong();
                markWrongSelections();
                setAnswerState(ANSWER_WRONG);
                if (examMode == 1 || examMode == 2)
                    submitShowAnswer(topicBean);
                revealAnswer();
            }
            // Set after grading, so the red color chosen by markWrongSelections stays on this
            // text.
            tvYourAnswer.setText(String.valueOf(getResources().getString(R.string.topic_your_answer) + selectedName));
            if (examMode == 7) {
                submitAnswerUpdate();
            }
        }
    }

    //标记已选的选项为正确
    private void markCorrectSelections() {
        // Paints every chosen slot green, since the whole answer matched, then locks the options.
        for (int i = 0; i < selectedOptionIds.length; i++) {
            if (!selectedOptionIds[i].equals("")) {
                topicBean.getCustomerOption().contains(selectedOptionIds[i]);
                markMultiRight(i);
            }
        }
        setOptionsClickable(false);
    }

    private void markWrongSelections() {
        // Each chosen option turns green if the correct string contains its id and red if not;
        // unchosen rows keep the grey set by commitMulityAnswer.
        tvYourAnswer.setTextColor(ContextCompat.getColor(context, R.color.topic_answer_red));
        for (int i = 0; i < optionIds.length; i++) {
            if (!selectedOptionIds[i].equals("")) {
                if (topicBean.getOptionCorrect().contains(selectedOptionIds[i])) {
                    markMultiRight(i);
                } else {
                    markMultiWrong(i);
                }
            }
        }
    }

    /**
     * Multiple choice toggles the tapped row and its slots; single and judge questions put the
     * choice in slot 0 and, outside modes 5 and 6, grade on the first tap.
     */
    private void onOptionClick(int option_index) {
        if (exerciseType == 2) {
            if (!optionChecked[option_index]) {//添加为已选择的
                markSelectedOption(option_index);
                selectedOptionNames[option_index] = optionNames[option_index];
                selectedOptionIds[option_index] = topicBean.getOptionList().get(option_index).getOptionId();
            } else {//取消已选择的
                markUnselected(option_index);
                selectedOptionNames[option_index] = "";
                selectedOptionIds[option_index] = "";
            }
            optionChecked[option_index] = !optionChecked[option_index];
            //判断多选是否有选项
            boolean hasSelected = false;
            // The submit button is enabled only while at least one flag is set, so clearing the
            // last choice disables it again.
            for (boolean taste : optionChecked) {
                if (taste) hasSelected = true;
            }
            if (!hasSelected) {
                mulityCommit.setBackgroundResource(R.drawable.bg_topic_answer_commit_btn_def);
                mulityCommit.setClickable(false);
            } else {
                mulityCommit.setBackgroundResource(R.drawable.bg_topic_answer_commit_btn_clickable);
                mulityCommit.setClickable(true);
            }
        } else {//单选判断
            selectedOptionNames[0] = optionNames[option_index];
            selectedOptionIds[0] = topicBean.getOptionList().get(option_index).getOptionId();
            // Modes 5 and 6: a tap selects this row in orange and resets the rest, and a second
            // tap on it clears the selection, state and time.
            if (examMode == 6 || examMode == 5) {//速查模式，点击选中
                if (!optionChecked[option_index]) {
                    markRightOption(option_index);
                    optionChecked[option_index] = true;
                    setAnswerState(ANSWER_DID);
                    topicBean.setAnswerTime(currentDateTime());
                    for (int i = 0; i < optionChecked.length; i++) {
                        if (i != option_index) {
                            optionChecked[i] = false;
                            resetOption(i);
                        }
                    }
                } else {//取消选中的
                    resetOption(option_index);
                    optionChecked[option_index] = false;
                    setAnswerState(ANSWER_NO);
                    topicBean.setAnswerTime("");
                    selectedOptionNames[0] = "";
                    selectedOptionIds[0] = "";
                }
                // Writes "" back when the choice was cleared, so the bean reads as unanswered.
                topicBean.setCustomerOption(selectedOptionIds[0]);
            } else {
                // Locks all options, so a graded single answer cannot change.
                setOptionsClickable(false);
                selectedOption = selectedOptionIds[0];
                //点击立即同步习题结果
                topicBean.setCustomerOption(selectedOption);
                tvYourAnswer.setText(String.valueOf(getResources().getString(R.string.topic_your_answer) + selectedOptionNames[0]));
                // Green first; highlightWrongAnswer turns it red when the answer is wrong.
                tvYourAnswer.setTextColor(ContextCompat.getColor(context, R.color.topic_answer_green));
                // Right only when the chosen id equals the correct string exactly.
                if (selectedOptionIds[0].equals(topicBean.getOptionCorrect())) {//答案完全一致才算对
                    markRightOption(option_index);
                    setAnswerState(ANSWER_RIGHT);
                    if (topicBean.getExercisesSort() == presenter.getAnswerSubmitCount()) {
                        //发送手动答对最后一题的EventBus消息
                        EventBus.getDefault().post(new LastAnswerRightEvent(true));
                    } else
                        EventBus.getDefault().post(new CailiaotAnsweRightEvent(true));
                } else {
                    recordFirstAnswerWrong();
                    highlightWrongAnswer(option_index);
                    revealAnswer();
                    setAnswerState(ANSWER_WRONG);
                    if (examMode == 1 || examMode == 2)
                        submitShowAnswer(topicBean);
                }
                // Greys every row but the tapped one, whether right or wrong.
                dimOtherOptions(option_index);

                topicBean.setAnswerTime(currentDateTime());
                // Mode 7 sends each answer to the server as soon as it is made.
                if (examMode == 7) {
                    submitAnswerUpdate();
                }
            }
        }
    }

    private void dimOtherOptions(int option_index) {
        //置灰其它的选项
        for (int i = 0; i < optionDescViews.size(); i++) {
            if (i != option_index) {
                (optionDescViews.get(i)).setTextColor(ContextCompat.getColor(context, R.color.topic_option_gray));
                optionNameViews.get(i).setTextColor(ContextCompat.getColor(context, R.color.topic_option_gray));
                setOptionDesc(optionDescWebViews.get(i), topicBean.getOptionList().get(i).getOptionDesc(), STYLE_LIGHT_GRAY);
            }
        }
    }

    private void dimOption(int n) {
        (optionDescViews.get(n)).setTextColor(ContextCompat.getColor(context, R.color.topic_option_gray));
        optionNameViews.get(n).setTextColor(ContextCompat.getColor(context, R.color.topic_option_gray));
        setOptionDesc(optionDescWebViews.get(n), topicBean.getOptionList().get(n).getOptionDesc(), STYLE_LIGHT_GRAY);
    }

    /**
     * Modes 1 and 2 only: the flag starts true, so the first wrong answer posts the event and
     * stores false, and later wrong answers post nothing.
     */
    private void recordFirstAnswerWrong() {
        if (examMode == 1 || examMode == 2) {
            if (PreferenceStore.getBoolean("isFirstAnswerWrong", true)) {
                PreferenceStore.put("isFirstAnswerWrong", false);
                EventBus.getDefault().post(new IsFirstAnswerWrongEvent(true));
            }
        }
    }

    private void submitAnswerUpdate() {

        // Sends a one-element list, built from the bean's current fields, as JSON under
        // exercisesList, with the mode as type.
        List<AnswerSubmitDTO> dtos = new ArrayList<>();
        AnswerSubmitDTO dto = new AnswerSubmitDTO();
        dto.setAnswerId(topicBean.getAnswerId());
        dto.setOptionCorrect(topicBean.getOptionCorrect());
        dto.setCustomerOption(topicBean.getCustomerOption());
        dto.setAnswerTime(topicBean.getAnswerTime());
        dto.setExercisesId("" + topicBean.getExercisesId());
        dto.setState(topicBean.getAnswerState());
        dtos.add(dto);
        HashMap<String, Object> fragmentQuery = RequestParams.create();
        fragmentQuery.put("type", examMode);
        fragmentQuery.put("customerId", UserControl.getInstance().getUserId());
        fragmentQuery.put("exercisesList", GsonUtil.toJson(dtos));
        presenter.getDataModel().getAnswerUpdates(fragmentQuery, new HttpCallback() {
            @Override
            public void onSuccess(Object result) {
                AnswerUpdateListData responseData = (AnswerUpdateListData) result;

                // The progress dialog is dismissed on success and on a false status, but not on
                // error.
                dismissProgress();
            }

            @Override
            public void onStatusFalse() {
                super.onStatusFalse();
                dismissProgress();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    //滚动到顶部
    public void scrollToTop() {
        // Scrolls the outer scroll view to its top.
        rootview.fullScroll(View.FOCUS_UP);
    }

    private void highlightWrongAnswer(int option_index) {

        // Turns the your-answer text red and marks only the tapped row wrong.
        tvYourAnswer.setTextColor(ContextCompat.getColor(context, R.color.topic_answer_red));
        for (int i = 0; i < optionDescViews.size(); i++) {
            if (i == option_index) {
                markWrongOption(i);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Static, so the callback set here applies to all instances.
     */
    public static void setClassItemCallback(ClassItemCallback callback) {
        classItemCallback = callback;
    }

    /**
     * Also sets the row's checked flag; modes 5 and 6 show an orange circle, other modes replace
     * the letter with a right icon.
     */
    public void markRightOption(int n) {
        optionChecked[n] = true;
        //速查模式
        if (examMode == 6 || examMode == 5) {
            //选中选项变为橙色
            optionDescViews.get(n).setTextColor(ContextCompat.getColor(context, R.color.color_orange));
            optionNameViews.get(n).setBackgroundResource(R.drawable.bg_topic_type_circle_orange);
            optionNameViews.get(n).setTextColor(ContextCompat.getColor(context, R.color.color_white));
            setOptionDesc(optionDescWebViews.get(n), topicBean.getOptionList().get(n).getOptionDesc(), STYLE_ORANGE);
        } else {
            (optionDescViews.get(n)).setTextColor(ContextCompat.getColor(context, R.color.topic_answer_green));
            optionNameViews.get(n).setBackgroundResource(R.drawable.topic_option_ic_right);
            optionNameViews.get(n).setText("");
            setOptionDesc(optionDescWebViews.get(n), topicBean.getOptionList().get(n).getOptionDesc(), STYLE_RIGHT);
        }
    }

    /**
     * Marks a multiple-choice pick in orange without grading it.
     */
    public void markSelectedOption(int n) {
        optionDescViews.get(n).setTextColor(ContextCompat.getColor(context, R.color.color_orange));
        optionNameViews.get(n).setBackgroundResource(R.drawable.bg_topic_type_orange);
        optionNameViews.get(n).setTextColor(ContextCompat.getColor(context, R.color.color_white));
        setOptionDesc(optionDescWebViews.get(n), topicBean.getOptionList().get(n).getOptionDesc(), STYLE_ORANGE);
    }


    /**
     * Each mark method sets the TextView colors and the WebView style together, so plain and HTML
     * options look the same.
     */
    public void markMultiWrong(int n) {
        (optionDescViews.get(n)).setTextColor(ContextCompat.getColor(context, R.color.topic_answer_red));
        optionNameViews.get(n).setBackgroundResource(R.drawable.topic_option_mul_wrong);
        optionNameViews.get(n).setText("");
        setOptionDesc(optionDescWebViews.get(n), topicBean.getOptionList().get(n).getOptionDesc(), STYLE_WRONG);
    }

    /**
     * Green counterpart of markMultiWrong, used for correct picks in multiple choice.
     */
    public void markMultiRight(int n) {
        (optionDescViews.get(n)).setTextColor(ContextCompat.getColor(context, R.color.topic_answer_green));
        optionNameViews.get(n).setBackgroundResource(R.drawable.topic_option_mul_right);
        optionNameViews.get(n).setText("");
        setOptionDesc(optionDescWebViews.get(n), topicBean.getOptionList().get(n).getOptionDesc(), STYLE_RIGHT);
    }

    /**
     * Restores a single-choice row to its default look, as used when another row is picked in
     * modes 5 and 6.
     */
    public void resetOption(int n) {
        (optionDescViews.get(n)).setTextColor(ContextCompat.getColor(context, R.color.title_text_color));
        optionNameViews.get(n).setBackgroundResource(R.drawable.topic_option_ic_def);
        optionNameViews.get(n).setTextColor(ContextCompat.getColor(context, R.color.color_gray));
        setOptionDesc(optionDescWebViews.get(n), topicBean.getOptionList().get(n).getOptionDesc(), STYLE_DARK_GRAY);
    }


    /**
     * Restores a multiple-choice row to its unselected look.
     */
    public void markUnselected(int n) {
        optionDescViews.get(n).setTextColor(ContextCompat.getColor(context, R.color.title_text_color));
        optionNameViews.get(n).setBackgroundResource(R.drawable.bg_topic_type_unselect);
        optionNameViews.get(n).setTextColor(ContextCompat.getColor(context, R.color.color_gray));
        setOptionDesc(optionDescWebViews.get(n), topicBean.getOptionList().get(n).getOptionDesc(), STYLE_DARK_GRAY);
    }


    /**
     * Single-choice wrong mark: red text and the wrong icon in place of the letter.
     */
    public void markWrongOption(int n) {
        (optionDescViews.get(n)).setTextColor(ContextCompat.getColor(context, R.color.topic_answer_red));
        optionNameViews.get(n).setBackgroundResource(R.drawable.topic_option_ic__wrong);
        optionNameViews.get(n).setText("");
        setOptionDesc(optionDescWebViews.get(n), topicBean.getOptionList().get(n).getOptionDesc(), STYLE_WRONG);
    }

    private void setupRecommendList(List<TopicRecommendData> recommendData) {
        // Horizontal list with 20 edge spacing; a tap passes the item, its position and the
        // current static mode on for tracking.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerviewRecommend.setLayoutManager(linearLayoutManager);
        TopicRecommendAdapter adapter = new TopicRecommendAdapter(getContext(), recommendData);
        recyclerviewRecommend.setAdapter(adapter);
        recyclerviewRecommend.addItemDecoration(new EdgeSpaceItemDecoration(20));
        adapter.setOnRecommendClickListener(new TopicRecommendAdapter.TopicRecommendItemListener() {
            @Override
            public void onRecommendClick(View view, TopicRecommendData data, int position) {
                uploadRecommendEvent(data, position, examMode);
            }
        });
    }

    /**
     * Same tracking flow as jumpReply: ParamTrack tags the position as itemIndex and the mode as
     * actionIdRule, and the cached annotation is found by name and the three parameter types.
     */
    @ClickTrack(actionIdRule = "1-163,2-164,3-165,4-166,5-167,6-168,7-169,8-170,9-171",
            tag = "actionIdRule", desc = "相关推荐", refType = 2)
    private void uploadRecommendEvent(TopicRecommendData data, @ParamTrack(tagName = "itemIndex") int posi,
                                      @ParamTrack(tagName = "actionIdRule") int examMode) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{data, Conversions.intObject(posi), Conversions.intObject(examMode)});
            Object[] args = {this, data, Conversions.intObject(posi), Conversions.intObject(examMode), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new InnerFragmentAspectB(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = ajc$anno$1;
            if (annotation == null) {
                annotation = InnerFragment.class.getDeclaredMethod("uploadRecommendEvent", TopicRecommendData.class, int.class, int.class).getAnnotation(ClickTrack.class);
                ajc$anno$1 = annotation;
            }
            AbsoluteAspect.aspectOf().checkClick(proceedingJoinPoint, (ClickTrack) annotation);
        } catch (Throwable undeclared$) {
            throw InnerFragment.<RuntimeException>rethrow$(undeclared$);
        }
    }

    /**
     * Opens ClassTerminalActivity for the recommended course with empty subject fields, then sets
     * the source location to "/<exerciseId>/2".
     */
    static final void openRecommendTopic(InnerFragment fragment, TopicRecommendData data, int posi, int examMode, JoinPoint joinPoint) {
        Bundle b = new Bundle();
        b.putString("courseId", data.getRecommendResource().getCourseId());
        b.putString("subjectId", "");
        b.putString("subjectName", "");
        fragment.openActivity(ClassTerminalActivity.class, b);
        //添加日志
        AspectLibApp.setSourceLocationURL("/" + fragment.exerciseId + "/2");
    }

    private void setupKnowledgeTags(List<TopicKnowledgenListBean> knowledgenListBeans) {

        // One tag view per knowledge entry; a blank name hides its view but keeps its place in the
        // adapter.
        taglayoutTopicKnowledge.setAdapter(new TagAdapter<TopicKnowledgenListBean>(knowledgenListBeans) {

            @Override
            public View getView(FlowLayout parent, int position, TopicKnowledgenListBean bean) {
                // Inflated against the tag layout without attaching it, since the flow layout adds
                // the returned view itself.
                TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.tag_tv,
                        taglayoutTopicKnowledge, false);

                tv.setTextSize(14);
                tv.setTextColor(ContextCompat.getColor(context, R.color.title_text_color));
                if (bean.getKnowledgeName() != null && !bean.getKnowledgeName().equals(""))
                    tv.setText(bean.getKnowledgeName());
                else tv.setVisibility(View.GONE);
                return tv;
            }
        });
    }

    /**
     * Applies to every option row; used to lock rows after an answer or a reveal.
     */
    public void setOptionsClickable(boolean clickable) {
        for (View view :
                optionViews) {
            view.setClickable(clickable);
        }
    }

    private void revealAnswer() {
        // Recommendations and comments are reloaded on every call, outside the once-only block,
        // except in modes 5 and 6.
        mulityCommit.setVisibility(View.GONE);
        if (examMode != 6 && examMode != 5) {
            //非速查模式，加载推荐和讨论
            loadRecommendList();
            loadCommentList();
        }
        // The rest runs once: show the correct answer, lock the options and open the analysis and
        // discussion.
        if (!answerRevealed) {
            answerRevealed = true;
            tvRightAnswer.setText(String.valueOf(getResources().getString(R.string.topic_correct_answer) + topicBean.getCorrectName()));
            setOptionsClickable(false);
            btShowAnswer.setVisibility(View.GONE);
            llAnswerAnalysisLayout.setVisibility(View.VISIBLE);
            if (recommendList != null && recommendList.size() > 0)
                ll_topic_recommend.setVisibility(View.VISIBLE);
            ll_topic_discass.setVisibility(View.VISIBLE);
            // Revealed without an answer means shown by hand, so handShow is set and every option
            // is greyed.
            if (topicBean.getCustomerOption().equals("")) {
                tvYourAnswer.setVisibility(View.GONE);
                topicBean.setHandShow(true);
                for (int i = 0; i < optionIds.length; i++) {
                    dimOption(i);
                }
            } else tvYourAnswer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Also hides the show-answer button, so the analysis cannot be opened in these modes.
     */
    private void hideAnalysis() {
        answerRevealed = false;
        btShowAnswer.setVisibility(View.GONE);
        llAnswerAnalysisLayout.setVisibility(View.GONE);
        ll_topic_recommend.setVisibility(View.GONE);
        ll_topic_discass.setVisibility(View.GONE);
    }

    /**
     * Shows the page and sets the type label; judge questions use single-choice backgrounds, and
     * only multiple choice shows the submit button.
     */
    private void setupTopicType(int type) {
        rootview.setVisibility(View.VISIBLE);
        if (type == 1) {//单选
            tvTopicType.setText(getResources().getString(R.string.topic_type_single));
            resetSingleOptionBackgrounds();
        } else if (type == 2) {//多选
            tvTopicType.setText(getResources().getString(R.string.topic_type_multy));
            mulityCommit.setVisibility(View.VISIBLE);
            resetMultiOptionBackgrounds();
        } else if (type == 3) {//判断
            tvTopicType.setText(getResources().getString(R.string.topic_type_judge));
            resetSingleOptionBackgrounds();
        }
    }

    private void resetMultiOptionBackgrounds() {

        for (int i = 0; i < optionNameViews.size(); i++) {
            optionNameViews.get(i).setBackgroundResource(R.drawable.bg_topic_type_unselect);
        }
    }

    private void resetSingleOptionBackgrounds() {

        for (int i = 0; i < optionNameViews.size(); i++) {
            optionNameViews.get(i).setBackgroundResource(R.drawable.topic_option_ic_def);
        }
    }

    /**
     * Empty constructor lets the system recreate the fragment; the bean comes back from the
     * arguments, while examMode and presenter keep their static values.
     */
    @SuppressLint("ValidFragment")
    public InnerFragment() {

    }

    /**
     * 获取InnerFragment 的一个实例
     */
    public static InnerFragment newInstance(TopicCailiaoBean contentTopicBeanList, TopicListPresenter pts) {
        // Setting the static mode and presenter here changes them for every existing instance, not
        // just this new one.
        InnerFragment fragment = new InnerFragment();
        Bundle args = new Bundle();
        examMode = pts.getMode();
        args.putSerializable(ARG_POSITION, contentTopicBeanList);
        fragment.setArguments(args);
        presenter = pts;

        return fragment;
    }


    /**
     * Starts paging again from page 1 and empties the adapter before fetching, so the reloaded
     * list does not repeat old comments.
     */
    public void refreshDiscussList() {
        pageIndex = 1;
        if (commentAdapter != null)
            commentAdapter.clearComments();
        loadCommentList();
        Log.d("getDiss", "--------------inner----refreshDiscussList");

    }

    @Override
    public void onResume() {
        super.onResume();

        // Sets the browse log to "/<id>/2" and a code chosen by mode; modes without a case get "".
        if (topicBean != null) {
            String resourceId = "/" + topicBean.getExercisesId() + "/2";
            String modeCode = "";
            if (examMode == 1) {
                modeCode = "68";
            } else if (examMode == 2) {
                modeCode = "69";
            } else if (examMode == 5) {
                modeCode = "71";
            } else if (examMode == 6) {
                modeCode = "72";
            } else if (examMode == 7) {
                modeCode = "73";
            } else if (examMode == 8) {
                modeCode = "74";
            } else if (examMode == 9) {
                modeCode = "75";
            }
            browseLog.setBrowseUrl(resourceId);
            browseLog.setBrowseType(modeCode);
        }
    }

    @Override
    public void onDestroy() {
        // Releases both request helpers; the recommendation service exists only if it was ever
        // used.
        super.onDestroy();
        if (topicService != null)
            topicService.onDestroy();
        if (commentRepository != null)
            commentRepository.onDestroy();
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws
     * clause; the RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
