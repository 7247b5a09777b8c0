/*
 * Static entry point for the auth-state checks. Each call picks a CertificationConfig by the
 * current site id and asks it about a state code. The int overloads take that code from the
 * caller; the no-argument overloads read it from a fresh AbstractUserControl. No config is cached,
 * so the site id is read again at every call.
 */
package com.daldaro.aspectlibrary.authority.cfg.certification;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;

public class CertificationUtils {

    /**
     * Site ids 6, 9, 15 and 19 select the four configs. Any other id throws IllegalStateException,
     * so every method in this class throws on an unknown site, defaultValue included.
     */
    public static CertificationConfig getAuthConfig() {
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                return new AllinCertificationConfig();
            case 9:
                return new MedplusCertificationConfig();
            case 15:
                return new NorsazaCertificationConfig();
            case 19:
                return new TocuredtCertificationConfig();
            default:
                throw new IllegalStateException("站点id都不对？？？");
        }
    }

    /**
     * The no-argument overloads delegate to the int overload, so the result depends on both the
     * stored state and the site. For example, state 1 on site 6 gives true, and state 3 on site 6
     * gives false.
     */
    public static boolean isPendingReview() {
        return isPendingReview(new AbstractUserControl().getAuthState());
    }

    public static boolean isPendingReview(int type) {
        return getAuthConfig().isPendingReview(type);
    }

    /**
     * The V2 result does not vary by site because codes 7, 8 and 9 are fixed in the base class. An
     * unknown site id still throws here.
     */
    public static boolean isV2PendingReview() {
        return isV2PendingReview(new AbstractUserControl().getAuthState());
    }

    public static boolean isV2PendingReview(int type) {
        return getAuthConfig().isV2PendingReview(type);
    }

    public static boolean isReviewRejected() {
        return isReviewRejected(new AbstractUserControl().getAuthState());
    }

    public static boolean isV2ReviewRejected() {
        return isV2ReviewRejected(new AbstractUserControl().getAuthState());
    }

    public static boolean isReviewRejected(int type) {
        return getAuthConfig().isReviewRejected(type);
    }

    public static boolean isV2ReviewRejected(int type) {
        return getAuthConfig().isV2ReviewRejected(type);
    }

    public static boolean isAuthPassed() {
        return isAuthPassed(new AbstractUserControl().getAuthState());
    }

    public static boolean isAuthPassed(int type) {
        return getAuthConfig().isAuthPassed(type);
    }

    public static boolean isV2AuthPassed() {
        return isV2AuthPassed(new AbstractUserControl().getAuthState());
    }

    public static boolean isV2AuthPassed(int type) {
        return getAuthConfig().isV2AuthPassed(type);
    }

    /**
     * Returns -1 on sites 6, 15 and 19, and -2 on site 9.
     */
    public static int defaultValue() {
        return getAuthConfig().defaultValue();
    }
}
