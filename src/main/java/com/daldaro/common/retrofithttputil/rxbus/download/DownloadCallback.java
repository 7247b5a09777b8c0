package com.daldaro.common.retrofithttputil.rxbus.download;

/**
 * Receives a downloaded body: saveFile runs on the download thread to store it, then onSuccess or
 * onError on the observing thread.
 */
public interface DownloadCallback<T> {

    /**
     * Called before onSuccess, and must consume the body there.
     */
    void saveFile(T body);

    void onSuccess(T body);

    void onError(Throwable e);
}
