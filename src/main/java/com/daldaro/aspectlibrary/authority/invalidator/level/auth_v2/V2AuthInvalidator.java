/*
 * Handles the V2 authentication check after the base class has split users into granted and
 * denied. A granted user goes to the next invalidator, or, at the end of the chain, to a passed
 * hook picked by the passive flag. A denied user is sorted by V2 review state into pending,
 * rejected or never submitted. Each case may show a V2 prompt from `Settings` and may start V2
 * authentication through `UserService`, then reports a rejection coded 601, 602 or 600. A
 * successful V2 callback re-enters the granted path or calls `onPassiveAuthorityPassed`.
 */
package com.daldaro.aspectlibrary.authority.invalidator.level.auth_v2;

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
 * V2权限认证拦截器.
 * 1、用户已认证V2，直接通过拦截器
 * 2、用户未认证V2，进行用户主动认证
 * 3、已提交过认证V2审核信息的情况下，若审核信息被拒绝还可重新提交
 * 4、用户待审核阶段，直接驳回
 *
 */
public abstract class V2AuthInvalidator extends AbstractV2AuthInvalidator {

    @Override
    protected void onV2AuthAuthorityGranted(final Operate operate, final String executeUrl, boolean passive) {
        // The chain ends at this invalidator only when `nextInvalidator` is null; passing `this`
        // tells the next one which check came first.
        if (nextInvalidator != null) {
            nextInvalidator.invalidatePreviously(operate, executeUrl, this, passive);
        } else {
            // At the end of the chain, passive true means the controller method was triggered
            // passively, so `onPassiveAuthorityPassed` runs instead of `onAuthorityPassed`.
            if (passive) {
                onPassiveAuthorityPassed(operate, executeUrl);
            } else {
                onAuthorityPassed(operate, executeUrl);
            }
        }
    }

    /**
     * {@link #onV2AuthAuthorityDenied(Operate, String)}
     *  在未认证情形下可能包含的业务：未提交过审核信息、审核被拒绝、待审核.
     *
     * @param operate
     */
    @Override
    protected void onV2AuthAuthorityDenied(final Operate operate, final String executeUrl) {
        // Pending V2 review wins over a rejected review because it is tested first, and this
        // branch never starts authentication.
        if (isV2PendingReview()){ // 认证待审核
            onBeforeTip();
            showV2PendingReviewTip(operate, executeUrl);
            // The rejection is reported as soon as the prompt is shown, before the user responds.
            onAuthorityRejected(601, new AuthorityException(601, "当前用户未认证-待审核"));
        }else if (isV2ReviewRejected()){ // 认证审核被拒绝，可以重新提交
            // The rejected-review tip setting is the same one the non-V2 invalidator reads; when
            // it is off, the user goes straight to `toAuthBefore`.
            if (isTipReviewRejected()) {
                onBeforeTip();
                showV2ReviewRejectedTip(operate, executeUrl);
            }else {
                toAuthBefore(operate, executeUrl);
            }
            // Code 602 follows whichever branch ran, regardless of what the prompt or the started
            // V2 authentication later reports.
            onAuthorityRejected(602, new AuthorityException(602, "当前用户未认证-审核被拒绝"));
        }else { // 未认证，未提交认证审核.
            // V2 authentication is started before 600 is reported, so a later success callback may
            // still grant access after this rejection.
            toAuthBefore(operate, executeUrl);
            onAuthorityRejected(600, new AuthorityException(600, "当前用户未认证-未提交认证信息"));
        }
    }


    private boolean isV2PendingReview(){
        return CertificationUtils.isV2PendingReview();
    }

    private boolean isTipReviewRejected(){
        return Settings.isTipAuthRejected();
    }

    private boolean isTipToAuth(){
        return Settings.Current.isTipBeforePassiveAuth();
    }

    private boolean isV2ReviewRejected(){
        return CertificationUtils.isV2ReviewRejected();
    }

