package com.daldaro.basefeature.modules.personalinfo.editbackground;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure of ContinueEducationActivity.clickStartTime: runs clickStartTime_aroundBody8 once the click aspect
 * proceeds. The state array holds the activity and the JoinPoint, in that order.
 */
public class EducationBackgroundActivityCall4 extends AroundClosure {
    public EducationBackgroundActivityCall4(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // run's args are ignored in favour of the captured state. The casts rely on its order of
        // activity first, JoinPoint second.
        ContinueEducationActivity.clickStartTime_aroundBody8((ContinueEducationActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
