/*
 * Shows a centered prompt saying the input is already registered, with a login button and a
 * password reset button. These report flags 0 and 1 to a caller-set listener. onDialogReady fills
 * the title from getPromptText, which MailRegisteredPromptDialog overrides for mail wording, and
 * then wires both buttons. A button dismisses the dialog only when a listener is set and returns
 * true, while outside touches and back presses always cancel it.
 */
package com.daldaro.basefeature.modules.loginregister.dialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.ViewUtils;
import com.daldaro.basefeature.common.widget.BaseDialog;

/**
 * 手机号已注册提示框。
 */

public class MobileRegisteredPromptDialog extends BaseDialog {

    /**
     * The listener is set after creation through setClickListener; while it is null, button clicks
     * are ignored and the dialog stays open.
     */
    private OnDialogItemClickListener<View, Integer> clickListener;

    public static MobileRegisteredPromptDialog newInstance() {
        MobileRegisteredPromptDialog dialog = new MobileRegisteredPromptDialog();
        Bundle args = new Bundle();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getDialogTheme() {
        return 0;
    }

    @Override
    protected int getAnimationStyle() {
        return R.style.dialogFadeAnim;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_bf_mobile_registered_yet;
    }

    @Override
    protected void onDialogReady(final Dialog dialog) {
        TextView promptView = dialog.findViewById(R.id.tv_registered_title);
        promptView.setText(getPromptText());
        View loginButton = dialog.findViewById(R.id.tv_login_immediately);
        View findPwdButton = dialog.findViewById(R.id.tv_reset_enter);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 0 is login; the dialog closes only on a true return.
                if (clickListener != null && clickListener.onClick(v, 0)) {
                    dismiss();
                }
            }
        });
        findPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 1 is password reset.
                if (clickListener != null && clickListener.onClick(v, 1)) {
                    dismiss();
                }
            }
        });
    }

    /**
     * This is a hook for subclasses to swap the wording; MailRegisteredPromptDialog overrides it.
     */
    protected CharSequence getPromptText() {
        return ViewUtils.getStringById(getContext(), R.string.bf_mobile_register_yet);
    }

    @Override
    protected void applyWindowLayout(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window is centered and sized to its content, and the transparent background leaves
        // only the layout visible.
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected boolean isCancelableOnOutside() {
        return true;
    }

    @Override
    protected boolean isCancelableOnBack() {
        return true;
    }

    /**
     * 设置菜单项点击事件监听
     *
     * @param listener 事件监听
     */
    public void setClickListener(OnDialogItemClickListener<View, Integer> listener) {
        this.clickListener = listener;
    }
}
