package com.daldaro.common.retrofithttputil.callback;

/**
 * Progress of a request or response body: bytes done so far, the total (-1 when unknown), and
 * whether the body is finished.
 */
public interface ProgressListener {

    /**
     * Called on the thread that writes or reads the body, once per block.
     */
    void onProgress(long bytesWritten, long contentLength, boolean done);
}
