/*
 * Handles the authentication check once the base class has split users into granted and denied. A
 * granted user is handed to the next invalidator in the chain, or, at the end of the chain, to a
 * passed hook chosen by the passive flag. A denied user is sorted by review state into pending
 * review, review rejected or never submitted. Each case may show a configured prompt and may start
 * authentication through `UserService`, then reports a rejection with code 601, 602 or 600. A
 * successful authentication callback either re-enters the granted path or calls
 * `onPassiveAuthorityPassed`.
 */
package com.daldaro.aspectlibrary.authority.invalidator.level.auth;

import com.daldaro.aspectlibrary.authority.cfg.Settings;
import com.daldaro.aspectlibrary.authority.cfg.certification.CertificationUtils;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.authority.core.UserService;
import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.exception.AuthorityException;
import com.daldaro.aspectlibrary.authority.prompts.AbstractNonAuthenticatePrompt;
import com.daldaro.aspectlibrary.authority.prompts.AbstractPendingReviewPrompt;
import com.daldaro.aspectlibrary.authority.prompts.AbstractReviewRejectedPrompt;
import com.daldaro.aspectlibrary.authority.prompts.AdvancePrompt;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

/**
 * 权限认证拦截器.
 * 1、用户已认证，直接通过拦截器
 * 2、用户未认证，进行用户主动认证
 * 3、已提交过审核信息的情况下，若审核信息被拒绝还可重新提交
 * 4、用户待审核阶段，直接驳回
 *
 */
public abstract class AuthInvalidator extends AbstractAuthInvalidator {

    @Override
    protected void onAuthAuthorityGranted(final Operate operate, final String executeUrl, boolean passive) {
        // Passing `this` lets the next invalidator know which check came before it; the chain ends
        // here only when no next invalidator was set.
        if (nextInvalidator != null) {
            nextInvalidator.invalidatePreviously(operate, executeUrl, this, passive);
        } else {
            // At the end of the chain the passive flag picks the hook: `onPassiveAuthorityPassed`
            // for a method triggered passively in the controller, `onAuthorityPassed` otherwise.
            if (passive) {
                onPassiveAuthorityPassed(operate, executeUrl);
            } else {
                onAuthorityPassed(operate, executeUrl);
            }
        }
    }

    /**
     * {@link #onAuthAuthorityDenied(Operate, String)}
     *  在未认证情形下可能包含的业务：未提交过审核信息、审核被拒绝、待审核.
     *
     * @param operate
     */
    @Override
    protected void onAuthAuthorityDenied(final Operate operate, final String executeUrl) {
        // Pending review is tested first, so a user who is both pending and rejected is treated as
        // pending. In this branch no authentication is started.
        if (isPendingReview()){ // 审核待审核
            onBeforeTip();
            showPendingReviewTip(operate, executeUrl);
            // The rejection is reported right after the prompt is shown, without waiting for the
            // user to act on it.
            onAuthorityRejected(601, new AuthorityException(601, "当前用户未认证-待审核"));
        }else if (isReviewRejected()){ // 认证审核被拒绝，可以重新提交
            // With the rejected-review tip turned off, a rejected user goes through
            // `toAuthBefore`, the same flow as a user who never submitted.
            if (isTipReviewRejected()) {
                onBeforeTip();
                showReviewRejectedTip(operate, executeUrl);
            }else {
                toAuthBefore(operate, executeUrl);
            }
            // Code 602 is reported once either branch above returns, whatever later comes of the
            // prompt or the started authentication.
            onAuthorityRejected(602, new AuthorityException(602, "当前用户未认证-审核被拒绝"));
        }else { // 未认证，未提交认证审核.
            // Authentication is started before 600 is reported, so the caller receives the
            // rejection even though the callback may later grant access.
            toAuthBefore(operate, executeUrl);
            onAuthorityRejected(600, new AuthorityException(600, "当前用户未认证-未提交认证信息"));
        }
    }


    private boolean isPendingReview(){
        return CertificationUtils.isPendingReview();
    }

    private boolean isTipReviewRejected(){
        return Settings.isTipAuthRejected();
    }

    private boolean isTipToAuth(){
        return Settings.Current.isTipBeforePassiveAuth();
    }

    private boolean isReviewRejected(){
        return CertificationUtils.isReviewRejected();
    }

