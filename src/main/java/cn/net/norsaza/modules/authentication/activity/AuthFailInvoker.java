/*
 * Holds the activity and join point supplied by againAuth. When run, it passes them to
 * handleAuthFail, ignores the run arguments and returns null.
 */
package cn.net.norsaza.modules.authentication.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * againAuth 的环绕闭包，切面放行后执行原方法体.
 */
public class AuthFailInvoker extends AroundClosure {

    public AuthFailInvoker(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        AuthFailActivity.handleAuthFail((AuthFailActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