    private void showV2ReviewRejectedTip(final Operate operate, final String executeUrl) {
        // A V2 rejected-review prompt must be set in `Settings`, or `requireNonNull` throws with
        // this message and nothing is shown.
        AbstractReviewRejectedPrompt tip = ObjectsCompat.requireNonNull(Settings.getV2ReviewRejectedPrompt(), "you may be forget to setV2ReviewRejectedPrompt");
        tip.build(getContext(), operate.getCode(), executeUrl);
        tip.setOnPageEventCallback(new AdvancePrompt.OnPageEventCallback() {
            @Override
            public void onExecuteEvent(AdvancePrompt tip) {
                // Confirming starts V2 authentication; the callback holds `operate` and
                // `executeUrl` so the original request can continue afterwards.
                toV2Auth(ExecuteAuthority.create(operate, new ExecuteAuthority.Callback() {
                    @Override
                    protected void onSuccess(boolean passive) {
                        // Passive true re-enters `onV2AuthAuthorityGranted` with passive fixed to
                        // true, so any next invalidator still runs. False calls
                        // `onPassiveAuthorityPassed` at once, skipping the chain.
                        if (passive) {
                            onV2AuthAuthorityGranted(operate, executeUrl, true);
                        } else {
                            onPassiveAuthorityPassed(operate, executeUrl);
                        }
                    }

                    @Override
                    protected void onFailure(AuthorityException e) {
                        // A null exception becomes code 603; a non-null one is passed on with its
                        // own code.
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

    private void showV2PendingReviewTip(final Operate operate, final String executeUrl) {
        AbstractPendingReviewPrompt tip = ObjectsCompat.requireNonNull(Settings.getV2PendingReviewPrompt(), "you may be forget to setV2PendingReviewPrompt");
        tip.build(getContext(), operate.getCode(), executeUrl);
        // Only cancel is handled, so a user pending V2 review cannot start authentication from
        // this prompt.
        tip.setOnPageEventCallback(new AbstractPendingReviewPrompt.OnPendingReviewPageEventCallback() {
            @Override
            public void onCancelEvent(AdvancePrompt tip) {
                onCancelTip();
            }
        });
        tip.show();
    }

    private void showToAuthTip(final Operate operate, final String executeUrl) {
        AbstractNonAuthenticatePrompt tip = ObjectsCompat.requireNonNull(Settings.getV2NonAuthenticatePrompt(), "You may be forget to setV2NonAuthenticatePrompt");
        tip.build(getContext(), operate.getCode(), executeUrl);
        // The same confirm and cancel handling as the rejected-review prompt, using the V2
        // non-authenticated prompt.
        tip.setOnPageEventCallback(new AdvancePrompt.OnPageEventCallback() {
            @Override
            public void onExecuteEvent(AdvancePrompt tip) {
                toV2Auth(ExecuteAuthority.create(operate, new ExecuteAuthority.Callback() {
                    @Override
                    protected void onSuccess(boolean passive) {
                        if (passive) {
                            onV2AuthAuthorityGranted(operate, executeUrl, true);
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
        // The tip setting decides whether the user sees a prompt and must confirm it, with
        // `onBeforeTip` run first, or V2 authentication starts immediately.
        if (isTipToAuth()){
            onBeforeTip();
            showToAuthTip(operate, executeUrl);
        }else {
            toV2Auth(ExecuteAuthority.create(operate, new ExecuteAuthority.Callback() {
                @Override
                protected void onSuccess(boolean passive) {
                    if (passive) {
                        onV2AuthAuthorityGranted(operate, executeUrl, true);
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

    private void toV2Auth(ExecuteAuthority authority){
        // Each attempt gets a new `UserService` around the `ExecuteAuthority`; calling `toV2Auth`
        // rather than `toAuth` is what makes this a V2 authentication.
        new UserService(authority).toV2Auth();
    }
}
