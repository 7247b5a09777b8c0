/*
 * Splits users by whether V2 authentication is complete and routes the check to one of two
 * abstract hooks. `invalidate` asks a new `AbstractUserControl` for the V2 state. True goes to
 * `onV2AuthAuthorityGranted` with the passive flag kept; false goes to `onV2AuthAuthorityDenied`,
 * which gets no passive flag.
 */
package com.daldaro.aspectlibrary.authority.invalidator.level.auth_v2;

import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.invalidator.level.LevelInvalidator;

public abstract class AbstractV2AuthInvalidator extends LevelInvalidator {

    @Override
    public void invalidate(Operate operate, String executeUrl, boolean passive) {
        // The state is read on each call, so a user who finishes V2 authentication passes the next
        // check.
        if (isV2Auth()){
            onV2AuthAuthorityGranted(operate, executeUrl, passive);
        }else {
            onV2AuthAuthorityDenied(operate, executeUrl);
        }
    }

    @Override
    protected Level getLevel() {
        return Level.AUTHENTICATION_V2;
    }

    /**
     * 判断当前用户是否已认证V2.
     * @return true: 认证
     *          false: 未认证
     *
     */
    private boolean isV2Auth(){
        // This is a plain yes-or-no from `AbstractUserControl`, not a comparison of level ids, so
        // no other level counts as V2-authenticated here.
        return new AbstractUserControl().isV2Auth();
    }


    /**
     *  当前用户已认证V2&权限已授予后调用.
     *
     * @param operate   操作信息
     * @param executeUrl    操作目标地址
     * @param passive   是否被动触发控制器内方法
     */
    protected abstract void onV2AuthAuthorityGranted(Operate operate, String executeUrl, boolean passive);

    /**
     * {@link #onV2AuthAuthorityDenied(Operate, String)}
     *  包含未提交过审核信息、审核被拒绝、待审核情形.
     *
     * @param operate
     */
    protected abstract void onV2AuthAuthorityDenied(Operate operate, String executeUrl);
}
