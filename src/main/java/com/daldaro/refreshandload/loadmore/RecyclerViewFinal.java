package com.daldaro.refreshandload.loadmore;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.daldaro.refreshandload.R;

/**
 * A RecyclerView with header views and a load-more footer. The adapter given to setAdapter is
 * wrapped in a HeaderFooterAdapter. While setHasLoadMore(true), scrolling to the last row (or, in
 * click mode, tapping the footer) shows "loading" and calls the Refreshable set with
 * setOnLoadMoreListener; the caller ends that with onLoadMoreComplete() or showFailUI().
 */
public class RecyclerViewFinal extends RecyclerView {

    /** loadMoreMode values of the LoadingViewFinal attributes. */
    public static final int MODE_CLICK = 0;
    public static final int MODE_SCROLL = 1;

    private final HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter();
    private LoadMoreView loadMoreView;
    private Refreshable onLoadMoreListener;
    /**
     * Without the XML attribute, loading starts on scroll.
     */
    private int loadMoreMode = MODE_SCROLL;
    private boolean noLoadMoreHideView;
    private boolean hasLoadMore;
    private boolean loadingMore;
    private boolean footerAdded;

    public RecyclerViewFinal(Context context) {
        this(context, null);
    }

    public RecyclerViewFinal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewFinal(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadingViewFinal);
            loadMoreMode = a.getInt(R.styleable.LoadingViewFinal_loadMoreMode, MODE_SCROLL);
            noLoadMoreHideView = a.getBoolean(R.styleable.LoadingViewFinal_noLoadMoreHideView, false);
            a.recycle();
        }
        setLoadMoreView(new DefaultLoadMoreView(context));
        // Fires on every scroll step; executeLoadMore drops calls while a run is in progress.
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolling that reaches the last row starts a load.
                if (loadMoreMode == MODE_SCROLL && dy > 0 && isLastRowVisible()) {
                    executeLoadMore();
                }
            }
        });
    }

    public void setLoadMoreView(LoadMoreView view) {
        // The old footer is removed before the swap, so two load-more footers are never shown.
        if (loadMoreView != null && footerAdded) {
            headerFooterAdapter.removeFooterView(loadMoreView.getFooterView());
            footerAdded = false;
        }
        loadMoreView = view;
        // In both modes, a tap on the footer also starts loading.
        loadMoreView.getFooterView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                executeLoadMore();
            }
        });
        updateFooter();
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        // The RecyclerView itself only ever holds the wrapper; the caller's adapter is reached
        // through it.
        headerFooterAdapter.setAdapter(adapter);
        super.setAdapter(headerFooterAdapter);
        // The footer state is reapplied for the new adapter.
        updateFooter();
    }

    public void setOnLoadMoreListener(Refreshable listener) {
        this.onLoadMoreListener = listener;
    }

    public void setOnItemClickListener(HeaderFooterAdapter.OnItemClickListener listener) {
        headerFooterAdapter.setOnItemClickListener(listener);
    }

    public void setOnItemLongClickListener(HeaderFooterAdapter.OnItemLongClickListener listener) {
        headerFooterAdapter.setOnItemLongClickListener(listener);
    }

    /** Whether more pages exist; without, the footer says "no more" (or hides, see setNoLoadMoreHideView). */
    public void setHasLoadMore(boolean hasLoadMore) {
        this.hasLoadMore = hasLoadMore;
        // it also ends a load-more run, as the library's does
        loadingMore = false;
        updateFooter();
    }

    public void setNoLoadMoreHideView(boolean hide) {
        this.noLoadMoreHideView = hide;
        updateFooter();
    }

    /** Ends a load-more run. */
    public void onLoadMoreComplete() {
        loadingMore = false;
        updateFooter();
    }

    /** Ends a load-more run that failed: the footer offers a retry. */
    public void showFailUI() {
        loadingMore = false;
        // Unlike onLoadMoreComplete, this leaves the footer alone after showing the failure, so
        // the error text stays until the next load or update.
        loadMoreView.showLoadFailed();
    }

    public void addHeaderView(View view) {
        headerFooterAdapter.addHeaderView(spanWidth(view));
    }

    /** Adds a header at the given index among the headers (moved there when already added). */
    public void addHeaderView(View view, int index) {
        headerFooterAdapter.addHeaderView(spanWidth(view), index);
    }

    public void removeHeaderView(View view) {
        headerFooterAdapter.removeHeaderView(view);
    }

    public void addFooterView(View view) {
        headerFooterAdapter.addFooterView(spanWidth(view));
    }

    /** A header or footer inflated without a parent spans the list's width. */
    private static View spanWidth(View view) {
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    public void removeFooterView(View view) {
        headerFooterAdapter.removeFooterView(view);
    }

    private void executeLoadMore() {
        // No run without more pages, while one is running, or without a listener. This keeps
        // repeated scroll events to one request per run.
        if (!hasLoadMore || loadingMore || onLoadMoreListener == null) {
            return;
        }
        loadingMore = true;
        loadMoreView.showLoading();
        onLoadMoreListener.refreshLayout();
    }

    private void updateFooter() {
        if (loadMoreView == null) {
            return;
        }
        // The footer is hidden only when there are no more pages and hiding is asked for; in every
        // other case it stays.
        boolean showFooter = hasLoadMore || !noLoadMoreHideView;
        // footerAdded keeps the footer from being added or removed twice.
        if (showFooter && !footerAdded) {
            headerFooterAdapter.addFooterView(loadMoreView.getFooterView());
            footerAdded = true;
        } else if (!showFooter && footerAdded) {
            headerFooterAdapter.removeFooterView(loadMoreView.getFooterView());
            footerAdded = false;
        }
        // This resets the visible state to "tap to load more" or "no more".
        if (hasLoadMore) {
            loadMoreView.showLoadFinished();
        } else {
            loadMoreView.showNoMore();
        }
    }

    private boolean isLastRowVisible() {
        LayoutManager lm = getLayoutManager();
        int last = -1;
        // GridLayoutManager is also a LinearLayoutManager, so it takes this branch.
        if (lm instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            // In a staggered grid each span has its own last visible item; the greatest one
            // counts.
            int[] positions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            for (int p : positions) {
                last = Math.max(last, p);
            }
        }
        // Positions index the wrapper, so the count includes headers and footers. An empty list or
        // an unknown layout manager gives -1, so scrolling never loads.
        return last >= 0 && last >= headerFooterAdapter.getItemCount() - 1;
    }
}
