/*
 * Shows a centered prompt on a transparent window background with two buttons, try again and find
 * password, each forwarding a flag to a caller-set listener. Whether an outside touch or a back
 * press cancels the dialog is chosen at creation. That choice is stored in the arguments bundle,
 * read into fields in onCreate, and returned by the cancelable hooks. A button dismisses the
 * dialog only when a listener is set and returns true.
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

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.widget.BaseDialog;

/**
 * 找回密码提示框。
 */
public class FindPasswordPromptDialog extends BaseDialog {

    /**
     * Both flags are filled from arguments in onCreate and stay false when no arguments are
     * attached.
     */
    private boolean cancelOutSideClick;
    private boolean cancelKeyBackClick;
    private OnDialogItemClickListener<View, Integer> clickListener;

    public static FindPasswordPromptDialog newInstance() {
        // The default factory makes a dialog that neither outside touches nor back presses can
        // cancel.
        return createWithOptions(false, false);
    }

    public static FindPasswordPromptDialog createWithOptions(boolean cancelOutSide, boolean cancelKeyBack) {
        FindPasswordPromptDialog loginByMailTipsDialog = new FindPasswordPromptDialog();
        Bundle arguments = new Bundle();
        // These keys must match the ones read back in onCreate, or the options silently default to
        // false.
        arguments.putBoolean("cancelOutSideClick", cancelOutSide);
        arguments.putBoolean("cancelKeyBackClick", cancelKeyBack);
        loginByMailTipsDialog.setArguments(arguments);
        return loginByMailTipsDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            cancelOutSideClick = arguments.getBoolean("cancelOutSideClick");
            cancelKeyBackClick = arguments.getBoolean("cancelKeyBackClick");
        }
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
        return R.layout.dialog_bf_find_password;
    }

    @Override
    protected void onDialogReady(final Dialog dialog) {
        View tryAgainButton = dialog.findViewById(R.id.fl_try_again);
        View findPwdButton = dialog.findViewById(R.id.fl_find_pwd);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 0 is try again. The dialog closes only if the listener returns true, so
                // returning false keeps it open, and with no listener the click does nothing.
                if (clickListener != null && clickListener.onClick(v, 0)) {
                    dismiss();
                }
            }
        });
        findPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 1 is find password, with the same dismissal rule.
                if (clickListener != null && clickListener.onClick(v, 1)) {
                    dismiss();
                }
            }
        });
    }

    @Override
    protected void applyWindowLayout(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window is centered and sized to its content; the transparent background removes the
        // default window background so only the layout itself shows.
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected boolean isCancelableOnOutside() {
        return cancelOutSideClick;
    }

    @Override
    protected boolean isCancelableOnBack() {
        return cancelKeyBackClick;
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
