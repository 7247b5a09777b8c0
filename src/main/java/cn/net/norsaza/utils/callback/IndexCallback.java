/*
 * Listener told the new index position whenever a selection changes.
 */
package cn.net.norsaza.utils.callback;

public interface IndexCallback {
    void onIndexChanged(int position);
}
