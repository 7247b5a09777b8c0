package com.daldaro.basefeature.modules.personalinfo.editbackground;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-closure of ContinueEducationActivity.onForward: runs onForward_aroundBody0 once the click aspect
 * proceeds. The state array holds the activity, the view and the JoinPoint, in that order.
 */
public class EducationBackgroundActivityCall0 extends AroundClosure {
    public EducationBackgroundActivityCall0(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The args given to run are ignored. The call uses the captured state, so the casts must
        // keep its order of activity, view, JoinPoint.
        ContinueEducationActivity.onForward_aroundBody0((ContinueEducationActivity) state[0], (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
