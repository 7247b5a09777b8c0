/*
 * Lets around advice resume a delete: run ignores its argument and calls DiscussActivity.doDelete
 * with the activity, String and join point from state, in that order.
 */
package cn.net.norsaza.modules.message.activity;

public class DiscussActivityClosure5 extends org.aspectj.runtime.internal.AroundClosure {

    public DiscussActivityClosure5(Object[] rgAV) {
        super(rgAV);
    }

    @Override
    public Object run(Object[] s) {
        Object[] closureState = state;
        DiscussActivity.doDelete((DiscussActivity) closureState[0],  (String) closureState[1] ,  (org.aspectj.lang.JoinPoint) closureState[2]);
        return null;
    }

}
