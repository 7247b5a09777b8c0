/*
 * Same closure shape as ReplyInvokerA but resumes ReplyActivity.secondAdvisedBody; state must hold
 * the activity at index 0 and the join point at index 1, and run returns null.
 */
package cn.net.norsaza.modules.reply;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplyInvokerB extends AroundClosure {
    public ReplyInvokerB(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReplyActivity.secondAdvisedBody((ReplyActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
