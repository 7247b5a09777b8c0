package com.daldaro.common.retrofithttputil.callback;

/**
 * Result of one request: onSuccess with the data, onStatusFalse when the server answered with a
 * false status, onError on a failure, and onCompleted at the end of a request that did not fail.
 */
public abstract class HttpCallback<T> {

    /**
     * Only onSuccess must be implemented; the other callbacks do nothing unless overridden.
     */
    public abstract void onSuccess(T t);

    public void onError(Throwable e) {
    }

    public void onStatusFalse() {
    }

    /**
     * A false status with the server's response code; by default the same as onStatusFalse().
     */
    public void onStatusFalse(String code) {
        onStatusFalse();
    }

    public void onCompleted() {
    }
}
