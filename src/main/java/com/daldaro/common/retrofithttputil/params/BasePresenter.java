/*
 * Keeps the presenter's Rx subscriptions in a CompositeSubscription. An unsubscribed
 * CompositeSubscription immediately unsubscribes anything added later, so the field is reassigned
 * from HttpSubscriptionHelper.renewSubscriptions in onCreate and after onDestroy unsubscribes.
 */
package com.daldaro.common.retrofithttputil.params;

import com.daldaro.common.retrofithttputil.HttpSubscriptionHelper;

/**
 * Presenter基类
 */
public abstract class BasePresenter {

    protected rx.subscriptions.CompositeSubscription mSubscriptions = new rx.subscriptions.CompositeSubscription();

    public void onCreate() {
        mSubscriptions = HttpSubscriptionHelper.renewSubscriptions(mSubscriptions);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        mSubscriptions.unsubscribe();
        mSubscriptions = HttpSubscriptionHelper.renewSubscriptions(mSubscriptions);
    }
}
