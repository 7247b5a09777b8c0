/*
 * Callback that closes the viewer once dismissal is decided.
 */
package com.daldaro.imagebigshow.listener;

/**
 * 清除回调
 *
 */
public interface DismissCallback {
    void onDismiss();
}