    private void showReviewRejectedTip(final Operate operate, final String executeUrl) {
        // If no prompt is configured in `Settings`, `requireNonNull` throws with this message
        // before anything is shown.
        AbstractReviewRejectedPrompt tip = ObjectsCompat.requireNonNull(Settings.getReviewRejectedPrompt(), "you may be forget to setReviewRejectedPrompt");
        tip.build(getContext(), operate.getCode(), executeUrl);
        tip.setOnPageEventCallback(new AdvancePrompt.OnPageEventCallback() {
            @Override
            public void onExecuteEvent(AdvancePrompt tip) {
                // Confirming the prompt starts authentication for the same operate; the callback
                // keeps `operate` and `executeUrl` so the original request can resume.
                toAuth(ExecuteAuthority.create(operate, new ExecuteAuthority.Callback() {
                    @Override
                    protected void onSuccess(boolean passive) {
                        // With passive true the flow re-enters `onAuthAuthorityGranted` with
                        // passive fixed to true, so a next invalidator still runs. With false it
                        // calls `onPassiveAuthorityPassed` directly and skips the chain.
                        if (passive) {
                            onAuthAuthorityGranted(operate, executeUrl, true);
                        } else {
                            onPassiveAuthorityPassed(operate, executeUrl);
                        }
                    }

                    @Override
                    protected void onFailure(AuthorityException e) {
                        // A failure without an exception is reported as code 603; otherwise the
                        // exception's own code is passed on.
                        if (e == null){
                            onAuthorityRejected(603, new AuthorityException(603, "用户被动认证失败"));
                        }else {
                            onAuthorityRejected(e.getCode(), e);
                        }
                    }
                }));
            }

            @Override
            public void onCancelEvent(AdvancePrompt tip) {
                onCancelTip();
            }
        });
        tip.show();
    }

    private void showPendingReviewTip(final Operate operate, final String executeUrl) {
        AbstractPendingReviewPrompt tip = ObjectsCompat.requireNonNull(Settings.getPendingReviewPrompt(), "you may be forget to setPendingReviewPrompt");
        tip.build(getContext(), operate.getCode(), executeUrl);
        // The pending-review prompt only receives a cancel callback, so it offers no way to start
        // authentication.
        tip.setOnPageEventCallback(new AbstractPendingReviewPrompt.OnPendingReviewPageEventCallback() {
            @Override
            public void onCancelEvent(AdvancePrompt tip) {
                onCancelTip();
            }
        });
        tip.show();
    }

    private void showToAuthTip(final Operate operate, final String executeUrl) {
        AbstractNonAuthenticatePrompt tip = ObjectsCompat.requireNonNull(Settings.getNonAuthenticatePrompt(), "You may be forget to setNonAuthenticatePrompt");
        tip.build(getContext(), operate.getCode(), executeUrl);
        // Confirming or cancelling behaves as in the rejected-review prompt, but the prompt comes
        // from `getNonAuthenticatePrompt`.
        tip.setOnPageEventCallback(new AdvancePrompt.OnPageEventCallback() {
            @Override
            public void onExecuteEvent(AdvancePrompt tip) {
                toAuth(ExecuteAuthority.create(operate, new ExecuteAuthority.Callback() {
                    @Override
                    protected void onSuccess(boolean passive) {
                        if (passive) {
                            onAuthAuthorityGranted(operate, executeUrl, true);
                        } else {
                            onPassiveAuthorityPassed(operate, executeUrl);
                        }
                    }

                    @Override
                    protected void onFailure(AuthorityException e) {
                        if (e == null){
                            onAuthorityRejected(603, new AuthorityException(603, "用户被动认证失败"));
                        }else {
                            onAuthorityRejected(e.getCode(), e);
                        }
                    }
                }));
            }

            @Override
            public void onCancelEvent(AdvancePrompt tip) {
                onCancelTip();
            }
        });
        tip.show();
    }

    private void toAuthBefore(final Operate operate, final String executeUrl) {
        // When the setting asks for a tip, `onBeforeTip` runs and the user must confirm the prompt
        // before authentication starts. Otherwise authentication starts at once with the same
        // callback handling.
        if (isTipToAuth()){
            onBeforeTip();
            showToAuthTip(operate, executeUrl);
        }else {
            toAuth(ExecuteAuthority.create(operate, new ExecuteAuthority.Callback() {
                @Override
                protected void onSuccess(boolean passive) {
                    if (passive) {
                        onAuthAuthorityGranted(operate, executeUrl, true);
                    } else {
                        onPassiveAuthorityPassed(operate, executeUrl);
                    }
                }

                @Override
                protected void onFailure(AuthorityException e) {
                    if (e == null){
                        onAuthorityRejected(603, new AuthorityException(603, "用户被动认证失败"));
                    }else {
                        onAuthorityRejected(e.getCode(), e);
                    }
                }
            }));
        }
    }

    private void toAuth(ExecuteAuthority authority){
        // A new `UserService` wraps each `ExecuteAuthority`, which carries the callback that
        // reports the outcome.
        new UserService(authority).toAuth();
    }
}
