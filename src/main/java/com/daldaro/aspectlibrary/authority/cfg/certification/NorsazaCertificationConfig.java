/*
 * Auth-state rules for site 15. They match the other configs except that code 4 also counts as
 * pending review. Code 3 alone is rejected, 2 alone is passed, and -1 is the default, which no
 * check matches.
 */
package com.daldaro.aspectlibrary.authority.cfg.certification;

public class NorsazaCertificationConfig extends CertificationConfig {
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
    // 认证失败再次填写信息
    public static final int AUTH_AGAIN_INFORMATION = 4;

    @Override
    public boolean isPendingReview(int type) {
        // Three codes give true here: 0, 4 and 1. On sites 6, 9 and 19, code 4 reads as neither
        // pending, rejected nor passed.
        return type == AUTH_AGAIN_SUBMIT
                || type == AUTH_AGAIN_INFORMATION
                || type == V1_PENDING_REVIEW;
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
