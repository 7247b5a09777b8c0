/*
 * AspectJ around closure whose run passes the captured activity, a PopupWindow, an int and the
 * join point on to TopicActivity.closeCardWindowAdvice.
 */
package cn.net.norsaza.modules.classfy.activity;

import android.widget.PopupWindow;

public class TopicActivityPopupInvoker extends org.aspectj.runtime.internal.AroundClosure{

    public TopicActivityPopupInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArr = this.state;
        // State order is activity, PopupWindow, boxed int, join point; the int is unboxed with
        // Conversions.intValue.
        TopicActivity.closeCardWindowAdvice((TopicActivity) objArr[0], (PopupWindow) objArr[1], org.aspectj.runtime.internal.Conversions.intValue(objArr[2]), (org.aspectj.lang.JoinPoint) objArr[3]);
        return null;
    }
}
