/*
 * An immutable record of a credential type, its title, and whether sample images exist; the
 * two-argument constructor sets hasSample to false.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo.config;

public class CredentialOption {
    public final int type;
    public final String title;
    public final boolean hasSample;

    CredentialOption(int type, String title) {
        this(type, title, false);
    }

    CredentialOption(int type, String title, boolean hasSample) {
        this.type = type;
        this.title = title;
        this.hasSample = hasSample;
    }
}
