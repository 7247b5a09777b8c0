/*
 * Casts state index 0 to MyCenterFragment and index 1 to JoinPoint and passes both to
 * MyCenterFragment.aroundBodyC; a different state order makes the casts throw.
 */
package cn.net.norsaza.modules.main.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure: runs the woven body with the captured state.
public class MyCenterFragmentCAdvice extends AroundClosure {

    public MyCenterFragmentCAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] ensureValue = this.state;
        MyCenterFragment.aroundBodyC((MyCenterFragment) ensureValue[0], (JoinPoint) ensureValue[1]);
        return null;
    }

}
