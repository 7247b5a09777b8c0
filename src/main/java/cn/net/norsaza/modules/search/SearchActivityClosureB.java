/*
 * An AspectJ AroundClosure that forwards its stored state to SearchActivity.trackHistoryClick as
 * activity, int, String and join point, and returns null.
 */
package cn.net.norsaza.modules.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class SearchActivityClosureB extends AroundClosure {
  public SearchActivityClosureB(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // The state must hold four entries in this order. The casts throw if a different layout is
    // passed to the constructor.
    SearchActivity.trackHistoryClick((SearchActivity)state[0],Conversions.intValue(state[1]),(String)state[2],(JoinPoint)state[3]);
    return null;
  }
}
