package com.daldaro.aspectlibrary.sync.common.net;

import com.daldaro.aspectlibrary.sync.common.client.HttpClient;

/**
 * One upload: builds its content with createParams and sends it through getHttpClient.
 */
public abstract class HttpExecutor<ValueObject> {

    protected abstract ValueObject createParams();

    protected abstract HttpClient<ValueObject> getHttpClient();

    /**
     * Sends the content; callback (may be null) hears the outcome.
     */
    public void sync(OnPostCallback callback) {
        // getHttpClient is called before createParams, and both run on every sync, so each call
        // sends freshly built content.
        getHttpClient().post(createParams(), callback);
    }
}
