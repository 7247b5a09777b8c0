package com.daldaro.basefeature.common.widget.dialog.callbacks;

/**
 * 弹框事件标记器
 */

public interface DialogEventMarker {
}
