package com.daldaro.common.retrofithttputil.callback;

import android.os.Handler;

import com.daldaro.common.retrofithttputil.DownloadProgress;

/**
 * A ProgressListener that hands each progress step to a Handler (usually on the main thread) as a
 * message with the given what and a DownloadProgress as obj.
 */
public class ProgressHandler implements ProgressListener {

    public static final int DEFAULT_WHAT = 1;

    private final Handler handler;
    private final int what;
    /**
     * Taken when this handler is created, not when bytes start to flow, so the elapsed time
     * includes any wait before the transfer.
     */
    private final long startMillis = System.currentTimeMillis();

    public ProgressHandler(Handler handler) {
        this(handler, DEFAULT_WHAT);
    }

    public ProgressHandler(Handler handler, int what) {
        this.handler = handler;
        this.what = what;
    }

    @Override
    public void onProgress(long bytesWritten, long contentLength, boolean done) {
        // Ratio from 0 to 1: 512 of 2048 gives 0.25. An unknown or zero length gives 0 until done,
        // then 1.
        float ratio = contentLength > 0 ? (float) bytesWritten / contentLength : (done ? 1f : 0f);
        DownloadProgress progress = new DownloadProgress(startMillis, System.currentTimeMillis(), ratio);
        // Posts one message per step to the handler's thread; the transfer thread does not wait
        // for it.
        handler.obtainMessage(what, progress).sendToTarget();
    }
}
