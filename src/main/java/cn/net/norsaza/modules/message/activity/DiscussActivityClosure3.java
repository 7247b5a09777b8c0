/*
 * Lets around advice resume entering edit mode: run ignores its argument and calls
 * DiscussActivity.doEnterEditMode with the activity and join point held in state.
 */
package cn.net.norsaza.modules.message.activity;

public class DiscussActivityClosure3 extends org.aspectj.runtime.internal.AroundClosure {

    public DiscussActivityClosure3(Object[] rgAV) {
        super(rgAV);
    }

    @Override
    public Object run(Object[] s) {
        Object[] closureState = state;
        DiscussActivity.doEnterEditMode((DiscussActivity) closureState[0],  (org.aspectj.lang.JoinPoint) closureState[1]);
        return null;
    }

}
