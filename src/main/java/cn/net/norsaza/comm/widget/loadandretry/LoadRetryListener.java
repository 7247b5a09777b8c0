package cn.net.norsaza.comm.widget.loadandretry;

import android.view.View;

/**
 * What a screen tells {@link cn.net.norsaza.comm.manager.LoadingHelper}: its own loading, retry and empty layouts, if
 * any (a layout id, else a view), and how to bind each view once it is in place.
 */
public abstract class LoadRetryListener {

    /**
     * Called with the view once it is in place, for example to attach the retry click. By default
     * it does nothing.
     */
    public void setRetryEvent(View retryView) {
    }

    public void setLoadingEvent(View loadingView) {
    }

    public void setEmptyEvent(View emptyView) {
    }

    public boolean isSetRetryLayout() {
        // A nonzero id or a non-null view counts as set. If an override builds a new view in
        // generateRetryLayout, this check builds one just to test it.
        return generateRetryLayoutId() != 0 || generateRetryLayout() != null;
    }

    public int generateRetryLayoutId() {
        return 0;
    }

    public View generateRetryLayout() {
        return null;
    }

    public boolean isSetLoadingLayout() {
        return generateLoadingLayoutId() != 0 || generateLoadingLayout() != null;
    }

    public int generateLoadingLayoutId() {
        return 0;
    }

    public View generateLoadingLayout() {
        return null;
    }

    public boolean isSetEmptyLayout() {
        return generateEmptyLayoutId() != 0 || generateEmptyLayout() != null;
    }

    public int generateEmptyLayoutId() {
        return 0;
    }

    public View generateEmptyLayout() {
        return null;
    }
}
