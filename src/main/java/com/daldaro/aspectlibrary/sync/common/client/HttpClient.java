package com.daldaro.aspectlibrary.sync.common.client;

import com.daldaro.aspectlibrary.sync.common.net.OnPostCallback;

/**
 * Sends one piece of content to the server; subclasses choose the endpoint and the transport.
 */
public abstract class HttpClient<Content> {

    /**
     * Sends content and reports the outcome to callback, which may be null.
     */
    public abstract void post(Content content, OnPostCallback callback);

    /**
     * Sends content with no callback. Whether the outcome is reported anywhere is up to the
     * subclass.
     */
    public abstract void post(Content content);
}
