/*
 * Auth-state rules for site 9. Codes 0 and 1 count as pending review, 3 as rejected and 2 as
 * passed. Neither -1 nor -2 matches any check.
 */
package com.daldaro.aspectlibrary.authority.cfg.certification;

public class MedplusCertificationConfig extends CertificationConfig {
    // 当前账号信息不完善
    public static final int AUTH_INFORMATION_INCOMPLETE = -1;
    // 当前账号没有认证信息
    public static final int AUTH_NOT_INFORMATION = -2;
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
        return type == AUTH_AGAIN_SUBMIT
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
        // The default is -2, not the -1 that the other three configs use. The two negative codes
        // are distinguished only by this class.
        return AUTH_NOT_INFORMATION;
    }
}
