/*
 * This around-closure forwards to EditResumeActivity.openPatent. State must be ordered activity
 * then JoinPoint, or the casts in run throw ClassCastException.
 */
package com.daldaro.basefeature.modules.personalinfo.personalcenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenPatentInvoker extends AroundClosure{
    public OpenPatentInvoker(Object[] aArgs) {
        super(aArgs);
    }

    @Override
    public Object run(Object[] aArgs) {
        EditResumeActivity.openPatent((EditResumeActivity)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
