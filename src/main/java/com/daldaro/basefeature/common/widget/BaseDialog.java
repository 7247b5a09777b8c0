/*
 * Builds a title-less Dialog for a DialogFragment from a theme and layout supplied by subclasses,
 * then applies the hooks in a fixed order: outside-touch cancel, back-key handling, window
 * animation, window layout and finally onDialogReady. By default the window sits at the bottom at
 * full width and wrapped height, and both outside touches and the back key close it; subclasses
 * override the hooks to change this.
 */
package com.daldaro.basefeature.common.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

public abstract class BaseDialog extends DialogFragment {
    /**
     * Sentinel meaning no window animation; getAnimationStyle returns it by default.
     */
    private static int unsetValue = -1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), getDialogTheme());
        // The title feature must be requested before setContentView, because Android rejects
        // feature requests once content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(getLayoutId());
        dialog.setCanceledOnTouchOutside(isCancelableOnOutside());
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the back key is consumed, including its key-up. Back closes the dialog only
                // when allowed, and other keys pass through to the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (isCancelableOnBack()) dialog.dismiss();
                    return true;
                }
                return false;
            }
        });
        final Window window = dialog.getWindow();
        if (window != null) {
            if (getAnimationStyle() != unsetValue)
                window.setWindowAnimations(getAnimationStyle());
            // Runs only when a window exists, after content is set, so the layout overrides apply
            // to the final window attributes.
            applyWindowLayout(window);
        }
        // Called last so subclasses find views in the content set above and see the window already
        // configured.
        onDialogReady(dialog);
        return dialog;
    }

    /**
     * Dialog的主题
     */
    protected abstract int getDialogTheme();

    /**
     * Dialog中的View的布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 如果返回-1 则不设置窗口动画，默认实现
     */
    protected int getAnimationStyle() {
        return unsetValue;
    }

    /**
     * Dialog准备完毕，可进行View的查询赋值操作
     */
    protected abstract void onDialogReady(Dialog dialog);

    /**
     * 点击Dialog外层消失
     */
    protected boolean isCancelableOnOutside() {
        return true;
    }

    /**
     * 返回键是否可以使Dialog消失
     */
    protected boolean isCancelableOnBack() {
        return true;
    }

    /**
     * 针对Window的布局重写
     */
    protected void applyWindowLayout(Window window) {
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

    }

}
