/*
 * Replays a captured call into MyCenterFragment.aroundBodyB, taking the fragment from state index
 * 0 and the JoinPoint from index 1, and always returns null.
 */
package cn.net.norsaza.modules.main.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure: runs the woven body with the captured state.
public class MyCenterFragmentBAdvice extends AroundClosure {

    public MyCenterFragmentBAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] ensureValue=this.state;
         MyCenterFragment.aroundBodyB((MyCenterFragment ) ensureValue[0], (JoinPoint)ensureValue[1]);
        return null;
    }
}
