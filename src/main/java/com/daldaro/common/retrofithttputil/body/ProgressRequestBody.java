/*
 * Sends a fixed byte array as an application/json body and tells an optional ProgressListener how
 * many bytes have gone out. writeTo pushes the array in 2048-byte slices, so each slice makes one
 * progress call.
 */
package com.daldaro.common.retrofithttputil.body;

import com.daldaro.common.retrofithttputil.callback.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A JSON request body of fixed bytes that reports how much of it has been written.
 */
public class ProgressRequestBody extends RequestBody {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final int CHUNK = 2048;

    private final byte[] content;
    private final ProgressListener listener;

    public ProgressRequestBody(byte[] content, ProgressListener listener) {
        this.content = content;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() {
        return content.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = content.length;
        int offset = 0;
        while (offset < content.length) {
            // The last slice may be shorter. For 5000 bytes the slices are 2048, 2048 and 904, and
            // the third call reports 5000 of 5000 with done true.
            int count = Math.min(CHUNK, content.length - offset);
            sink.write(content, offset, count);
            offset += count;
            if (listener != null) {
                listener.onProgress(offset, total, offset == content.length);
            }
        }
        // The loop makes no call for an empty body, so this call reports it as finished.
        if (content.length == 0 && listener != null) {
            listener.onProgress(0, 0, true);
        }
    }
}
