/*
 * Provides the default footer for loading more pages, inflated from a layout and switched between
 * four states by the show methods. The loading, finished and failed states show the content row
 * and hide the no-more text, differing only in spinner visibility and message text. The no-more
 * state hides the content row and shows its own text. The constructor starts in the finished
 * state.
 */
package com.daldaro.refreshandload.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldaro.refreshandload.R;

/**
 * The list footer that RecyclerViewFinal shows for loading more (layout
 * loading_view_final_footer_default): a spinner with "loading", a "tap to load more" prompt, the
 * error prompt, or "no more".
 */
public class DefaultLoadMoreView implements LoadMoreView {

    private final Context context;
    private final View footerView;
    private final View content;
    private final ProgressBar progressBar;
    private final TextView loadingMsg;
    private final TextView noMoreMsg;

    public DefaultLoadMoreView(Context context) {
        this.context = context;
        // Inflated without a parent, so the layout params come from whoever adds the footer to its
        // list.
        footerView = LayoutInflater.from(context).inflate(R.layout.loading_view_final_footer_default, null, false);
        content = footerView.findViewById(R.id.ll_load_view_content);
        progressBar = (ProgressBar) footerView.findViewById(R.id.pb_loading);
        loadingMsg = (TextView) footerView.findViewById(R.id.tv_loading_msg);
        noMoreMsg = (TextView) footerView.findViewById(R.id.tv_no_more_msg);
        // Starts in the idle "tap to load more" state rather than with the spinner showing.
        showLoadFinished();
    }

    @Override
    public void showLoading() {
        content.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        loadingMsg.setVisibility(View.VISIBLE);
        loadingMsg.setText(context.getString(R.string.loading_view_loading));
        noMoreMsg.setVisibility(View.GONE);
    }

    @Override
    public void showLoadFinished() {
        content.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadingMsg.setVisibility(View.VISIBLE);
        loadingMsg.setText(context.getString(R.string.loading_view_click_loading_more));
        noMoreMsg.setVisibility(View.GONE);
    }

    @Override
    public void showNoMore() {
        // Hiding the whole content row removes both the spinner and the loading message, whatever
        // state they were left in.
        content.setVisibility(View.GONE);
        noMoreMsg.setVisibility(View.VISIBLE);
        noMoreMsg.setText(context.getString(R.string.loading_view_no_more));
    }

    @Override
    public void showLoadFailed() {
        // Same visibility as showLoadFinished; only the message changes to the network-error text,
        // so a tap on the footer can try again.
        content.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        loadingMsg.setVisibility(View.VISIBLE);
        loadingMsg.setText(context.getString(R.string.loading_view_net_error));
        noMoreMsg.setVisibility(View.GONE);
    }

    @Override
    public View getFooterView() {
        return footerView;
    }

    @Override
    public void setLoadViewBackColor(int resId) {
        // Takes a drawable or color resource id, which is passed on to setBackgroundResource.
        footerView.setBackgroundResource(resId);
    }
}
