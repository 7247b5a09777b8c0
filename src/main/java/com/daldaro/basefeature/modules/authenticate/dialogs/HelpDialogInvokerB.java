/*
 * Same shape as HelpDialogInvokerA, but it dispatches the dialog from state slot 0 and the join
 * point from slot 1 to a different static HelpDialog method, then returns null.
 */
package com.daldaro.basefeature.modules.authenticate.dialogs;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class HelpDialogInvokerB  extends AroundClosure {
    public HelpDialogInvokerB(Object[] args) {
        super(args);
    }

    @Override
    public  Object run(Object[] args){
        Object[] state = this.state;
        HelpDialog dialog = (HelpDialog)state[0];
        JoinPoint joinPoint = (JoinPoint)state[1];
        HelpDialog.copyWeChatNumber(dialog, joinPoint);
        return null;
    }
}
