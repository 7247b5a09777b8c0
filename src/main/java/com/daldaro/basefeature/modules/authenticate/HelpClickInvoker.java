/*
 * Closure that unpacks the activity, the clicked view and the join point from its state, in that
 * order, then calls AuthBaseActivity.onHelpViewClickAspect and returns null.
 */
package com.daldaro.basefeature.modules.authenticate;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HelpClickInvoker extends AroundClosure {
    public HelpClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AuthBaseActivity acty = (AuthBaseActivity) state[0];
        View view = (View) state[1];
        JoinPoint joinPoint = (JoinPoint) state[2];
        AuthBaseActivity.onHelpViewClickAspect( acty, view, joinPoint );
        return null;
    }
}
