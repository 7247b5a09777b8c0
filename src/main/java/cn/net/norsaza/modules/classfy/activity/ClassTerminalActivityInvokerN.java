/*
 * AspectJ around closure whose run passes the captured activity, a String, an int and the join
 * point on to ClassTerminalActivity.adviseReplyRequested.
 */
package cn.net.norsaza.modules.classfy.activity;

public class ClassTerminalActivityInvokerN extends org.aspectj.runtime.internal.AroundClosure{

    public ClassTerminalActivityInvokerN(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArr = this.state;
        // State order is activity, String, boxed int, join point; Conversions.intValue unboxes the
        // third.
        ClassTerminalActivity.adviseReplyRequested((ClassTerminalActivity) objArr[0], (String) objArr[1], org.aspectj.runtime.internal.Conversions.intValue(objArr[2]), (org.aspectj.lang.JoinPoint) objArr[3]);
        return null;
    }
}
