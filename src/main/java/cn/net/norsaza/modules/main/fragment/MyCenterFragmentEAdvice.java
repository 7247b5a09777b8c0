/*
 * Forwards the two captured values, the fragment at index 0 and the JoinPoint at index 1, to
 * MyCenterFragment.aroundBodyE, returning null once that call finishes.
 */
package cn.net.norsaza.modules.main.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure: runs the woven body with the captured state.
public class MyCenterFragmentEAdvice extends AroundClosure {

    public MyCenterFragmentEAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] ensureValue = this.state;
        MyCenterFragment.aroundBodyE((MyCenterFragment) ensureValue[0], (JoinPoint) ensureValue[1]);
        return null;
    }
}
