/*
 * Wraps an Activity's content, a Fragment's view or a given View in a LoadingAndRetryLayout placed
 * in the same parent slot, then lets callers switch between loading, empty, retry, error-message
 * and content states. The constructor detaches the old content, inserts the wrapper with the old
 * layout params, sets up the empty, loading and retry views from the callback or the static
 * defaults, hands the old content to the wrapper and reports each created view to the callback.
 * The show methods only forward to that wrapper.
 */
package com.daldaro.basefeature.common.widget.loadandretry;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

public class LoadAndRetryManager {

    /**
     * Process-wide default layout resource ids, used only when a callback does not set its own
     * layout; 0 means no default.
     */
    public static int retryLayout = 0;
    public static int loadingLayout = 0;
    public static int emptyLayout = 0;
    /**
     * No-op fallback callback; field initializers run before the constructor body, so it is
     * already set when a null callback is replaced with it.
     */
    public LoadAndRetryCallback defaultCallback = new LoadAndRetryCallback() {
        @Override
        public void onRetryViewCreated(View v) {
        }
    };
    public LoadingAndRetryLayout layout;

    /**
     * Wrap your root layout with this method. Then you will get a {@link LoadAndRetryManager} object
     * and you can show [loading/error/empty/content] view by this manager.
     *
     * @param target         the target view that can be a Activity/Fragment/View,
     * @param callback the callback on the loading view [retry]'s click event
     * @return new LoadAndRetryManager
     */
    public static LoadAndRetryManager wrap(Object target,
                                   LoadAndRetryCallback callback) {
        return new LoadAndRetryManager(target, callback);
    }


    public LoadAndRetryManager(Object target, LoadAndRetryCallback callback) {
        if (callback == null) {
            callback = defaultCallback;
        }

        Context context;
        ViewGroup contentParent;
        if (target instanceof Activity) {
            Activity activity = (Activity) target;
            context = activity;
            contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
        } else if (target instanceof Fragment) {
            Fragment fragment = (Fragment) target;
            context = fragment.getActivity();
            contentParent = (ViewGroup) fragment.getView().getParent();
        } else if (target instanceof View) {
            View view = (View) target;
            contentParent = (ViewGroup) view.getParent();
            context = view.getContext();
        } else {
            throw new IllegalArgumentException("the argument's type must be Fragment or Activity: init(context)");
        }

        int childCount = contentParent.getChildCount();

        // For a View target the wrapper takes that view's own position among its siblings; for an
        // Activity or Fragment it replaces the first child at index 0. If the view is not found
        // among the children, index stays 0.
        int index = 0;
        View oldContent = null;
        if (target instanceof View) {
            oldContent = (View) target;
            for (int i = 0; i < childCount; i++) {
                if (contentParent.getChildAt(i) == oldContent) {
                    index = i;
                    break;
                }
            }
        } else {
            oldContent = contentParent.getChildAt(0);
        }
        // A View can have only one parent, so the old content is detached here before the wrapper
        // receives it.
        contentParent.removeView(oldContent);

        LoadingAndRetryLayout newLayout = new LoadingAndRetryLayout(context);
        // Reusing the old content's layout params keeps the wrapper sized and placed as the
        // content was.
        contentParent.addView(newLayout, index,oldContent.getLayoutParams());

        applyEmpty(callback, newLayout);
        applyLoading(callback, newLayout);
        applyRetry(callback, newLayout);

        newLayout.setContentView(oldContent);

        // The created-view callbacks run only after all three views are applied and the content is
        // set, so they see the final views, for example to attach a click listener to the retry
        // view.
        callback.onRetryViewCreated(newLayout.getRetryView());
        callback.onLoadingViewCreated(newLayout.getLoadingView());
        callback.onEmptyViewCreated(newLayout.getEmptyView());

        layout = newLayout;
    }

    /**
     * Priority: the callback's layout id if nonzero, else the callback's view, else the static
     * emptyLayout if nonzero; otherwise the wrapper is left untouched. Example: a callback with no
     * empty layout and emptyLayout 0 sets nothing.
     */
    private void applyEmpty(LoadAndRetryCallback callback, LoadingAndRetryLayout newLayout) {
        if (callback.isEmptyLayoutSet()) {
            int emptyResId = callback.getEmptyLayoutId();
            if (emptyResId != 0) {
                newLayout.setEmptyView(emptyResId);
            } else {
                newLayout.setEmptyView(callback.getEmptyLayout());
            }
        } else if (LoadAndRetryManager.emptyLayout != 0) {
            newLayout.setEmptyView(LoadAndRetryManager.emptyLayout);
        }
    }

    /**
     * Same priority as applyEmpty, using the loading getters and the static loadingLayout.
     */
    private void applyLoading(LoadAndRetryCallback callback, LoadingAndRetryLayout newLayout) {
        if (callback.isLoadingLayoutSet()) {
            int loadingResId = callback.getLoadingLayoutId();
            if (loadingResId != 0) {
                newLayout.setLoadingView(loadingResId);
            } else {
                newLayout.setLoadingView(callback.getLoadingLayout());
            }
        } else if (LoadAndRetryManager.loadingLayout != 0) {
            newLayout.setLoadingView(LoadAndRetryManager.loadingLayout);
        }
    }

    /**
     * Same priority as applyEmpty, using the retry getters and the static retryLayout.
     */
    private void applyRetry(LoadAndRetryCallback callback, LoadingAndRetryLayout newLayout) {
        if (callback.isRetryLayoutSet()) {
            int retryResId = callback.getRetryLayoutId();
            if (retryResId != 0) {
                newLayout.setRetryView(retryResId);
            } else {
                newLayout.setRetryView(callback.getRetryLayout());
            }
        } else if (LoadAndRetryManager.retryLayout != 0) {
            newLayout.setRetryView(LoadAndRetryManager.retryLayout);
        }
    }

    /**
     * layout is assigned at the end of the constructor, so these forwards work on any manager that
     * finished construction.
     */
    public void showLoading() {
        layout.showLoading();
    }

    public void showEmpty() {
        layout.showEmpty();
    }

    public void showRetry() {
        layout.showRetry();
    }

    public void showContent() {
        layout.showContent();
    }

    public void showErrorMessage(String message) {
        layout.showErrorMessage(message);
    }

}
