package cn.net.norsaza.modules.main.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure: runs the woven body with the captured state.
public class MyCenterFragmentDAdvice extends AroundClosure {

  public MyCenterFragmentDAdvice(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] ensureValue=this.state;
        // State index 0 must be the MyCenterFragment and index 1 the JoinPoint, otherwise the cast
        // throws before aroundBodyD runs.
        MyCenterFragment.aroundBodyD((MyCenterFragment) ensureValue[0], (JoinPoint)ensureValue[1]);
        return null;
  }

}
