/*
 * Collects authority options through a builder and, on init, pushes them into the static Settings
 * store and the OperateCollection registry. Options left unset stay UNDEFINED, MODE_UNDEFINED or
 * null, and init skips them, so values already held by Settings survive. The builder refuses null
 * objects and undefined tri-state values up front, so only options the caller actually chose reach
 * init. clearAO and reset undo the two halves separately: one empties the registry, the other
 * calls Settings.reset.
 */
package com.daldaro.aspectlibrary.authority;

import com.daldaro.aspectlibrary.authority.cfg.Settings;
import com.daldaro.aspectlibrary.authority.entity.AuthorityGuidanceMode;
import com.daldaro.aspectlibrary.authority.entity.Booleans;
import com.daldaro.aspectlibrary.authority.entity.JumpPageInterface;
import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.entity.OperateCollection;
import com.daldaro.aspectlibrary.authority.prompts.AbstractNonAuthenticatePrompt;
import com.daldaro.aspectlibrary.authority.prompts.AbstractOfflinePrompt;
import com.daldaro.aspectlibrary.authority.prompts.AbstractPendingReviewPrompt;
import com.daldaro.aspectlibrary.authority.prompts.AbstractPerfectDataPrompt;
import com.daldaro.aspectlibrary.authority.prompts.AbstractReviewRejectedPrompt;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AspectAuthority {

    /**
     * Beans handed to OperateCollection on every init, in the order the builder received them.
     */
    private final List<OperateCollection.AuthBeanWrapper> authBeans;
    /**
     * Tri-state flags: UNDEFINED means init leaves the matching Settings value as it is; any other
     * value is converted by Booleans.covert and written.
     */
    private final Booleans isTipBeforePassiveLogin;
    private final Booleans isTipBeforePassiveAuth;
    private final Booleans isTipAuthRejected;
    private final Booleans isTipBeforePerfectData;
    private final Booleans isExecuteAfterPassive;
    private final Booleans isExecutePerfection;

    /**
     * Prompt objects; null means init leaves the matching Settings prompt unchanged. Each v2 field
     * is a separate slot of the same prompt type and is applied on its own.
     */
    private final AbstractOfflinePrompt offlinePrompt;
    private final AbstractPendingReviewPrompt pendingReviewPrompt;
    private final AbstractPendingReviewPrompt v2PendingReviewPrompt;
    private final AbstractReviewRejectedPrompt reviewRejectedPrompt;
    private final AbstractReviewRejectedPrompt v2ReviewRejectedPrompt;
    private final AbstractNonAuthenticatePrompt nonAuthenticatePrompt;
    private final AbstractNonAuthenticatePrompt v2NonAuthenticatePrompt;
    private final AbstractPerfectDataPrompt perfectDataPrompt;

    /**
     * Page classes handed to Settings; null leaves the currently configured page in place.
     */
    private final Class<?> loginPage;
    private final Class<?> authPage;
    private final Class<?> v2AuthPage;
    private final Class<?> perfectionPage;

    private final JumpPageInterface jumpPageInterface;
    /**
     * MODE_UNDEFINED plays the role that null plays for the object fields: init skips it.
     */
    private final AuthorityGuidanceMode authorityGuidanceMode;

    /**
     * Private, so instances come only from Builder.build(), whose setters have already enforced
     * non-null and non-undefined values.
     */
    private AspectAuthority(List<OperateCollection.AuthBeanWrapper> authBeans, Booleans isTipBeforePassiveLogin,
                            Booleans isTipBeforePassiveAuth, Booleans isTipAuthRejected,
                            Booleans isTipBeforePerfectData, Booleans isExecuteAfterPassive,
                            Booleans isExecutePerfection, AbstractOfflinePrompt offlinePrompt,
                            AbstractPendingReviewPrompt pendingReviewPrompt,
                            AbstractPendingReviewPrompt v2PendingReviewPrompt,
                            AbstractReviewRejectedPrompt reviewRejectedPrompt,
                            AbstractReviewRejectedPrompt v2ReviewRejectedPrompt,
                            AbstractNonAuthenticatePrompt nonAuthenticatePrompt,
                            AbstractNonAuthenticatePrompt v2NonAuthenticatePrompt,
                            AbstractPerfectDataPrompt perfectDataPrompt, Class<?> loginPage,
                            Class<?> authPage, Class<?> v2AuthPage, Class<?> perfectionPage,
                            JumpPageInterface jumpPageInterface, AuthorityGuidanceMode authorityGuidanceMode) {
        // Wrapped read-only so nothing holding this object can add or remove beans through it.
        this.authBeans = Collections.unmodifiableList(authBeans);
        this.isTipBeforePassiveLogin = isTipBeforePassiveLogin;
        this.isTipBeforePassiveAuth = isTipBeforePassiveAuth;
        this.isTipAuthRejected = isTipAuthRejected;
        this.isTipBeforePerfectData = isTipBeforePerfectData;
        this.isExecuteAfterPassive = isExecuteAfterPassive;
        this.isExecutePerfection = isExecutePerfection;
        this.offlinePrompt = offlinePrompt;
        this.pendingReviewPrompt = pendingReviewPrompt;
        this.v2PendingReviewPrompt = v2PendingReviewPrompt;
        this.reviewRejectedPrompt = reviewRejectedPrompt;
        this.v2ReviewRejectedPrompt = v2ReviewRejectedPrompt;
        this.nonAuthenticatePrompt = nonAuthenticatePrompt;
        this.v2NonAuthenticatePrompt = v2NonAuthenticatePrompt;
        this.perfectDataPrompt = perfectDataPrompt;
        this.loginPage = loginPage;
        this.authPage = authPage;
        this.v2AuthPage = v2AuthPage;
        this.perfectionPage = perfectionPage;
        this.jumpPageInterface = jumpPageInterface;
        this.authorityGuidanceMode = authorityGuidanceMode;
    }

    /**
     * Writes every defined option into Settings, then passes each auth bean to
     * OperateCollection.addAuthBean. Each call repeats the whole transfer, so calling init twice
     * passes every bean to addAuthBean a second time.
     */
    public void init() {
        // Example: a builder that only called isTipAuthRejected leaves the other five flags
        // UNDEFINED, so setTipAuthRejected is the only flag setter that runs here.
        if (isTipBeforePassiveLogin != Booleans.UNDEFINED)
            Settings.setTipBeforePassiveLogin(Booleans.covert(isTipBeforePassiveLogin));

        if (isTipBeforePassiveAuth != Booleans.UNDEFINED)
            Settings.setTipBeforePassiveAuth(Booleans.covert(isTipBeforePassiveAuth));

        if (isTipAuthRejected != Booleans.UNDEFINED)
            Settings.setTipAuthRejected(Booleans.covert(isTipAuthRejected));

        if (isTipBeforePerfectData != Booleans.UNDEFINED)
            Settings.setTipBeforePerfectData(Booleans.covert(isTipBeforePerfectData));

        if (isExecuteAfterPassive != Booleans.UNDEFINED)
            Settings.setExecuteAfterPassive(Booleans.covert(isExecuteAfterPassive));

        if (isExecutePerfection != Booleans.UNDEFINED)
            Settings.setExecutePerfection(Booleans.covert(isExecutePerfection));

        if (offlinePrompt != null) Settings.setOfflinePrompt(offlinePrompt);

        if (pendingReviewPrompt != null) Settings.setPendingReviewPrompt(pendingReviewPrompt);

        if (v2PendingReviewPrompt != null) Settings.setV2PendingReviewPrompt(v2PendingReviewPrompt);

        if (reviewRejectedPrompt != null) Settings.setReviewRejectedPrompt(reviewRejectedPrompt);

        if (v2ReviewRejectedPrompt != null) Settings.setV2ReviewRejectedPrompt(v2ReviewRejectedPrompt);

        if (nonAuthenticatePrompt != null) Settings.setNonAuthenticatePrompt(nonAuthenticatePrompt);

        if (v2NonAuthenticatePrompt != null) Settings.setV2NonAuthenticatePrompt(v2NonAuthenticatePrompt);

        if (perfectDataPrompt != null) Settings.setPerfectDataPrompt(perfectDataPrompt);

        if (loginPage != null) Settings.setLoginPage(loginPage);

        if (authPage != null) Settings.setAuthPage(authPage);

        if (v2AuthPage != null) Settings.setV2AuthPage(v2AuthPage);

        if (perfectionPage != null) Settings.setPerfectionPage(perfectionPage);

        if (jumpPageInterface != null) Settings.setJumpPageInterface(jumpPageInterface);

        if (authorityGuidanceMode != AuthorityGuidanceMode.MODE_UNDEFINED)
            Settings.setGuidanceMode(authorityGuidanceMode);

        // Beans are registered only after all settings are written, in insertion order.
        for (OperateCollection.AuthBeanWrapper authBean : authBeans)
            OperateCollection.addAuthBean(authBean);

    }

    /**
     * Empties the OperateCollection registry only; Settings written by init stay as they are.
     */
    public void clearAO() {
        OperateCollection.clear();
    }

    /**
     * Delegates to Settings.reset and leaves the beans in OperateCollection untouched, so a full
     * teardown needs both clearAO and reset.
     */
    public void reset() {
        Settings.reset();
    }


    /**
     * Every field starts unset, which init treats as leave unchanged. Each setter returns this for
     * chaining, and a later call to the same setter overwrites the earlier value.
     */
    public static final class Builder {
        private List<OperateCollection.AuthBeanWrapper> authBeans = new ArrayList<>();
        private Booleans isTipBeforePassiveLogin = Booleans.UNDEFINED;
        private Booleans isTipBeforePassiveAuth = Booleans.UNDEFINED;
        private Booleans isTipAuthRejected = Booleans.UNDEFINED;
        private Booleans isTipBeforePerfectData = Booleans.UNDEFINED;
        private Booleans isExecuteAfterPassive = Booleans.UNDEFINED;
        private Booleans isExecutePerfection = Booleans.UNDEFINED;

        private AbstractOfflinePrompt offlinePrompt;
        private AbstractPendingReviewPrompt pendingReviewPrompt;
        private AbstractPendingReviewPrompt v2PendingReviewPrompt;
        private AbstractReviewRejectedPrompt reviewRejectedPrompt;
        private AbstractReviewRejectedPrompt v2ReviewRejectedPrompt;
        private AbstractNonAuthenticatePrompt nonAuthenticatePrompt;
        private AbstractNonAuthenticatePrompt v2NonAuthenticatePrompt;
        private AbstractPerfectDataPrompt perfectDataPrompt;

        private Class<?> loginPage;
        private Class<?> authPage;
        private Class<?> v2AuthPage;
        private Class<?> perfectionPage;

        private JumpPageInterface jumpPageInterface;
        private AuthorityGuidanceMode authorityGuidanceMode = AuthorityGuidanceMode.MODE_UNDEFINED;

        public Builder() {
        }

        /**
         * requireNonUndefined refuses UNDEFINED, so a flag cannot be set back to unset. Not
         * calling the setter at all is the only way to keep a flag undefined; the other five flag
         * setters follow the same rule.
         */
        public Builder isTipBeforePassiveLogin(Booleans isTipBeforePassiveLogin) {
            this.isTipBeforePassiveLogin = Booleans.requireNonUndefined(isTipBeforePassiveLogin, "isTipBeforePassiveLogin setting is not allowed be undefined");
            return this;
        }

        public Builder isTipBeforePassiveAuth(Booleans isTipBeforePassiveAuth) {
            this.isTipBeforePassiveAuth = Booleans.requireNonUndefined(isTipBeforePassiveAuth, "isTipBeforePassiveAuth setting is not allowed be undefined");
            return this;
        }

        public Builder isTipBeforePerfectData(Booleans isTipBeforePerfectData) {
            this.isTipBeforePerfectData = Booleans.requireNonUndefined(isTipBeforePerfectData, "isTipBeforePerfectData setting is not allowed be undefined");
            return this;
        }

        public Builder isTipAuthRejected(Booleans isTipAuthRejected) {
            this.isTipAuthRejected = Booleans.requireNonUndefined(isTipAuthRejected, "isTipAuthRejected setting is not allowed be undefined");
            return this;
        }

        public Builder isExecutePerfection(Booleans isExecutePerfection) {
            this.isExecutePerfection = Booleans.requireNonUndefined(isExecutePerfection, "isExecutePerfection setting is not allowed be undefined");
            return this;
        }

        public Builder isExecuteAfterPassive(Booleans isExecuteAfterPassive) {
            this.isExecuteAfterPassive = Booleans.requireNonUndefined(isExecuteAfterPassive, "isExecuteAfterPassive setting is not allowed be undefined");
            return this;
        }

        public Builder setGuidanceMode(AuthorityGuidanceMode authorityGuidanceMode) {
            // Checks for null first, then refuses MODE_UNDEFINED, mirroring the flag setters.
            this.authorityGuidanceMode = AuthorityGuidanceMode.requireNonUndefined(ObjectsCompat.requireNonNull(authorityGuidanceMode, "authorityGuidanceMode == null"));
            return this;
        }

        public Builder setOfflinePromptPage(AbstractOfflinePrompt offlinePrompt) {
            // Null is refused with a message naming the field; every object and page setter below
            // follows the same rule.
            this.offlinePrompt = ObjectsCompat.requireNonNull(offlinePrompt, "offlinePrompt == null");
            return this;
        }

        public Builder setPendingReviewPromptPage(AbstractPendingReviewPrompt pendingReviewPrompt) {
            this.pendingReviewPrompt = ObjectsCompat.requireNonNull(pendingReviewPrompt, "pendingReviewPrompt == null");
            return this;
        }

        /**
         * The v2 slot takes the same prompt type as the plain one but is stored and applied
         * independently.
         */
        public Builder setV2PendingReviewPromptPage(AbstractPendingReviewPrompt v2PendingReviewPrompt) {
            this.v2PendingReviewPrompt = ObjectsCompat.requireNonNull(v2PendingReviewPrompt, "v2PendingReviewPrompt == null");
            return this;
        }


        public Builder setReviewRejectedPromptPage(AbstractReviewRejectedPrompt reviewRejectedPrompt) {
            this.reviewRejectedPrompt = ObjectsCompat.requireNonNull(reviewRejectedPrompt, "reviewRejectedPrompt == null");
            return this;
        }

        public Builder setV2ReviewRejectedPromptPage(AbstractReviewRejectedPrompt v2ReviewRejectedPrompt) {
            this.v2ReviewRejectedPrompt = ObjectsCompat.requireNonNull(v2ReviewRejectedPrompt, "v2ReviewRejectedPrompt == null");
            return this;
        }

        public Builder setNonAuthenticatePromptPage(AbstractNonAuthenticatePrompt nonAuthenticatePrompt) {
            this.nonAuthenticatePrompt = ObjectsCompat.requireNonNull(nonAuthenticatePrompt, "nonAuthenticatePrompt == null");
            return this;
        }

        public Builder setV2NonAuthenticatePromptPage(AbstractNonAuthenticatePrompt v2NonAuthenticatePrompt) {
            this.v2NonAuthenticatePrompt = ObjectsCompat.requireNonNull(v2NonAuthenticatePrompt, "v2NonAuthenticatePrompt == null");
            return this;
        }

        public Builder setPerfectDataPromptPage(AbstractPerfectDataPrompt perfectDataPrompt) {
            this.perfectDataPrompt = ObjectsCompat.requireNonNull(perfectDataPrompt, "perfectDataPrompt == null");
            return this;
        }


        /**
         * Convenience form that wraps the value and Operate into an AuthBeanWrapper, then follows
         * the single-bean rule below.
         */
        public Builder addAuthBean(int visitorVal, Operate interact) {
            return addAuthBean(new OperateCollection.AuthBeanWrapper(visitorVal, interact));
        }

        public Builder addAuthBean(OperateCollection.AuthBeanWrapper authBean) {
            // The wrapper itself must be non-null. Beans are appended, so repeated adds keep every
            // entry, in order.
            this.authBeans.add(ObjectsCompat.requireNonNull(authBean));
            return this;
        }

        public Builder addAuthBeans(List<OperateCollection.AuthBeanWrapper> authBeans) {
            // A null or empty list is ignored. A non-empty list is appended whole, and unlike
            // addAuthBean its elements are not null-checked one by one.
            if (!ObjectsCompat.isEmptyOrNull(authBeans)) this.authBeans.addAll(authBeans);
            return this;
        }

        public Builder setLoginPage(Class<?> loginPage) {
            this.loginPage = ObjectsCompat.requireNonNull(loginPage, "setLoginPage == null");
            return this;
        }

        public Builder setAuthPage(Class<?> authPage) {
            this.authPage = ObjectsCompat.requireNonNull(authPage, "setAuthPage == null");
            return this;
        }

        public Builder setV2AuthPage(Class<?> v2AuthPage) {
            this.v2AuthPage = ObjectsCompat.requireNonNull(v2AuthPage, "setV2AuthPage == null");
            return this;
        }

        public Builder setPerfectionPage(Class<?> perfectionPage) {
            this.perfectionPage = ObjectsCompat.requireNonNull(perfectionPage, "perfectionPage == null");
            return this;
        }

        public Builder setJumpPageInterface(JumpPageInterface jumpPageInterface) {
            this.jumpPageInterface = ObjectsCompat.requireNonNull(jumpPageInterface, "jumpPageInterface == null");
            return this;
        }

        /**
         * Unset options pass through as UNDEFINED, MODE_UNDEFINED or null. build does no further
         * checks because each setter already validated its input.
         */
        public AspectAuthority build() {
            return new AspectAuthority(
                    authBeans,
                    isTipBeforePassiveLogin,
                    isTipBeforePassiveAuth,
                    isTipAuthRejected,
                    isTipBeforePerfectData,
                    isExecuteAfterPassive,
                    isExecutePerfection,
                    offlinePrompt,
                    pendingReviewPrompt,
                    v2PendingReviewPrompt,
                    reviewRejectedPrompt,
                    v2ReviewRejectedPrompt,
                    nonAuthenticatePrompt,
                    v2NonAuthenticatePrompt,
                    perfectDataPrompt,
                    loginPage,
                    authPage,
                    v2AuthPage,
                    perfectionPage,
                    jumpPageInterface,
                    authorityGuidanceMode);
        }
    }

}
