/*
 * AroundClosure whose run reads its state as a BaseActivity and a JoinPoint and calls
 * BaseActivity.setActionBarListenersAroundBody; run ignores its own arguments and returns null.
 */
package cn.net.norsaza.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivityAltJoinPointClosure extends AroundClosure {
    public BaseActivityAltJoinPointClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BaseActivity.setActionBarListenersAroundBody((BaseActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
