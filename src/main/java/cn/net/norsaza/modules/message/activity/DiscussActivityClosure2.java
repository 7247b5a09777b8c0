/*
 * Lets around advice resume item deletion: run ignores its argument and calls
 * DiscussActivity.doDeleteItem with the activity and join point held in state.
 */
package cn.net.norsaza.modules.message.activity;

public class DiscussActivityClosure2 extends org.aspectj.runtime.internal.AroundClosure {

    public DiscussActivityClosure2(Object[] rgAV) {
        super(rgAV);
    }

    @Override
    public Object run(Object[] s) {
        Object[] closureState = state;
        DiscussActivity.doDeleteItem((DiscussActivity) closureState[0],  (org.aspectj.lang.JoinPoint) closureState[1]);
        return null;
    }

}
