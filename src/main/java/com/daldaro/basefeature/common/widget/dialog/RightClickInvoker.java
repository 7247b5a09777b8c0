package com.daldaro.basefeature.common.widget.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that unpacks the dialog and join point stored by TwoButtonDialog.clickRight and runs
 * performRightClick when it is proceeded, returning null.
 */
public class RightClickInvoker extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TwoButtonDialog.performRightClick((TwoButtonDialog) state[0], (JoinPoint) state[1]);
        return null;
    }

    public RightClickInvoker(Object[] args) {
        super(args);
    }
}
