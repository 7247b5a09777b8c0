/*
 * Callback for each lifecycle stage of a DownloadTask; onError receives one of the negative error
 * codes defined here.
 */
package com.daldaro.download;

public interface DownloadTaskListener {

    int DOWNLOAD_ERROR_FILE_NOT_FOUND = -1;
    int DOWNLOAD_ERROR_IO_ERROR = -2;

    void onPrepare(DownloadTask downloadTask);

    void onStart(DownloadTask downloadTask);

    void onDownloading(DownloadTask downloadTask);

    void onCancel(DownloadTask downloadTask);

    void onError(DownloadTask downloadTask, int errorCode);

    void onCompleted(DownloadTask downloadTask);

    void onPause(DownloadTask task);
}
