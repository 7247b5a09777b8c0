package com.daldaro.basefeature.modules.personalinfo.editbackground;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure of ContinueEducationActivity.clickAcademicInstitution: runs clickAcademicInstitution_aroundBody2 once the click aspect
 * proceeds. The state array holds the activity and the JoinPoint, in that order.
 */
public class EducationBackgroundActivityCall1 extends AroundClosure {
    public EducationBackgroundActivityCall1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args given to run are not used. The captured state supplies the call, so the casts
        // must follow its order of activity, JoinPoint.
        ContinueEducationActivity.clickAcademicInstitution_aroundBody2((ContinueEducationActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
