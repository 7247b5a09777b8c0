/*
 * Base class for models that track RxJava subscriptions so that a presenter can cancel them.
 * Subscriptions added with a key go into a key map and also into one lazily created
 * CompositeSubscription. removeSubscription cancels one keyed entry. clearSubscriptions cancels
 * everything in the composite and renews it through HttpSubscriptionHelper, so later additions
 * still work. getApiService gives subclasses a Retrofit service built by RetrofitHelper.
 */
package com.daldaro.basefeature.common.base;

import com.daldaro.basefeature.common.api.ApiService2;
import com.daldaro.basefeature.common.net.client.RetrofitHelper;
import com.daldaro.common.retrofithttputil.HttpSubscriptionHelper;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseModel {

    /**
     * Maps a caller's key to its subscription so that a single one can be cancelled; the map is
     * created on the first add.
     */
    private Map<Object, Subscription> keyedSubscriptions;
    private CompositeSubscription mSubscription;

    /**
     * Builds the composite on first use and passes it through renewSubscriptions before returning
     * it.
     */
    protected CompositeSubscription getSubscriptions() {
        if (mSubscription == null) {
            mSubscription = new CompositeSubscription();
            mSubscription = HttpSubscriptionHelper.renewSubscriptions(mSubscription);
        }
        return mSubscription;
    }

    /**
     * 使用key-value的形式保存观察者,为了后去做取消订阅
     */
    protected void addSubscription(Object key, Subscription subscription) {
        // Null or already-cancelled subscriptions are ignored, so they never enter the map or the
        // composite.
        if (subscription == null || subscription.isUnsubscribed()) return;
        if (keyedSubscriptions == null) {
            keyedSubscriptions = new HashMap<>();
        }
        // Adding the same object again under the same key does nothing; a different subscription
        // under an existing key replaces the map entry without cancelling the old one, which stays
        // in the composite.
        if (!keyedSubscriptions.containsKey(key) || keyedSubscriptions.get(key) != subscription) {
            keyedSubscriptions.put(key, subscription);
            getSubscriptions().add(subscription);
        }
    }

    /**
     * 根据Key取消订阅
     */
    public void removeSubscription(Object key) {
        if (keyedSubscriptions == null || keyedSubscriptions.isEmpty() || key == null)
            return;

        if (keyedSubscriptions.containsKey(key)) {
            Subscription sub = keyedSubscriptions.get(key);
            // Only cancels the subscription here; the object itself stays in the composite until
            // clearSubscriptions.
            if (!sub.isUnsubscribed()) {
                sub.unsubscribe();
            }
            keyedSubscriptions.remove(key);
        }
    }

    /**
     * 取消订阅事件
     */
    public void clearSubscriptions() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
            // In RxJava 1 an unsubscribed CompositeSubscription unsubscribes anything added to it
            // at once, so the field is replaced with the result of renewSubscriptions.
            mSubscription = HttpSubscriptionHelper.renewSubscriptions(mSubscription);
        }
        if (keyedSubscriptions != null && !keyedSubscriptions.isEmpty()) {
            // Map entries are only dropped here, not cancelled; entries added through
            // addSubscription were already cancelled through the composite above.
            keyedSubscriptions.clear();
        }
    }

    protected ApiService2 getApiService() {
        return RetrofitHelper.getInstance().createService(ApiService2.class);
    }


}
