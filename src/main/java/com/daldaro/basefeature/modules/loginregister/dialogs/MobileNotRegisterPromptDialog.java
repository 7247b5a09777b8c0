/*
 * Shows a centered prompt saying the input is not registered, with buttons to register, reset the
 * password and, optionally, log in by mail. The optional row is controlled by a flag stored in the
 * arguments bundle and read in onCreate. onDialogReady then sets the title from the overridable
 * getPromptText, shows or hides that row, and wires each button to the shared listener with its
 * own flag. A button dismisses the dialog only when a listener is set and returns true.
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

public class MobileNotRegisterPromptDialog extends BaseDialog {

    /**
     * Stays false unless the arguments set it, since the read passes false as the default.
     */
    private boolean showMailLoginOption;
    private OnDialogItemClickListener<View, Integer> clickListener;

    public static MobileNotRegisterPromptDialog createWithMailOption(boolean show) {
        MobileNotRegisterPromptDialog loginByMailTipsDialog = new MobileNotRegisterPromptDialog();
        Bundle arguments = new Bundle();
        // The key must match the one read in onCreate.
        arguments.putBoolean("SHOW_LOGIN_BY_MAIL_OPTION", show);
        loginByMailTipsDialog.setArguments(arguments);
        return loginByMailTipsDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            showMailLoginOption = arguments.getBoolean("SHOW_LOGIN_BY_MAIL_OPTION", false);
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
        return R.layout.dialog_bf_mobile_not_register_yet;
    }

    @Override
    protected void onDialogReady(final Dialog dialog) {
        TextView promptView = dialog.findViewById(R.id.tv_not_register_title);
        // The title comes from getPromptText, so subclasses change the wording without touching
        // the layout code.
        promptView.setText(getPromptText());
        View loginByMailOption = dialog.findViewById(R.id.ll_option_login_by_mail);
        // GONE removes the row's space as well as hiding it, and its button gets a listener only
        // when the row is shown.
        loginByMailOption.setVisibility(showMailLoginOption ? View.VISIBLE : View.GONE);
        if (showMailLoginOption) {
            View loginByMailButton = dialog.findViewById(R.id.tv_login_by_mail);
            loginByMailButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flag 1 is login by mail.
                    if (clickListener != null && clickListener.onClick(v, 1)) {
                        dismiss();
                    }
                }
            });
        }
        View registerButton = dialog.findViewById(R.id.tv_register_immediately);
        View findPwdButton = dialog.findViewById(R.id.tv_reset_enter);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 0 is register; returning false from the listener keeps the dialog open.
                if (clickListener != null && clickListener.onClick(v, 0)) {
                    dismiss();
                }
            }
        });
        findPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 2 is password reset.
                if (clickListener != null && clickListener.onClick(v, 2)) {
                    dismiss();
                }
            }
        });
    }

    /**
     * This is a hook for subclasses to swap the wording; AccountNotRegisterPromptDialog overrides
     * it.
     */
    protected CharSequence getPromptText() {
        return ViewUtils.getStringById(getContext(), R.string.bf_mobile_not_register_yet);
    }

    @Override
    protected void applyWindowLayout(Window window) {
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected boolean isCancelableOnOutside() {
        // Outside touches and back presses always cancel this dialog, unlike
        // FindPasswordPromptDialog, where the choice is made at creation.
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
