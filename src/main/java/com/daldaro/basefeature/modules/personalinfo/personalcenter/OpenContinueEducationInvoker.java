/*
 * When run, this around-closure calls EditResumeActivity.openContinueEducation with state[0] cast
 * to the activity and state[1] cast to the JoinPoint. It ignores its arguments and returns null.
 */
package com.daldaro.basefeature.modules.personalinfo.personalcenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenContinueEducationInvoker extends AroundClosure{
    public OpenContinueEducationInvoker(Object[] aArgs) {
        super(aArgs);
    }

    @Override
    public Object run(Object[] aArgs) {
        EditResumeActivity.openContinueEducation((EditResumeActivity)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
