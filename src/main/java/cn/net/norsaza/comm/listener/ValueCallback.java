/*
 * Single-method callback that hands back one int result.
 */
package cn.net.norsaza.comm.listener;

public interface ValueCallback {
    void onResult(int value);
}
