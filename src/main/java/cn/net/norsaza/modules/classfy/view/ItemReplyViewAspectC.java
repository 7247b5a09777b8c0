/*
 * AspectJ around-advice closure whose run calls ItemReplyView.classRootViewClickBody with its
 * captured state, ignoring its own argument and returning null.
 */
package cn.net.norsaza.modules.classfy.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemReplyViewAspectC extends AroundClosure {
    public ItemReplyViewAspectC(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is view, Bundle, then join point, with no String slot.
        ItemReplyView.classRootViewClickBody((ItemReplyView) state[0], (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
