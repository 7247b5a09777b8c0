/*
 * Lets around advice resume a delete request: run calls MessageActivity.requestDeleteItem with the
 * activity, String, unboxed int and join point from state, so state needs those four entries in
 * that order.
 */
package cn.net.norsaza.modules.message.activity;

public class MessageActivityClosure4 extends org.aspectj.runtime.internal.AroundClosure {

    public MessageActivityClosure4(Object[] rgAV) {
        super(rgAV);
    }

    @Override
    public Object run(Object[] s) {
        Object[] closureState = state;
        MessageActivity.requestDeleteItem((MessageActivity) closureState[0],  (String) closureState[1]  ,  org.aspectj.runtime.internal.Conversions.intValue(closureState[2]) ,  (org.aspectj.lang.JoinPoint) closureState[3]);
        return null;
    }

}
