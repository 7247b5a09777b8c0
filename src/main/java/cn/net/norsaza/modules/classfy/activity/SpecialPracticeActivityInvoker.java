/*
 * AspectJ around closure whose run passes the captured activity, an int and the join point on to
 * SpecialPracticeActivity.uploadGroupExpandAdvice.
 */
package cn.net.norsaza.modules.classfy.activity;

public class SpecialPracticeActivityInvoker extends org.aspectj.runtime.internal.AroundClosure{

    public SpecialPracticeActivityInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] objArr = this.state;
        // State order is activity, boxed int, join point; the int is unboxed with
        // Conversions.intValue.
        SpecialPracticeActivity.uploadGroupExpandAdvice((SpecialPracticeActivity) objArr[0], org.aspectj.runtime.internal.Conversions.intValue(objArr[1]), (org.aspectj.lang.JoinPoint) objArr[2]);
        return null;
    }
}
