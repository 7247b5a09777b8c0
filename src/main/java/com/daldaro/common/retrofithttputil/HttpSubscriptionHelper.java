/*
 * Returns the given CompositeSubscription while it can still take subscriptions, or a new one when
 * it is null or already unsubscribed.
 */
package com.daldaro.common.retrofithttputil;

import rx.subscriptions.CompositeSubscription;

public class HttpSubscriptionHelper {

    public static CompositeSubscription renewSubscriptions(CompositeSubscription subscription) {
        if (subscription == null || subscription.isUnsubscribed()) {
            return new CompositeSubscription();
        }
        return subscription;
    }
}
