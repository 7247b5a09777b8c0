/*
 * Lets around advice resume leaving edit mode: run ignores its argument and calls
 * DiscussActivity.doExitEditMode with the activity and join point held in state.
 */
package cn.net.norsaza.modules.message.activity;

public class DiscussActivityClosure4 extends org.aspectj.runtime.internal.AroundClosure {

    public DiscussActivityClosure4(Object[] rgAV) {
        super(rgAV);
    }

    @Override
    public Object run(Object[] s) {
        Object[] closureState = state;
        DiscussActivity.doExitEditMode((DiscussActivity) closureState[0],  (org.aspectj.lang.JoinPoint) closureState[1]);
        return null;
    }

}
