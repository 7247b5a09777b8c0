/*
 * Wraps another response body so that reading it reports progress. source() builds one buffered
 * source over a counting ForwardingSource on first use and keeps it. Every caller therefore reads
 * the same stream, and the count is never restarted. Content type and length come straight from
 * the wrapped body.
 */
package com.daldaro.common.retrofithttputil.body;

import com.daldaro.common.retrofithttputil.callback.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps a response body and reports how much of it has been read.
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody body;
    private final ProgressListener listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (source == null) {
            source = Okio.buffer(counting(body.source()));
        }
        return source;
    }

    private Source counting(Source delegate) {
        return new ForwardingSource(delegate) {
            long totalRead = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // A read of -1 means end of stream: it adds nothing to the count but is reported
                // with done true. The total passed on may be -1 when the wrapped body's length is
                // unknown.
                totalRead += read != -1 ? read : 0;
                if (listener != null) {
                    listener.onProgress(totalRead, body.contentLength(), read == -1);
                }
                return read;
            }
        };
    }
}
