/*
 * Listener base with empty onShow, onDismiss and onCancel bodies, so subclasses override only the
 * dialog events they need.
 */
package com.daldaro.basefeature.common.widget.dialog.callbacks;

/**
 * 弹框事件接口，用于监听弹框出现、消失、取消
 */

public abstract class DialogListener {

    /**
     * 弹框出现将调用
     */
    public void onShow() {
    }

    public void onDismiss() {
    }

    public void onCancel() {
    }
}
