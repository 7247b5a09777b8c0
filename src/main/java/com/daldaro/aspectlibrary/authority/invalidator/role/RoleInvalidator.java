/*
 * Checks whether the current user's role is among the roles an Operate allows, then hands control
 * along a chain of invalidators. invalidatePreviously is the entry point: an operation with no
 * roles skips the check, and otherwise invalidate compares role ids. On success control moves to
 * nextInvalidator, or at the end of the chain to this invalidator's own passed callback. A
 * mismatch reports code 400 through onAuthorityRejected.
 */
package com.daldaro.aspectlibrary.authority.invalidator.role;

import com.daldaro.aspectlibrary.authority.cfg.roles.Role;
import com.daldaro.aspectlibrary.authority.core.AbstractUserControl;
import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.entity.RoleSet;
import com.daldaro.aspectlibrary.authority.exception.AuthorityException;
import com.daldaro.aspectlibrary.authority.invalidator.Invalidator;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

public abstract class RoleInvalidator extends Invalidator {
    @Override
    public void invalidatePreviously(final Operate operate,String triggerMethodName, Invalidator target, boolean passive) {
        // No roles means no restriction: the pass is reported straight to the calling invalidator
        // target if there is one, instead of continuing to nextInvalidator.
        if(ObjectsCompat.isEmptyOrNull(roles(operate))){// 判断roles是否为空
            if(target != null){
                if(passive){
                    target.onPassiveAuthorityPassed(operate,triggerMethodName);
                }else{
                    target.onAuthorityPassed(operate,triggerMethodName);
                }
            }else{
                onRoleAuthorityGranted(operate,triggerMethodName,passive);
            }
        }else{
            // 执行有关角色判断
            invalidate(operate,triggerMethodName,passive);
        }
    }

    @Override
    protected void invalidate(Operate operate,String triggerMethodName, boolean passive) {
        // The role is read from a new AbstractUserControl on every check; a null role always fails
        // isFulfil.
        Role role = getUserRole();
        // 如果当前角色在鉴权角色范围内；就紧接着走下一步，否则抛出权限鉴权失败消息
        if(isFulfil(operate,role)){
            onRoleAuthorityGranted(operate,triggerMethodName,passive);
        }else{
            // The message shows the user's role name, or "null", beside the allowed role list.
            onAuthorityRejected(400,new AuthorityException(400,String.format(Locale.CHINA,"当前用户的角色[%s]不在该操作允许的角色范围内[%s]",
                    role == null ? "null" : role.getName(),
                    Arrays.toString(roles(operate).toArray()))));
        }
    }

    /**
     * 基于角色判断结果；进入下条Invalidator
     * @param operate Operate
     * @param passive boolean
     */
    private void onRoleAuthorityGranted(final Operate operate,String triggerMethodName, boolean passive){
        if(nextInvalidator != null){
            // Passes this as target, so a next invalidator with an empty role set reports its pass
            // back here.
            nextInvalidator.invalidatePreviously(operate,triggerMethodName,this,passive);
        }else{
            if(passive){
                onPassiveAuthorityPassed(operate,triggerMethodName);
            }else{
                onAuthorityPassed(operate,triggerMethodName);
            }
        }
    }

    /**
     * 根据Operate获取存储的角色集合
     * @param operate Operate
     */
    protected RoleSet<Role> roles(Operate operate){
        RoleSet<Role> roles = null;
        if(operate != null) roles = operate.getRoles();
        // Never returns null: a null operate or a null role set becomes an empty RoleSet, which
        // invalidatePreviously treats as unrestricted.
        return roles == null ? new RoleSet<Role>() : roles;
    }

    /**
     * 鉴定权限匹配
     * @param operate Operate
     * @param submitRole Role
     */

    private boolean isFulfil(Operate operate, Role submitRole) {
        RoleSet<Role> authorizeRange = roles(operate);
        Role currentRole = submitRole;
        if(currentRole != null){
            for(Role range : authorizeRange){
                // Matches on id alone; for example, a user role with id 3 passes when any allowed
                // role has id 3, whatever the names.
                if(range.getId() == currentRole.getId()){
                    return true;
                }
            }
            return false;
        } else{
            return false;
        }
    }

    /**
     * 获取当前用户角色
     * @return Role
     */
    private Role getUserRole(){
        return new AbstractUserControl().getRole();
    }
}
