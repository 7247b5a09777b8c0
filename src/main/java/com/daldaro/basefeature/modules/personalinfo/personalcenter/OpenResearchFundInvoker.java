/*
 * Wraps EditResumeActivity.openResearchFund as an around-closure: run takes the activity from
 * state[0] and the JoinPoint from state[1], ignores its arguments and returns null.
 */
package com.daldaro.basefeature.modules.personalinfo.personalcenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenResearchFundInvoker extends AroundClosure{
    public OpenResearchFundInvoker(Object[] aArgs) {
        super(aArgs);
    }

    @Override
    public Object run(Object[] aArgs) {
        EditResumeActivity.openResearchFund((EditResumeActivity)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
