/*
 * Lets around advice resume entering edit mode: run ignores its argument and calls
 * PraiseActivity.clickToEditBody with the activity and join point held in state.
 */
package cn.net.norsaza.modules.message.activity;

public class PraiseActivityClosure3 extends org.aspectj.runtime.internal.AroundClosure {

    public PraiseActivityClosure3(Object[] rgAV) {
        super(rgAV);
    }

    @Override
    public Object run(Object[] s) {
        Object[] closureState = state;
        PraiseActivity.clickToEditBody((PraiseActivity) closureState[0],  (org.aspectj.lang.JoinPoint) closureState[1]);
        return null;
    }

}
