/*
 * Base for the per-site auth-state rules. Each subclass decides which codes mean pending, rejected
 * or passed, and which code is the default.
 */
package com.daldaro.aspectlibrary.authority.cfg.certification;

public abstract class CertificationConfig {
    /**
     * The V2 checks are implemented once here against these fixed codes. On every site in this
     * document, 7 is pending, 8 passed and 9 rejected.
     */
    public static final int V2_AUTH_AGAIN_SUBMIT = 7;
    public static final int V2_AUTH_SUCCESS = 8;
    public static final int V2_AUTH_DENIAL = 9;

    public abstract boolean isPendingReview(int type);

    public abstract boolean isReviewRejected(int type);

    public abstract boolean isAuthPassed(int type);

    public boolean isV2PendingReview(int type) {
        return type == V2_AUTH_AGAIN_SUBMIT;
    }

    public boolean isV2ReviewRejected(int type) {
        return type == V2_AUTH_DENIAL;
    }

    public boolean isV2AuthPassed(int type) {
        return type == V2_AUTH_SUCCESS;
    }

    public abstract int defaultValue();
}
