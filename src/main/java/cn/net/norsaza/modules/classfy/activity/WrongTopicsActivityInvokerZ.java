/*
 * AspectJ around closure whose run passes the captured activity and join point on to
 * WrongTopicsActivity.adviseNotMasterClick.
 */
package cn.net.norsaza.modules.classfy.activity;

public class WrongTopicsActivityInvokerZ extends org.aspectj.runtime.internal.AroundClosure{

    public WrongTopicsActivityInvokerZ(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The argument is ignored; state keeps the constructor's order of activity, then join
        // point.
        Object[] objArr = this.state;
        WrongTopicsActivity.adviseNotMasterClick((WrongTopicsActivity) objArr[0], (org.aspectj.lang.JoinPoint) objArr[1]);
        return null;
    }
}
