/*
 * AspectJ around-closure: run ignores its argument, takes the HelpDialog from state slot 0 and the
 * JoinPoint from slot 1, passes both to HelpDialog.callPhoneAfterPermission, and returns null.
 */
package com.daldaro.basefeature.modules.authenticate.dialogs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HelpDialogInvokerA  extends AroundClosure {
    public HelpDialogInvokerA(Object[] args) {
        super(args);
    }

    @Override
    public  Object run(Object[] args){
        Object[] state = this.state;
        HelpDialog dialog = (HelpDialog)state[0];
        JoinPoint joinPoint = (JoinPoint)state[1];
        HelpDialog.callPhoneAfterPermission(dialog, joinPoint);
        return null;
    }
}
