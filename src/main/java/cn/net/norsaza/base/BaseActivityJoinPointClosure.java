/*
 * AroundClosure whose run casts its state to a BaseActivity and a JoinPoint and calls
 * registerEventBusAroundBody; the state order must match those casts, and run returns null.
 */
package cn.net.norsaza.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseActivityJoinPointClosure extends AroundClosure {
    public BaseActivityJoinPointClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BaseActivity.registerEventBusAroundBody((BaseActivity) this.state[0], (JoinPoint) this.state[1]);
        return null;
    }
}
