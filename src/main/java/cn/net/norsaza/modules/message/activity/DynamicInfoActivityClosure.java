/*
 * Lets around advice resume item removal: run unboxes state[1] with Conversions.intValue and calls
 * DynamicInfoActivity.removeItem with the activity, that int and the join point, returning null.
 */
package cn.net.norsaza.modules.message.activity;

public class DynamicInfoActivityClosure extends org.aspectj.runtime.internal.AroundClosure {

    public DynamicInfoActivityClosure(Object[] rgAV) {
        super(rgAV);
    }

    @Override
    public Object run(Object[] s) {
        Object[] closureState = state;
        DynamicInfoActivity.removeItem((DynamicInfoActivity) closureState[0]  ,  org.aspectj.runtime.internal.Conversions.intValue(closureState[1]) ,  (org.aspectj.lang.JoinPoint) closureState[2]);
        return null;
    }

}
