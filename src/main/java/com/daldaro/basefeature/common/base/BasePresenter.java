package com.daldaro.basefeature.common.base;

import com.daldaro.basefeature.common.util.CommonUtils;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<Model extends BaseModel, View extends BaseView> {

    protected final Model model;
    private WeakReference<View> viewRef;

    protected BasePresenter(Model model) {
        // The model is required and final, so a presenter always has one to clear on detach.
        this.model = CommonUtils.requireNonNull(model, "model == null");
    }

    /**
     * Set or attach the view to this presenter
     */
    public void attachView(View view) {
        CommonUtils.requireNonNull(view, "view == null");
        // Held weakly so a presenter outliving its view does not keep it alive; getView may return
        // null after collection.
        viewRef = new WeakReference<View>(view);
    }

    /**
     * Will be null if the view has not been attached
     */
    public View getView() {
        return isViewAttached() ? viewRef.get() : null;
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    /**
     * Detaches the view and clears the model's subscriptions
     */
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        // Runs even if no view was attached, cancelling all pending requests of the shared model.
        model.clearSubscriptions();
    }
}
