/*
 * Lets around advice resume the sign-read action: run ignores its argument and calls
 * DiscussActivity.doSignRead with the activity and join point held in state.
 */
package cn.net.norsaza.modules.message.activity;

public class DiscussActivityClosure1 extends org.aspectj.runtime.internal.AroundClosure {

    public DiscussActivityClosure1(Object[] rgAV) {
        super(rgAV);
    }

    @Override
    public Object run(Object[] s) {
        Object[] closureState = state;
        DiscussActivity.doSignRead((DiscussActivity) closureState[0],  (org.aspectj.lang.JoinPoint) closureState[1]);
        return null;
    }

}
