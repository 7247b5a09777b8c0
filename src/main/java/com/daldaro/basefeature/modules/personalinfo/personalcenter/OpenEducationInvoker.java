/*
 * Lets an aspect proceed into EditResumeActivity.openEducation: run casts state[0] to the activity
 * and state[1] to the JoinPoint, ignores its own arguments and returns null.
 */
package com.daldaro.basefeature.modules.personalinfo.personalcenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenEducationInvoker extends AroundClosure{
    public OpenEducationInvoker(Object[] aArgs) {
        super(aArgs);
    }

    @Override
    public Object run(Object[] aArgs) {
        EditResumeActivity.openEducation((EditResumeActivity)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
