/*
 * An AspectJ AroundClosure that forwards a two-entry state, the activity and the join point, to
 * SearchActivity.trackSearchEtClick, and returns null.
 */
package cn.net.norsaza.modules.search;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SearchActivityClosureC extends AroundClosure {
  public SearchActivityClosureC(Object[] args) {
    super(args);
  }

  @Override
  public Object run(Object[] args) {
    Object[] state = this.state;
    // Index 0 must be the SearchActivity and index 1 the JoinPoint.
    SearchActivity.trackSearchEtClick((SearchActivity)state[0],(JoinPoint)state[1]);
    return null;
  }
}
