package cn.net.norsaza.modules.authentication.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of DoctorAuthenticateActivity.submit(): run() carries on with its body,
 * DoctorAuthenticateActivity.showGiveUpDialog, taking the activity and the join point from the state that
 * submit builds.
 */
public class DoctorAuthSubmitClosure extends AroundClosure {

    public DoctorAuthSubmitClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // state[0] must be the activity and state[1] the join point. Any other order fails these
        // casts. The args array is ignored.
        DoctorAuthenticateActivity.showGiveUpDialog((DoctorAuthenticateActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
