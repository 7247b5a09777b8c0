/*
 * Forwards each emitted download body to the callback's onSuccess and any error to its onError,
 * and skips both when the callback is null. Completion is ignored, so a download that emits
 * nothing triggers no callback.
 */
package com.daldaro.common.retrofithttputil.rxbus.download;

import rx.Subscriber;

/**
 * Passes the outcome of a download to its DownloadCallback.
 */
public class DownloadSubscriber<T> extends Subscriber<T> {

    private final DownloadCallback<T> callback;

    public DownloadSubscriber(DownloadCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onNext(T body) {
        if (callback != null) {
            callback.onSuccess(body);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (callback != null) {
            callback.onError(e);
        }
    }

    @Override
    public void onCompleted() {
    }
}
