/*
 * Lets around advice proceed into ShareDialogView.finishEmailShare, using the array given to the
 * constructor as state: slot 0 holds the target view and slot 1 the join point.
 */
package cn.net.norsaza.comm.widget;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure: runs the original body of the advised ShareDialogView method
public class ShareDialogEmailInvoker extends AroundClosure {
    public ShareDialogEmailInvoker(Object[] parameters) {
        super(parameters);
    }

    @Override
    public Object run(Object[] arg_parameters) {
        Object arg_target = state[0];
        JoinPoint joinPoint = (JoinPoint) state[1];
        // The arguments passed to run are ignored; only the captured state is used, and the result
        // is always null.
        ShareDialogView.finishEmailShare((ShareDialogView) arg_target,joinPoint);
        return null;
    }

}
