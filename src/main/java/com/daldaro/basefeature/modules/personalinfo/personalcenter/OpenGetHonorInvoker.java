/*
 * This around-closure forwards to EditResumeActivity.openGetHonor. The state array must hold the
 * activity first and the JoinPoint second, or the casts in run throw.
 */
package com.daldaro.basefeature.modules.personalinfo.personalcenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenGetHonorInvoker extends AroundClosure {
    public OpenGetHonorInvoker(Object[] aArgs) {
        super(aArgs);
    }

    @Override
    public Object run(Object[] aArgs) {
        EditResumeActivity.openGetHonor((EditResumeActivity)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
