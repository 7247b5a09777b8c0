/*
 * Lets around advice resume opening the praise screen: run ignores its argument and calls
 * MessageActivity.openPraiseActivity with the activity and join point held in state.
 */
package cn.net.norsaza.modules.message.activity;

public class MessageActivityClosure2 extends org.aspectj.runtime.internal.AroundClosure {

    public MessageActivityClosure2(Object[] rgAV) {
        super(rgAV);
    }

    @Override
    public Object run(Object[] s) {
        Object[] closureState = state;
        MessageActivity.openPraiseActivity((MessageActivity) closureState[0],  (org.aspectj.lang.JoinPoint) closureState[1]);
        return null;
    }

}
