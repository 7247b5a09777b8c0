/*
 * Wraps EditResumeActivity.openAcademicMonograph as an AspectJ around-closure: run ignores its
 * arguments, passes state[0] as the activity and state[1] as the JoinPoint, and returns null.
 */
package com.daldaro.basefeature.modules.personalinfo.personalcenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenAcademicMonographInvoker extends AroundClosure{
    public OpenAcademicMonographInvoker(Object[] aArgs) {
        super(aArgs);
    }

    @Override
    public Object run(Object[] aArgs) {
        EditResumeActivity.openAcademicMonograph((EditResumeActivity)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
