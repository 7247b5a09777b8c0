package com.daldaro.refreshandload.loadmore;

import android.view.View;

/**
 * Footer that shows the load-more state; getFooterView is the view passed to addFooterView.
 */
public interface LoadMoreView {
    /**
     * 加载更多显示
     */
    void showLoading();

    /**
     * 加载完成
     */
    void showLoadFinished();

    /**
     * 没有更多数据
     */
    void showNoMore();

    /**
     * 加载失败
     */
    void showLoadFailed();

    /**
     * 获取loadMoreView ,用于addFooterView
     * @return
     */
    View getFooterView();

    /**
     * 用户设置背景
     * @param resId
     */
    void setLoadViewBackColor(int resId);
}
