/*
 * Lets around advice resume cancelling edit mode: run ignores its argument and calls
 * PraiseActivity.cancelEditBody with the activity and join point held in state.
 */
package cn.net.norsaza.modules.message.activity;

public class PraiseActivityClosure4 extends org.aspectj.runtime.internal.AroundClosure {

    public PraiseActivityClosure4(Object[] rgAV) {
        super(rgAV);
    }

    @Override
    public Object run(Object[] s) {
        Object[] closureState = state;
        PraiseActivity.cancelEditBody((PraiseActivity) closureState[0],  (org.aspectj.lang.JoinPoint) closureState[1]);
        return null;
    }

}
