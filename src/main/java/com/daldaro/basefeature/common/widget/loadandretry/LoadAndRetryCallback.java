package com.daldaro.basefeature.common.widget.loadandretry;

import android.view.View;

/**
 * Lets a screen choose the loading, retry and empty views that LoadAndRetryManager puts around its content, and bind
 * them once they are created.
 */
public abstract class LoadAndRetryCallback {

    /**
     * Only the retry view has to be bound, since it is the one that needs its action; the other
     * views are optional.
     */
    public abstract void onRetryViewCreated(View retryView);

    public void onLoadingViewCreated(View loadingView) {
    }

    public void onEmptyViewCreated(View emptyView) {
    }

    /**
     * A layout counts as set when it has a non-zero id or a ready view. The defaults give neither,
     * so nothing is set until a subclass overrides them.
     */
    public boolean isRetryLayoutSet() {
        return getRetryLayoutId() != 0 || getRetryLayout() != null;
    }

    public int getRetryLayoutId() {
        return 0;
    }

    public View getRetryLayout() {
        return null;
    }

    public boolean isLoadingLayoutSet() {
        return getLoadingLayoutId() != 0 || getLoadingLayout() != null;
    }

    public int getLoadingLayoutId() {
        return 0;
    }

    public View getLoadingLayout() {
        return null;
    }

    public boolean isEmptyLayoutSet() {
        return getEmptyLayoutId() != 0 || getEmptyLayout() != null;
    }

    public int getEmptyLayoutId() {
        return 0;
    }

    public View getEmptyLayout() {
        return null;
    }
}
