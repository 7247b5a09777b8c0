/*
 * Calls MyCenterFragment.aroundBodyA with the state captured at construction: the fragment at
 * index 0 and the JoinPoint at index 1; another order makes the casts throw.
 */
package cn.net.norsaza.modules.main.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure: runs the woven body with the captured state.
public class MyCenterFragmentAAdvice extends AroundClosure {

    public MyCenterFragmentAAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] ensureValue = this.state;
        MyCenterFragment.aroundBodyA((MyCenterFragment ) ensureValue[0], (JoinPoint ) ensureValue[1]);
        return null;
    }
}
