package com.daldaro.basefeature.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

/**
 * 监听键盘显示和隐藏
 */

public class KeyboardWatcher {
    private boolean keyboardVisible;
    private View rootView;
    private View anchorView;
    private KeyboardListener listener;
    // 监听窗口改变
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (isKeyboardShown()) { // 软键盘显示
                // keyboardVisible is updated only while a listener is set. With no listener, the
                // first change after setListener is still reported.
                if (listener != null && true != keyboardVisible) {
                    listener.onKeyboardShown();
                    keyboardVisible = true;
                }
            } else {// 软键盘隐藏
                if (listener != null && false != keyboardVisible) {
                    listener.onKeyboardHidden();
                    keyboardVisible = false;
                }
            }
        }
    };
    private View contentView;
    private Activity activity;

    /**
     * Creates a KeyboardWatcher that checks for keyboard visible/invisible.
     *
     * @param activity   used to find the content view to observe and to hide the keyboard.
     * @param anchorView A view whose root view is measured and whose window token is used to hide the keyboard.
     */
    public KeyboardWatcher(Activity activity, View anchorView) {
        this.anchorView = anchorView;
        // The root view is taken once, so later checks measure the window that anchorView belonged
        // to at construction time.
        this.rootView = anchorView.getRootView();
        this.activity = activity;
        // The listener is never removed, so it stays attached for as long as the content view's
        // tree lives.
        if (activity instanceof Activity) {
            contentView = activity.findViewById(android.R.id.content);

            contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Treats the keyboard as shown when the visible frame is cut by more than 100dp. For example,
     * at density 3 the threshold is 300px, so a 280px gap counts as hidden.
     */
    public boolean isKeyboardShown() {
        Rect rectangle = new Rect();
        rootView.getWindowVisibleDisplayFrame(rectangle);
        DisplayMetrics metrics = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - rectangle.bottom;
        /** 阈值，超过此高度判定为显示软键盘 */
        int threshold = (int) (100 * metrics.density);
        return heightDiff > threshold;
    }

    public void hideKeyboard() {
        if (isKeyboardShown()) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
        }
    }

    public interface KeyboardListener {

        /**
         * Called when keyboard is shown and the layout has stabilized.
         */
        void onKeyboardShown();

        /**
         * Called when keyboard is hidden and the layout has stabilized.
         */
        void onKeyboardHidden();

    }

}
