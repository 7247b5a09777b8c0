package com.daldaro.common.retrofithttputil.callback;

/**
 * The same request callback as HttpCallback, under the name some callers use.
 */
public abstract class ResponseCallback<T> extends HttpCallback<T> {
}
