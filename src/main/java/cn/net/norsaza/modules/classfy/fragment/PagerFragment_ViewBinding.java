/*
 * Binds PagerFragment's question-page views from an inflated layout. The constructor finds each
 * required view by id, checks its type, and assigns it to a fragment field. The fields cover the
 * question stem, the answer and analysis area, knowledge tags, recommendations, the discussion
 * list, and the draggable material panel with its nested pager. Three views get debounced
 * listeners that forward to target.onClick and are kept here for unbind: the show-answer row, the
 * multi-choice commit button and the go-to-discussion text. unbind clears every assigned field and
 * those three listeners, and may run only once.
 */
package cn.net.norsaza.modules.classfy.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.classfy.widget.MoreTextView;
import cn.net.norsaza.modules.classfy.widget.MyScrollView;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PagerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind relies on this to detect repeat calls.
     */
    private PagerFragment target;

    /**
     * These three view fields exist only so their click listeners can be detached later.
     */
    private View viewMulityCommit;

    private View viewShowAnswer;

    private View viewGotoDiscass;

    /**
     * A missing id or a wrong view type makes this constructor throw, and the message names the
     * field, so the layout and the fragment's fields must agree.
     */
    public PagerFragment_ViewBinding(final PagerFragment target, View source) {
        this.target = target;

        View view;
        // The root must be a MyScrollView at this id; a plain ScrollView there would fail the type
        // check.
        target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview_pagerfragment_sc, "field 'rootview'", MyScrollView.class);
        target.tvTopicType = Utils.findRequiredViewAsType(source, R.id.tv_topic_type, "field 'tvTopicType'", TextView.class);
        target.tv_exercise_content = Utils.findRequiredViewAsType(source, R.id.tv_exercise_content, "field 'tv_exercise_content'", TextView.class);
        // The stem content needs both a TextView and a WebView present in the layout, since both
        // lookups are required.
        target.webViewOptionTigan = Utils.findRequiredViewAsType(source, R.id.webview_option_tigan, "field 'webViewOptionTigan'", WebView.class);
        target.recyclerviewTiganImg = Utils.findRequiredViewAsType(source, R.id.recylerview_tigan_img, "field 'recyclerviewTiganImg'", RecyclerViewFinal.class);
        // castView requires the view at ll_show_answer to be a LinearLayout, whatever the field's
        // name suggests.
        view = Utils.findRequiredView(source, R.id.ll_show_answer, "field 'btShowAnswer' and method 'onClick'");
        target.btShowAnswer = Utils.castView(view, R.id.ll_show_answer, "field 'btShowAnswer'", LinearLayout.class);
        viewShowAnswer = view;
        // Forwards the debounced tap with its View, so target.onClick can tell the three clickable
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'tvRightAnswer'", TextView.class);
        target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_your_answer, "field 'tvYourAnswer'", TextView.class);
        // MoreTextView and TagFlowLayout are checked by cast, so replacing either in the layout
        // with a more general view class fails here.
        target.mtvAnswer = Utils.findRequiredViewAsType(source, R.id.mtv_answer, "field 'mtvAnswer'", MoreTextView.class);
        target.llAnswerAnalysisLayout = Utils.findRequiredViewAsType(source, R.id.ll_answer_analysis_layout, "field 'llAnswerAnalysisLayout'", LinearLayout.class);
        target.tvKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'tvKnowledge'", TextView.class);
        target.taglayoutTopicKnowledge = Utils.findRequiredViewAsType(source, R.id.taglayout_topic_knowledge, "field 'taglayoutTopicKnowledge'", TagFlowLayout.class);
        // The commit button gets its own listener; the option views inside llOptionRootView get
        // none from this binding.
        view = Utils.findRequiredView(source, R.id.btn_topic_mulity_commit, "field 'btn_topic_mulity_commit' and method 'onClick'");
        target.btn_topic_mulity_commit = Utils.castView(view, R.id.btn_topic_mulity_commit, "field 'btn_topic_mulity_commit'", Button.class);
        viewMulityCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_topic_recommend = Utils.findRequiredViewAsType(source, R.id.ll_topic_recommend, "field 'll_topic_recommend'", LinearLayout.class);
        target.ll_topic_discass = Utils.findRequiredViewAsType(source, R.id.ll_topic_discass, "field 'll_topic_discass'", LinearLayout.class);
        // The discussion link is a TextView routed to the same onClick as the other two clickable
        // views.
        view = Utils.findRequiredView(source, R.id.tv_topic_goto_disscass, "field 'tvGotoDiscass' and method 'onClick'");
        target.tvGotoDiscass = Utils.castView(view, R.id.tv_topic_goto_disscass, "field 'tvGotoDiscass'", TextView.class);
        viewGotoDiscass = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvDisscussCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_disscass_count, "field 'tvDisscussCount'", TextView.class);
        target.tvRecommendNoContent = Utils.findRequiredViewAsType(source, R.id.tv_recommend_no_content, "field 'tvRecommendNoContent'", TextView.class);
        target.llOptionRootView = Utils.findRequiredViewAsType(source, R.id.ll_option_rootview, "field 'llOptionRootView'", LinearLayout.class);
        target.recyclerviewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerview_recommend, "field 'recyclerviewRecommend'", RecyclerView.class);
        // Two lists are RecyclerViewFinal while recyclerviewRecommend is a plain RecyclerView, so
        // each id must hold the matching class.
        target.recyclerViewTopicDiscass = Utils.findRequiredViewAsType(source, R.id.recyclerview_topic_discass, "field 'recyclerViewTopicDiscass'", RecyclerViewFinal.class);
        target.tvDiscussNoContent = Utils.findRequiredViewAsType(source, R.id.tv_disscuss_no_content, "field 'tvDiscussNoContent'", TextView.class);
        target.llTopicDragLayout = Utils.findRequiredViewAsType(source, R.id.ll_topic_drag_layout, "field 'llTopicDragLayout'", LinearLayout.class);
        target.rlDragLayoutRoot = Utils.findRequiredViewAsType(source, R.id.rl_drag_layout_root, "field 'rlDragLayoutRoot'", RelativeLayout.class);
        target.tvDragTav = Utils.findRequiredViewAsType(source, R.id.tv_topic_drag_tab, "field 'tvDragTav'", TextView.class);
        target.tvTopicDragContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_drag_content, "field 'tvTopicDragContent'", TextView.class);
        target.wvTopicDragContent = Utils.findRequiredViewAsType(source, R.id.wv_topic_drag_content, "field 'wvTopicDragContent'", WebView.class);
        target.recyclerviewCailiaoImg = Utils.findRequiredViewAsType(source, R.id.recyclerview_topic_cailiao, "field 'recyclerviewCailiaoImg'", RecyclerViewFinal.class);
        target.rlTopicDrag = Utils.findRequiredViewAsType(source, R.id.rl_topic_drag, "field 'rlTopicDrag'", RelativeLayout.class);
        target.scrollviewTopicDrag = Utils.findRequiredViewAsType(source, R.id.scrollview_topic_drag, "field 'scrollviewTopicDrag'", ScrollView.class);
        target.ivTopicDragBottom = Utils.findRequiredViewAsType(source, R.id.iv_topic_drag_bottom, "field 'ivTopicDragBottom'", ImageView.class);
        // The nested ViewPager is bound last, and no listener is attached to it here.
        target.childViewpagerTopic = Utils.findRequiredViewAsType(source, R.id.childViewpager_topic, "field 'childViewpagerTopic'", ViewPager.class);
    }

    @Override
    public void unbind() {
        PagerFragment target = this.target;
        // A second unbind throws IllegalStateException, because the first call already nulled
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the fragment outlive its view hierarchy without keeping those
        // views alive.
        target.rootview = null;
        target.tvTopicType = null;
        target.tv_exercise_content = null;
        target.webViewOptionTigan = null;
        target.recyclerviewTiganImg = null;
        target.btShowAnswer = null;
        target.tvRightAnswer = null;
        target.tvYourAnswer = null;
        target.mtvAnswer = null;
        target.llAnswerAnalysisLayout = null;
        target.tvKnowledge = null;
        target.taglayoutTopicKnowledge = null;
        target.btn_topic_mulity_commit = null;
        target.ll_topic_recommend = null;
        target.ll_topic_discass = null;
        target.tvGotoDiscass = null;
        target.tvDisscussCount = null;
        target.tvRecommendNoContent = null;
        target.llOptionRootView = null;
        target.recyclerviewRecommend = null;
        target.recyclerViewTopicDiscass = null;
        target.tvDiscussNoContent = null;
        target.llTopicDragLayout = null;
        target.rlDragLayoutRoot = null;
        target.tvDragTav = null;
        target.tvTopicDragContent = null;
        target.wvTopicDragContent = null;
        target.recyclerviewCailiaoImg = null;
        target.rlTopicDrag = null;
        target.scrollviewTopicDrag = null;
        target.ivTopicDragBottom = null;
        target.childViewpagerTopic = null;

        // Only the three views that received listeners are detached; no other view got a listener
        // from this class.
        viewShowAnswer.setOnClickListener(null);
        viewShowAnswer = null;
        viewMulityCommit.setOnClickListener(null);
        viewMulityCommit = null;
        viewGotoDiscass.setOnClickListener(null);
        viewGotoDiscass = null;
    }
}
