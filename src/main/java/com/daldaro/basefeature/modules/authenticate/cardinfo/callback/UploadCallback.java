/*
 * Reports an upload's start, its progress, a failure with its exception, and success with a data
 * id.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.callback;

public interface UploadCallback {

    void onStart();

    void onProgress(float progress);

    void onError(Exception e);

    void onSuccess(String dataId);

}
