package com.daldaro.basefeature.modules.personalinfo.editbackground;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure of ContinueEducationActivity.clickEndTime: runs clickEndTime_aroundBody10 once the click aspect
 * proceeds. The state array holds the activity and the JoinPoint, in that order.
 */
public class EducationBackgroundActivityCall5 extends AroundClosure {
    public EducationBackgroundActivityCall5(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The captured state drives the call and run's args are unused. A different order than
        // activity, JoinPoint breaks these casts.
        ContinueEducationActivity.clickEndTime_aroundBody10((ContinueEducationActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
