/*
 * AspectJ around-advice closure whose run passes the captured fragment and join point to
 * DiscussFragment.applyOldSort and returns null, ignoring its own argument.
 */
package cn.net.norsaza.modules.classfy.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DiscussFragmentAspectB extends AroundClosure {
    public DiscussFragmentAspectB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State must hold the fragment, then the join point.
        DiscussFragment.applyOldSort((DiscussFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
