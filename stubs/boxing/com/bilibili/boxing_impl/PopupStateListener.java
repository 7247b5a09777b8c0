// Stand-in for this app's boxing fork's PopupStateListener: told when the album popup opens and closes.
package com.bilibili.boxing_impl;

public interface PopupStateListener {
    void onOpen();

    void onClose();
}
