package com.daldaro.basefeature.common.widget.dialog;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure that unpacks the dialog and join point stored by TwoButtonDialog.clickLeft and runs
 * performLeftClick when it is proceeded, returning null.
 */
public class LeftClickInvoker extends AroundClosure {

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TwoButtonDialog.performLeftClick((TwoButtonDialog) state[0], (JoinPoint) state[1]);
        return null;
    }
    public LeftClickInvoker(Object[] args) {
        super(args);
    }
}
