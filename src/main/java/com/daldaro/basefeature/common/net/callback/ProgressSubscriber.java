/*
 * Turns an RxJava Observer into success and failure callbacks: onNext calls onSuccess, onError
 * calls onFailure, and completion does nothing. onProgress turns byte counts into an integer
 * percentage for onProgressPercent.
 */
package com.daldaro.basefeature.common.net.callback;

import rx.Observer;

/**
 * 带进度回调的订阅者
 */
public abstract class ProgressSubscriber<T> implements Observer<T> {
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e);

    /**
     * 上传或者下载进度回调
     */
    public void onProgress(long bytesWritten, long contentLength, boolean done) {
        // The percentage is rounded to the nearest integer.
        int twy = (int) Math.round(bytesWritten * 100.0 / contentLength);
        // Example: 512 of 2048 bytes gives 25.
        onProgressPercent(twy);
    }

    /**
     * 整数百分比
     *
     * @param percent
     */
    public abstract void onProgressPercent(int percent);

}
