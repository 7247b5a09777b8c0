/*
 * Serializable pre-fill request carried in the login screen's extras: the text to fill, and
 * whether to fill it.
 */
package com.daldaro.basefeature.modules.loginregister.login;

import java.io.Serializable;

public class CustomIntent implements Serializable {

    protected final String text;
    protected final boolean autoFill;

    public CustomIntent(String text, boolean autoFill) {
        this.text = text;
        this.autoFill = autoFill;
    }

}
