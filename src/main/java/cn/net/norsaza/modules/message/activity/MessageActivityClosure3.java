/*
 * Lets around advice resume opening dynamic info: run ignores its argument and calls
 * MessageActivity.openDynamicInfoActivity with the activity and join point held in state.
 */
package cn.net.norsaza.modules.message.activity;

public class MessageActivityClosure3 extends org.aspectj.runtime.internal.AroundClosure {

    public MessageActivityClosure3(Object[] rgAV) {
        super(rgAV);
    }

    @Override
    public Object run(Object[] s) {
        Object[] closureState = state;
        MessageActivity.openDynamicInfoActivity((MessageActivity) closureState[0],  (org.aspectj.lang.JoinPoint) closureState[1]);
        return null;
    }

}
