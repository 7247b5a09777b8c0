/*
 * Pre-fill request for the mobile tab. autoFill is always true, and autoSubmit triggers the
 * fragment's code-state handler.
 */
package com.daldaro.basefeature.modules.loginregister.login;

public class MobileIntent extends CustomIntent {

    protected final boolean autoSubmit;

    public MobileIntent(String text, boolean autoSubmit) {
        super(text, true);
        this.autoSubmit = autoSubmit;
    }

}
