package cn.net.norsaza.modules.main.fragment;

import cn.net.norsaza.modules.entity.MultiItemEntity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ around-closure: runs the woven body with the captured state,
// unboxing the third captured value.
public class HomeFragmentDAdvice extends AroundClosure {

  public HomeFragmentDAdvice(Object[] args) {
    super(args);
  }
  @Override
  public Object run(Object[] args) {
    Object[] ensureValue=this.state;
      // State order is fragment, entity, boxed value and then the join point. The third value is
      // unboxed by Conversions.intValue before the call.
      HomeFragment.addCourseAdvice((HomeFragment ) ensureValue[0], (MultiItemEntity)ensureValue[1], org.aspectj.runtime.internal.Conversions.intValue(ensureValue[2]), (JoinPoint)ensureValue[3]);
      return null;
     
  }
}
