/*
 * Wraps a screen's content in a LoadingAndRetryLayout so callers can switch between loading,
 * empty, retry and content views. The constructor finds the content's parent: the activity's
 * content frame, the fragment view's parent, or the view's own parent. It swaps the old content
 * for the wrapper at the same index with the same layout params, installs the three state views,
 * and then makes the old content the wrapper's content. Layouts supplied by the callback win over
 * the static default ids. The show methods delegate to the stored wrapper.
 */
package cn.net.norsaza.comm.manager;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import cn.net.norsaza.comm.widget.loadandretry.LoadRetryListener;
import cn.net.norsaza.comm.widget.loadandretry.LoadingAndRetryLayout;

public class LoadingHelper {
    /**
     * Default layout ids shared by every helper whose callback does not supply its own layout; 0
     * means no default is applied.
     */
    public static int retryLayoutId = 0;
    public static int emptyLayoutId = 0;
    public static int loadingLayoutId = 0;
    public LoadingAndRetryLayout layout;
    /**
     * Fallback used when the constructor receives a null callback; it only overrides
     * setRetryEvent, with an empty body.
     */
    public LoadRetryListener defaultCallback = new LoadRetryListener() {
        @Override
        public void setRetryEvent(View view) {
        }
    };

    public LoadingHelper(Object target, LoadRetryListener callback) {
        if (callback == null) callback = defaultCallback;
        Context targetContext = null;
        ViewGroup parentView = null;
        // Stays 0 for activity and fragment targets, so the wrapper becomes the parent's first
        // child.
        int childIndex = 0;
        if (target instanceof Activity) {
            targetContext = (Activity) target;
            parentView = (ViewGroup) ((Activity) target).findViewById(android.R.id.content);
        } else if (target instanceof Fragment) {
            FragmentActivity fragmentActivity = ((Fragment) target).getActivity();
            // The fragment's view must already exist and have a parent; otherwise this line or the
            // getChildCount call below throws a NullPointerException.
            parentView = (ViewGroup) ((Fragment) target).getView().getParent();
            targetContext = fragmentActivity;
        } else if (target instanceof View) {
            parentView = (ViewGroup) ((View) target).getParent();
            targetContext = ((View) target).getContext();
        } else {
            // Any other type, including null, is rejected here.
            throw new IllegalArgumentException("the argument's type must be Fragment or Activity: init(context)");
        }
        int childCount = parentView.getChildCount();
        View oldContent;
        // A view target keeps its position; for example, if it is the parent's third child,
        // childIndex becomes 2 and the wrapper is inserted there.
        if (target instanceof View){
            oldContent = ((View) target);
            for (int i = 0; i < childCount; i++){
                if (parentView.getChildAt(i) == oldContent) {
                    childIndex = i;
                    break;
                };
            }
        }else{
            // For activity and fragment targets, the first child is assumed to be the content.
            oldContent = parentView.getChildAt(0);
        }

        // The content is detached before it is handed to the wrapper, because Android will not add
        // a view that still has a parent.
        parentView.removeView(oldContent);
        LoadingAndRetryLayout retryLayout = new LoadingAndRetryLayout(targetContext);
        // Reusing the old content's layout params lets the wrapper occupy the same space the
        // content did.
        parentView.addView(retryLayout, childIndex, oldContent.getLayoutParams());
        applyLoadingLayout(callback, retryLayout);
        applyEmptyLayout(callback, retryLayout);
        applyRetryLayout(callback, retryLayout);

        retryLayout.setContentView(oldContent);

        // Each state view is given to the callback only after all three are installed.
        callback.setRetryEvent(retryLayout.getRetryView());
        callback.setLoadingEvent(retryLayout.getLoadingView());
        callback.setEmptyEvent(retryLayout.getEmptyView());

        layout = retryLayout;
    }

    /**
     * Selection rule, shared by the retry and empty variants. If the callback supplies a layout, a
     * nonzero id is used; otherwise the view from generateLoadingLayout is used. If the callback
     * supplies nothing, the static default id is used when it is nonzero. If neither applies,
     * nothing is set.
     */
    private void applyLoadingLayout(LoadRetryListener callback, LoadingAndRetryLayout retryLayout) {
        if (callback.isSetLoadingLayout() == true) {
            int layoutId = callback.generateLoadingLayoutId();
            if (layoutId != 0) {
                retryLayout.setLoadingView(layoutId);
            } else {
                retryLayout.setLoadingView(callback.generateLoadingLayout());
            }
        } else {
            if (loadingLayoutId != 0) {
                retryLayout.setLoadingView(loadingLayoutId);
            }
        }
    }

    private void applyRetryLayout(LoadRetryListener callback, LoadingAndRetryLayout retryLayout) {
        if (callback.isSetRetryLayout() == true) {
            int layoutId = callback.generateRetryLayoutId();
            if (layoutId != 0) {
                retryLayout.setRetryView(layoutId);
            } else {
                retryLayout.setRetryView(callback.generateRetryLayout());
            }
        } else {
            if (retryLayoutId != 0) {
                retryLayout.setRetryView(retryLayoutId);
            }
        }
    }

    private void applyEmptyLayout(LoadRetryListener callback, LoadingAndRetryLayout retryLayout) {
        if (callback.isSetEmptyLayout() == true) {
            int layoutId = callback.generateEmptyLayoutId();
            if (layoutId != 0) {
                retryLayout.setEmptyView(layoutId);
            } else {
                retryLayout.setEmptyView(callback.generateEmptyLayout());
            }
        } else {
            if (emptyLayoutId != 0) {
                retryLayout.setEmptyView(emptyLayoutId);
            }
        }
    }

    public static LoadingHelper create(Object target, LoadRetryListener callback) {
        return new LoadingHelper(target, callback);
    }

    public void showLoading() {
        layout.showLoading();
    }

    public void showError() {
        layout.showRetry();
    }

    public void showEmpty() {
        layout.showEmpty();
    }

    public void showContent() {
        layout.showContent();
    }

    public void showMessage(String msg) {
        layout.showMessage(msg);
    }
}
