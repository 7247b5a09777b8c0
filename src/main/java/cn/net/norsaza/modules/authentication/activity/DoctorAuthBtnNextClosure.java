package cn.net.norsaza.modules.authentication.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of DoctorAuthenticateActivity.btnNext(): run() carries on with its body,
 * DoctorAuthenticateActivity.submitAuth, taking the activity and the join point from the state that
 * btnNext builds.
 */
public class DoctorAuthBtnNextClosure extends AroundClosure {

    public DoctorAuthBtnNextClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[0] must be the activity and state[1] the join point. Any other order fails these
        // casts. The args array is ignored.
        DoctorAuthenticateActivity.submitAuth((DoctorAuthenticateActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
