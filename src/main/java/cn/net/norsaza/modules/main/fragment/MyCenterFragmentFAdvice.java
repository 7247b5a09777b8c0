/*
 * Runs MyCenterFragment.aroundBodyF with the state given at construction, which must hold the
 * fragment at index 0 and the JoinPoint at index 1.
 */
package cn.net.norsaza.modules.main.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure: runs the woven body with the captured state.
public class MyCenterFragmentFAdvice extends AroundClosure {

    public MyCenterFragmentFAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] ensureValue = this.state;
        MyCenterFragment.aroundBodyF((MyCenterFragment) ensureValue[0], (JoinPoint) ensureValue[1]);
        return null;
    }

}
