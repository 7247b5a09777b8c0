/*
 * AspectJ around closure whose run passes the captured activity and join point on to
 * ClassTerminalActivity.adviseCloseRequested.
 */
package cn.net.norsaza.modules.classfy.activity;

public class ClassTerminalActivityInvokerK extends org.aspectj.runtime.internal.AroundClosure{

    public ClassTerminalActivityInvokerK(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The closure ignores run's argument and reads state, which the constructor filled in the
        // order activity, join point.
        Object[] objArr = this.state;
        ClassTerminalActivity.adviseCloseRequested((ClassTerminalActivity) objArr[0], (org.aspectj.lang.JoinPoint) objArr[1]);
        return null;
    }
}
