/*
 * A FrameLayout that stacks a screen's content with optional loading, retry and empty views and
 * makes one of them visible at a time. Each setter swaps the previous child of that kind for the
 * new one and adds it hidden, and the show methods then make the requested child VISIBLE and every
 * other non-null one GONE. showErrorMessage switches to the retry view and writes the message into
 * the first text view found inside it.
 */
package com.daldaro.basefeature.common.widget.loadandretry;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds a screen's content with its loading, retry and empty views and shows one of them at a time.
 */
public class LoadingAndRetryLayout extends FrameLayout {

    private View loadingView;
    private View retryView;
    private View emptyView;
    private View contentView;

    public LoadingAndRetryLayout(Context context) {
        super(context);
    }

    /**
     * Removes the old child and adds the new one hidden; the caller stores the return value in its
     * field, so passing null removes that kind of view and clears its slot.
     */
    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        if (view != null) {
            addView(view);
            view.setVisibility(GONE);
        }
        return view;
    }

    private View inflate(int layoutId) {
        // Inflating with this layout as parent but not attaching lets the FrameLayout's layout
        // params apply, while replace does the actual adding.
        return LayoutInflater.from(getContext()).inflate(layoutId, this, false);
    }

    public void setContentView(View view) {
        // The content always fills the layout; a null view fails here, before replace runs.
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentView = replace(contentView, view);
        // Unlike the other setters, this makes the content visible at once, but it does not hide a
        // loading, retry or empty view that is already showing.
        contentView.setVisibility(VISIBLE);
    }

    public void setLoadingView(int layoutId) {
        setLoadingView(inflate(layoutId));
    }

    public void setLoadingView(View view) {
        loadingView = replace(loadingView, view);
    }

    public void setRetryView(int layoutId) {
        setRetryView(inflate(layoutId));
    }

    public void setRetryView(View view) {
        retryView = replace(retryView, view);
    }

    public void setEmptyView(int layoutId) {
        setEmptyView(inflate(layoutId));
    }

    public void setEmptyView(View view) {
        emptyView = replace(emptyView, view);
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getRetryView() {
        return retryView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    private void show(View shown) {
        // Children that were never set are skipped, so showing a missing view (for example
        // showRetry with no retry view) hides all the others and leaves nothing visible.
        for (View view : new View[]{loadingView, retryView, emptyView, contentView}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showRetry() {
        show(retryView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showContent() {
        show(contentView);
    }

    /**
     * Shows the retry view with the message in its first text view.
     */
    public void showErrorMessage(String message) {
        showRetry();
        TextView text = findText(retryView);
        if (text != null) {
            text.setText(message);
        }
    }

    /**
     * Depth-first search in child order that returns the first TextView itself or inside a
     * ViewGroup; subclasses such as Button count too. Null or a tree with no text view gives null.
     */
    protected static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
