/*
 * AspectJ around closure whose run passes the captured activity, an int and the join point on to
 * WrongTopicsActivity.uploadGroupExpandAdvice.
 */
package cn.net.norsaza.modules.classfy.activity;

public class WrongTopicsActivityInvokerX extends org.aspectj.runtime.internal.AroundClosure{

    public WrongTopicsActivityInvokerX(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArr = this.state;
        // State order is activity, boxed int, join point; Conversions.intValue unboxes the int
        // before the call.
        WrongTopicsActivity.uploadGroupExpandAdvice((WrongTopicsActivity) objArr[0], org.aspectj.runtime.internal.Conversions.intValue(objArr[1]), (org.aspectj.lang.JoinPoint) objArr[2]);
        return null;
    }
}
