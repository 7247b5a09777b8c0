/*
 * Supplies a concrete RoleController whose role invalidator forwards each outcome to the callback
 * given at construction. Passed checks go to authorize, with a flag telling passive from active
 * passes, and rejections go to reject with the code and exception. Without a callback, every
 * outcome is dropped.
 */
package com.daldaro.aspectlibrary.authority.invalidator.role;

import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.exception.AuthorityException;
import com.daldaro.aspectlibrary.authority.invalidator.Controller;

public class DefaultRoleController extends RoleController{

    public DefaultRoleController() {
    }

    public DefaultRoleController(Controller.AuthorityCheckResultCallback<RoleInvalidator> callback){
        super(callback);
    }

    @Override
    protected RoleInvalidator roleInvalidator() {
        // RoleController stores what this returns as its first invalidator, so it must not be
        // null.
        return new RoleInvalidator() {
            @Override
            public void onAuthorityPassed(Operate operate, String triggerMethodName) {
                if(callback != null){
                    // The last argument false marks an active pass; the passive handler below
                    // passes true.
                    callback.authorize(this,operate,triggerMethodName,false);
                }
            }

            @Override
            public void onPassiveAuthorityPassed(Operate operate, String triggerMethodName) {
                if(callback != null){
                    callback.authorize(this,operate,triggerMethodName,true);
                }
            }

            @Override
            public void onAuthorityRejected(int code,AuthorityException e) {
                if(callback != null){
                    callback.reject(this,code,e);
                }
            }
        };
    }
}
