/*
 * Forwards the state captured at construction to HomeFragment.selectHomeTab, reading the fragment
 * from index 0 and the JoinPoint from index 1, so that order is required.
 */
package cn.net.norsaza.modules.main.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure: runs the woven body with the captured state.
public class HomeFragmentCAdvice extends AroundClosure {

    public HomeFragmentCAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] ensureValue = this.state;
        HomeFragment.selectHomeTab((HomeFragment )ensureValue[0], (JoinPoint)ensureValue[1]);
        return null;
    }
}
