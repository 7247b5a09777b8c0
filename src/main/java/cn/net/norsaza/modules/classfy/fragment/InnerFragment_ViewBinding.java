/*
 * Looks up the views of the question fragment's layout by resource id, stores them in the
 * fragment's fields, and sends clicks from three views to the fragment's single onClick method.
 * The constructor must run once, against the inflated root that holds every listed id. unbind()
 * then releases the fields and listeners, and it may run only once. The three clickable views are
 * also kept in this object's own fields, because unbind() needs them to detach their listeners
 * after the fragment's references are already null.
 */
package cn.net.norsaza.modules.classfy.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.net.norsaza.R;
import cn.net.norsaza.modules.classfy.widget.MoreTextView;
import cn.net.norsaza.modules.classfy.widget.MyScrollView;

import com.daldaro.refreshandload.loadmore.RecyclerViewFinal;
import com.zhy.view.flowlayout.TagFlowLayout;

public class InnerFragment_ViewBinding implements Unbinder {
    private InnerFragment target;

    /**
     * Holds the show-answer view so that unbind() can still clear its click listener after
     * target.btShowAnswer has been set to null.
     */
    private View showAnswerView;

    private View commitView;

    private View gotoDiscussView;

    public InnerFragment_ViewBinding(final InnerFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception if the id is missing from source or the
        // view has a different type. The quoted text names the field in that error message.
        target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview_pagerfragment_sc, "field 'rootview'", MyScrollView.class);
        target.tvTopicType = Utils.findRequiredViewAsType(source, R.id.tv_topic_type, "field 'tvTopicType'", TextView.class);
        target.tv_exercise_content = Utils.findRequiredViewAsType(source, R.id.tv_exercise_content, "field 'tv_exercise_content'", TextView.class);
        target.webViewOptionTigan = Utils.findRequiredViewAsType(source, R.id.webview_option_tigan, "field 'webViewOptionTigan'", WebView.class);
        target.recyclerviewTiganImg = Utils.findRequiredViewAsType(source, R.id.recylerview_tigan_img, "field 'recyclerviewTiganImg'", RecyclerViewFinal.class);
        // The view is found once as a plain View so that the same object serves as the typed
        // field, after castView, and as the click source.
        view = Utils.findRequiredView(source, R.id.ll_show_answer, "field 'btShowAnswer' and method 'onClick'");
        target.btShowAnswer = Utils.castView(view, R.id.ll_show_answer, "field 'btShowAnswer'", LinearLayout.class);
        showAnswerView = view;
        // DebouncingOnClickListener ignores further clicks until a posted re-enable runs, so a
        // quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three listeners call the same onClick, so the fragment must tell the sources
                // apart by the view's id.
                target.onClick(v);
            }
        });
        target.tvRightAnswer = Utils.findRequiredViewAsType(source, R.id.tv_right_answer, "field 'tvRightAnswer'", TextView.class);
        target.tvYourAnswer = Utils.findRequiredViewAsType(source, R.id.tv_your_answer, "field 'tvYourAnswer'", TextView.class);
        target.mtvAnswer = Utils.findRequiredViewAsType(source, R.id.mtv_answer, "field 'mtvAnswer'", MoreTextView.class);
        target.llAnswerAnalysisLayout = Utils.findRequiredViewAsType(source, R.id.ll_answer_analysis_layout, "field 'llAnswerAnalysisLayout'", LinearLayout.class);
        target.tvKnowledge = Utils.findRequiredViewAsType(source, R.id.tv_knowledge, "field 'tvKnowledge'", TextView.class);
        target.taglayoutTopicKnowledge = Utils.findRequiredViewAsType(source, R.id.taglayout_topic_knowledge, "field 'taglayoutTopicKnowledge'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_topic_mulity_commit, "field 'mulityCommit' and method 'onClick'");
        target.mulityCommit = Utils.castView(view, R.id.btn_topic_mulity_commit, "field 'mulityCommit'", Button.class);
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_topic_recommend = Utils.findRequiredViewAsType(source, R.id.ll_topic_recommend, "field 'll_topic_recommend'", LinearLayout.class);
        target.ll_topic_discass = Utils.findRequiredViewAsType(source, R.id.ll_topic_discass, "field 'll_topic_discass'", LinearLayout.class);
        target.tvDisscussCount = Utils.findRequiredViewAsType(source, R.id.tv_topic_disscass_count, "field 'tvDisscussCount'", TextView.class);
        target.tvRecommendNoContent = Utils.findRequiredViewAsType(source, R.id.tv_recommend_no_content, "field 'tvRecommendNoContent'", TextView.class);
        target.llOptionRootView = Utils.findRequiredViewAsType(source, R.id.ll_option_rootview, "field 'llOptionRootView'", LinearLayout.class);
        target.recyclerviewRecommend = Utils.findRequiredViewAsType(source, R.id.recyclerview_recommend, "field 'recyclerviewRecommend'", RecyclerView.class);
        target.recyclerviewTopicDiacass = Utils.findRequiredViewAsType(source, R.id.recyclerview_topic_discass, "field 'recyclerviewTopicDiacass'", RecyclerViewFinal.class);
        target.tvDiscussNoContent = Utils.findRequiredViewAsType(source, R.id.tv_disscuss_no_content, "field 'tvDiscussNoContent'", TextView.class);
        // This view is bound only for its click and gets no fragment field. gotoDiscussView is the
        // only reference kept to it.
        view = Utils.findRequiredView(source, R.id.tv_topic_goto_disscass, "method 'onClick'");
        gotoDiscussView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        InnerFragment target = this.target;
        // The target is read and then cleared before any work, so a second call to unbind() throws
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every bound field to null lets the fragment outlive its view hierarchy without
        // keeping those views reachable.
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
        target.mulityCommit = null;
        target.ll_topic_recommend = null;
        target.ll_topic_discass = null;
        target.tvDisscussCount = null;
        target.tvRecommendNoContent = null;
        target.llOptionRootView = null;
        target.recyclerviewRecommend = null;
        target.recyclerviewTopicDiacass = null;
        target.tvDiscussNoContent = null;

        // Each listener captures the fragment, so these views would keep it reachable until their
        // listeners are removed here.
        showAnswerView.setOnClickListener(null);
        showAnswerView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        gotoDiscussView.setOnClickListener(null);
        gotoDiscussView = null;
    }
}
