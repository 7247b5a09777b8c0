/*
 * Reuses the phone-not-registered dialog with account wording, changing only the prompt text. Its
 * factory passes an empty arguments bundle, so SHOW_LOGIN_BY_MAIL_OPTION reads as false and the
 * mail login row stays hidden.
 */
package com.daldaro.basefeature.modules.loginregister.dialogs;

import android.os.Bundle;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.common.util.ViewUtils;

/**
 * 账号未注册提示框。
 */
public class AccountNotRegisterPromptDialog extends MobileNotRegisterPromptDialog {

    public static AccountNotRegisterPromptDialog newInstance() {
        AccountNotRegisterPromptDialog dialog = new AccountNotRegisterPromptDialog();
        Bundle arguments = new Bundle();
        dialog.setArguments(arguments);
        return dialog;
    }

    @Override
    protected CharSequence getPromptText() {
        return ViewUtils.getStringById(getContext(), R.string.bf_account_not_register_yet);
    }
}
