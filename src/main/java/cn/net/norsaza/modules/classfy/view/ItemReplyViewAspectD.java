/*
 * AspectJ around-advice closure whose run calls ItemReplyView.gotoReplyBody with its captured
 * state, ignoring its own argument and returning null.
 */
package cn.net.norsaza.modules.classfy.view;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ItemReplyViewAspectD extends AroundClosure {
    public ItemReplyViewAspectD(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The state order is view, Bundle, String, then join point.
        ItemReplyView.gotoReplyBody((ItemReplyView) state[0], (Bundle) state[1], (String) state[2], (JoinPoint) state[3]);
        return null;
    }
}
