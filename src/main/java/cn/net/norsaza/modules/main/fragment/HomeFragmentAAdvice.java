/*
 * Index 0 of the captured state must be the HomeFragment and index 1 its JoinPoint; run casts them
 * in that order and passes both to HomeFragment.togoSearchAdvice.
 */
package cn.net.norsaza.modules.main.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure: runs the woven body with the captured state.
public class HomeFragmentAAdvice extends AroundClosure {

    public HomeFragmentAAdvice(Object[] args) {
      super(args);
    }
    @Override
    public Object run(Object[] args) {
     Object[] ensureValue=this.state;
         HomeFragment.togoSearchAdvice((HomeFragment ) ensureValue[0], (JoinPoint)ensureValue[1]);
        return null;

    }
}
