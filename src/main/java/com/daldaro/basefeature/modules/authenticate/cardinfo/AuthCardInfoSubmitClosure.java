/*
 * AspectJ around closure whose run calls AuthCardInfoActivity.submitAroundBody with the activity,
 * SubmitView and JoinPoint from state slots 0, 1 and 2, ignoring run's own args and returning
 * null.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo;

import com.daldaro.basefeature.modules.authenticate.cardinfo.view.SubmitView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthCardInfoSubmitClosure extends AroundClosure {
    public AuthCardInfoSubmitClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AuthCardInfoActivity.submitAroundBody((AuthCardInfoActivity)this.state[0],(SubmitView)this.state[1],(JoinPoint)this.state[2]);
        return null;
    }
}
