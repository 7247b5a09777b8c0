/*
 * Pre-fill request for the account tab. autoFill is always true, and autoSubmit moves focus to the
 * password field.
 */
package com.daldaro.basefeature.modules.loginregister.login;

public class MailIntent extends CustomIntent {

    protected final boolean autoSubmit;

    public MailIntent(String text, boolean autoSubmit) {
        super(text, true);
        this.autoSubmit = autoSubmit;
    }

}
