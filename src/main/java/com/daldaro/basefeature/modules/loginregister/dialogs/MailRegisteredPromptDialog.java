/*
 * Reuses the phone-registered dialog, changing only the prompt text to mail wording. The inherited
 * static newInstance would build the parent class, so newInstance2 is the factory that returns
 * this subclass.
 */
package com.daldaro.basefeature.modules.loginregister.dialogs;

import android.os.Bundle;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.ViewUtils;

/**
 * 邮箱已注册提示框。
 */

public class MailRegisteredPromptDialog extends MobileRegisteredPromptDialog {

    public static MailRegisteredPromptDialog newInstance2() {
        MailRegisteredPromptDialog dialog = new MailRegisteredPromptDialog();
        Bundle arguments = new Bundle();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    protected CharSequence getPromptText() {
        return ViewUtils.getStringById(getContext(), R.string.bf_mail_register_yet);
    }
}
