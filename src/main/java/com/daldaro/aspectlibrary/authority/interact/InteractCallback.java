/*
 * Adds level-coded hooks for before a tip shows and for its cancelling.
 */
package com.daldaro.aspectlibrary.authority.interact;

public interface InteractCallback extends InteractInterface{

    /** 校验完成并通过, 等待展示提示信息前的回调; */
    void onBeforeTip(int levelCode);

    /** 取消弹框的回调; */
    void onCancelTip(int levelCode);

}
