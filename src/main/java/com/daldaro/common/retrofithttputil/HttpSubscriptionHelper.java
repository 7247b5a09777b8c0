package com.daldaro.common.retrofithttputil;

import rx.f.b;

public class HttpSubscriptionHelper {

    /**
     * Returns a new instance if the given one is null or unsubscribed, else the same one; keep the
     * result.
     */
    public static b ensureActive(b subscription) {
        if (subscription == null || subscription.isUnsubscribed()) {
            return new b();
        }
        return subscription;
    }
}
