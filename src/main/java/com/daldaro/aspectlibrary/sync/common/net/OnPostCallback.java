/*
 * Callbacks for the outcome of a post: success, failure with its cause, and a final finish notice.
 */
package com.daldaro.aspectlibrary.sync.common.net;

public interface OnPostCallback {
    void onPostSuccess();

    void onPostFailure(Exception err);

    void onPostFinish();
}
