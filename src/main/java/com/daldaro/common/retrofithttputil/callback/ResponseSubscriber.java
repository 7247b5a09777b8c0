package com.daldaro.common.retrofithttputil.callback;

import android.util.Log;

import rx.Subscriber;

/**
 * Subscriber for one Retrofit response; subclasses handle onNext, and override onError and
 * onCompleted when they need them.
 */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    /**
     * By default a failure is only logged as a warning with its stack trace. Subclasses that must
     * react override this.
     */
    @Override
    public void onError(Throwable e) {
        Log.w("ResponseSubscriber", "request failed", e);
    }
}
