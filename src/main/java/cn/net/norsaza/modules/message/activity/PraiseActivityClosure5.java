/*
 * Lets around advice resume a delete: run ignores its argument and calls PraiseActivity.deleteBody
 * with the activity, String and join point from state, in that order.
 */
package cn.net.norsaza.modules.message.activity;

public class PraiseActivityClosure5 extends org.aspectj.runtime.internal.AroundClosure {

    public PraiseActivityClosure5(Object[] rgAV) {
        super(rgAV);
    }

    @Override
    public Object run(Object[] s) {
        Object[] closureState = state;
        PraiseActivity.deleteBody((PraiseActivity) closureState[0],  (String) closureState[1] ,  (org.aspectj.lang.JoinPoint) closureState[2]);
        return null;
    }

}
