package com.daldaro.basefeature.modules.personalinfo.editbackground;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure of ContinueEducationActivity.clickSave: runs clickSave_aroundBody12 once the click aspect
 * proceeds. The state array holds the activity and the JoinPoint, in that order.
 */
public class EducationBackgroundActivityCall6 extends AroundClosure {
    public EducationBackgroundActivityCall6(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The captured state, not run's args, feeds this call. The casts depend on its order of
        // activity, then JoinPoint.
        ContinueEducationActivity.clickSave_aroundBody12((ContinueEducationActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
