package com.daldaro.basefeature.common.widget;

import android.widget.FrameLayout;

/**
 * 自定义DialogView辅助类
 */
public class ItemCommDialogView extends FrameLayout {
    /**
     * Protected, so it is built from subclasses or this package. It passes a null Context to
     * FrameLayout.
     */
    protected ItemCommDialogView() {
        super(null);
    }

}
