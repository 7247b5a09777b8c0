/*
 * Replays a captured call by casting state index 0 to HomeFragment and index 1 to JoinPoint, then
 * invoking HomeFragment.downLoadCourseAdvice with them and returning null.
 */
package cn.net.norsaza.modules.main.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure: runs the woven body with the captured state.
public class HomeFragmentBAdvice extends AroundClosure {

    public HomeFragmentBAdvice(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] ensureValue = this.state;
        HomeFragment.downLoadCourseAdvice((HomeFragment)ensureValue[0], (JoinPoint )ensureValue[1]);
        return null;
    }
}
