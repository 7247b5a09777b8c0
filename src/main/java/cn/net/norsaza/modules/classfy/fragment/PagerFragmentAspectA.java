/*
 * AspectJ around-advice closure whose run unpacks its captured state and calls
 * PagerFragment.openRecommendTopic, returning null; the array passed to run is not used.
 */
package cn.net.norsaza.modules.classfy.fragment;

import cn.net.norsaza.modules.entity.TopicRecommendData;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class PagerFragmentAspectA extends AroundClosure {
    public PagerFragmentAspectA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slots 2 and 3 hold boxed ints unboxed by Conversions.intValue, and the join point comes
        // last in slot 4.
        PagerFragment.openRecommendTopic((PagerFragment) state[0], (TopicRecommendData) state[1], Conversions.intValue(state[2]), Conversions.intValue(state[3]), (JoinPoint) state[4]);
        return null;
    }
}
