/*
 * Receives dismiss requests and may invoke the given callback to close.
 */
package com.daldaro.imagebigshow.listener;

/**
 * 清除请求监听
 *
 */
public interface DismissRequestListener {
    void onDismissRequested(DismissCallback dismissCallback);
}
