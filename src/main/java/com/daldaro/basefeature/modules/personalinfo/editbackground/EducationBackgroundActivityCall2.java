package com.daldaro.basefeature.modules.personalinfo.editbackground;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure of ContinueEducationActivity.clickTrainingContent: runs clickTrainingContent_aroundBody4 once the click aspect
 * proceeds. The state array holds the activity and the JoinPoint, in that order.
 */
public class EducationBackgroundActivityCall2 extends AroundClosure {
    public EducationBackgroundActivityCall2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only the captured state is used, not run's args. Its order of activity then JoinPoint
        // must match these casts, or they fail.
        ContinueEducationActivity.clickTrainingContent_aroundBody4((ContinueEducationActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
