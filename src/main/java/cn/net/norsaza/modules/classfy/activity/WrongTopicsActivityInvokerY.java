/*
 * AspectJ around closure whose run passes the captured activity and join point on to
 * WrongTopicsActivity.adviseHasMasterClick.
 */
package cn.net.norsaza.modules.classfy.activity;

public class WrongTopicsActivityInvokerY extends org.aspectj.runtime.internal.AroundClosure{

    public WrongTopicsActivityInvokerY(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // The argument is ignored; state keeps the constructor's order of activity, then join
        // point.
        Object[] objArr = this.state;
        WrongTopicsActivity.adviseHasMasterClick((WrongTopicsActivity) objArr[0], (org.aspectj.lang.JoinPoint) objArr[1]);
        return null;
    }
}
