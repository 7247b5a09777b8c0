/*
 * AspectJ around-advice closure whose run calls ItemReplyView.classGoToPraiseBody with the
 * captured view and join point, ignoring its own argument and returning null.
 */
package cn.net.norsaza.modules.classfy.view;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemReplyViewAspectA extends AroundClosure {
    public ItemReplyViewAspectA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // State must hold the view, then the join point.
        ItemReplyView.classGoToPraiseBody((ItemReplyView) state[0], (JoinPoint) state[1]);
        return null;
    }
}
