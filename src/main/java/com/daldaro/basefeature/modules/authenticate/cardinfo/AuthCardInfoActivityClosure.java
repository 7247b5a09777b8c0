/*
 * AspectJ around closure whose run calls AuthCardInfoActivity.aroundBody with the activity and
 * JoinPoint stored in state slots 0 and 1, then returns null.
 */
package com.daldaro.basefeature.modules.authenticate.cardinfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class AuthCardInfoActivityClosure extends AroundClosure {
    public AuthCardInfoActivityClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        AuthCardInfoActivity.aroundBody((AuthCardInfoActivity)this.state[0],(JoinPoint)this.state[1]);
        return null;
    }
}
