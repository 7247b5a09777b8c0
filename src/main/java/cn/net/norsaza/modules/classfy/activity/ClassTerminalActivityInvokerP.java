/*
 * AspectJ around closure whose run passes the captured activity and join point on to
 * ClassTerminalActivity.adviseOnDownload.
 */
package cn.net.norsaza.modules.classfy.activity;

public class ClassTerminalActivityInvokerP extends org.aspectj.runtime.internal.AroundClosure{

    public ClassTerminalActivityInvokerP(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The argument is ignored; state keeps the constructor's order of activity, then join
        // point.
        Object[] objArr = this.state;
        ClassTerminalActivity.adviseOnDownload((ClassTerminalActivity) objArr[0], (org.aspectj.lang.JoinPoint) objArr[1]);
        return null;
    }
}
