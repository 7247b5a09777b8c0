/*
 * Auth-state rules for site 6. Codes 0 and 1 count as pending review, 3 as rejected and 2 as
 * passed, and -1 is the default.
 */
package com.daldaro.aspectlibrary.authority.cfg.certification;

public class AllinCertificationConfig extends CertificationConfig {
    // 当前账号信息不完善
    public static final int AUTH_NOT_INFORMATION = -1;
    // 认证失败再次提交信息
    public static final int AUTH_AGAIN_SUBMIT = 0;
    // 审核中
    public static final int V1_PENDING_REVIEW = 1;
    // 审核通过
    public static final int AUTH_WAIT = 2;
    // 审核拒绝
    public static final int AUTH_DENIAL = 3;

    @Override
    public boolean isPendingReview(int type) {
        // Both 0 and 1 read as pending, so a resubmission at 0 is treated the same as an ongoing
        // review.
        return type == AUTH_AGAIN_SUBMIT ||
                type == V1_PENDING_REVIEW;
    }

    @Override
    public boolean isReviewRejected(int type) {
        return type == AUTH_DENIAL;
    }

    @Override
    public boolean isAuthPassed(int type) {
        return type == AUTH_WAIT;
    }

    @Override
    public int defaultValue() {
        return AUTH_NOT_INFORMATION;
    }
}
