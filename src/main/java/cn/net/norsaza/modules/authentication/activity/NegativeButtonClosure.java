package cn.net.norsaza.modules.authentication.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of the reset-success dialog's onNegativeButton(): run() carries on with its body,
 * ResetPwdActivity.SuccessDialogListener.onNegativeButtonBody, taking the listener and the join point from the state that onNegativeButton builds.
 */
public class NegativeButtonClosure extends AroundClosure {

    public NegativeButtonClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        // state[0] must be the listener and state[1] the join point, or the casts throw. The null
        // return stands for the void method.
        Object[] state = this.state;
        ResetPwdActivity.SuccessDialogListener.onNegativeButtonBody((ResetPwdActivity.SuccessDialogListener) state[0], (JoinPoint) state[1]);
        return null;
    }
}
