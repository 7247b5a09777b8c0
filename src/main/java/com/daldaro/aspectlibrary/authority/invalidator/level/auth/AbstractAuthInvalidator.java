/*
 * Decides whether the current user has reached the authentication level and routes the check to
 * one of two abstract hooks. `invalidate` reads the user's level. A user at or above
 * `AUTHENTICATION` goes to `onAuthAuthorityGranted` with the passive flag kept. Anyone else goes
 * to `onAuthAuthorityDenied`, which receives no passive flag.
 */
package com.daldaro.aspectlibrary.authority.invalidator.level.auth;

import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.invalidator.level.LevelInvalidator;

public abstract class AbstractAuthInvalidator extends LevelInvalidator {

    @Override
    public void invalidate(Operate operate, String executeUrl, boolean passive) {
        // The result is read fresh on every call, so a user who authenticates between two checks
        // passes the second one.
        if (isAuth()){
            onAuthAuthorityGranted(operate, executeUrl, passive);
        }else {
            onAuthAuthorityDenied(operate, executeUrl);
        }
    }

    @Override
    protected Level getLevel() {
        return Level.AUTHENTICATION;
    }

    /**
     * 判断当前用户是否已认证.
     * @return true: 认证
     *          false: 未认证/级别小于当前等级
     *
     */
    private boolean isAuth(){
        Level level = new AbstractUserControl().getLevel();
        // A null level counts as not authenticated. Comparing ids with `>=` lets any level whose
        // id is above `AUTHENTICATION`'s also pass, so only lower levels are denied.
        return level != null && level.getId() >= Level.AUTHENTICATION.getId();
    }


    /**
     *  当前用户已认证&权限已授予后调用.
     *
     * @param operate   操作信息
     * @param executeUrl    操作目标地址
     * @param passive   是否被动触发控制器内方法
     */
    protected abstract void onAuthAuthorityGranted(Operate operate, String executeUrl, boolean passive);


    /**
     * 当前用户未认证,且权限不足
     *  包含未认证/待审核/自审核被拒绝等情形
     * @param operate
     */
    protected abstract void onAuthAuthorityDenied(Operate operate, String executeUrl);
}
