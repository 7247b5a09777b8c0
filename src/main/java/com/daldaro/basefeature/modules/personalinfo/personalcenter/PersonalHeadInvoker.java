package com.daldaro.basefeature.modules.personalinfo.personalcenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure for clickChangeHead. state[0] must be the PersonalHeadActivity and state[1] the
 * JoinPoint.
 */
public class PersonalHeadInvoker extends AroundClosure{
    public PersonalHeadInvoker(Object[] aArgs) {
        super(aArgs);
    }

    @Override
    public Object run(Object[] aArgs) {
        PersonalHeadActivity.invokeChangeHead((PersonalHeadActivity)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
