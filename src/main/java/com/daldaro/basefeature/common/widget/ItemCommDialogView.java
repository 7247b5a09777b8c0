package com.daldaro.basefeature.common.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 自定义DialogView辅助类
 */
public class ItemCommDialogView extends FrameLayout {
    /**
     * Protected, so it is built from subclasses or this package. It passes the subclass's Context
     * to FrameLayout.
     */
    protected ItemCommDialogView(Context context) {
        super(context);
    }

}
