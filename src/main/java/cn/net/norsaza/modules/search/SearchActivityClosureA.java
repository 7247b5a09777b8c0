/*
 * An AspectJ AroundClosure whose run unpacks the stored state array and calls
 * SearchActivity.trackHotSearchClick with the activity, an int, a String and the join point. It
 * always returns null.
 */
package cn.net.norsaza.modules.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchActivityClosureA extends AroundClosure {
  public SearchActivityClosureA(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state order is fixed: [0] activity, [1] boxed int (unboxed by Conversions.intValue), [2]
    // String, [3] JoinPoint.
    SearchActivity.trackHotSearchClick((SearchActivity)state[0],Conversions.intValue(state[1]),(String)state[2],(JoinPoint)state[3]);
    return null;
  }
}
