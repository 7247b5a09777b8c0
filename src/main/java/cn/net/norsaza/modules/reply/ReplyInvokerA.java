/*
 * Around-closure for ReplyActivity: run ignores its argument, calls ReplyActivity.advisedBody with
 * the activity in state[0] and the join point in state[1], and returns null.
 */
package cn.net.norsaza.modules.reply;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ReplyInvokerA extends AroundClosure {
    public ReplyInvokerA(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReplyActivity.advisedBody((ReplyActivity) state[0], (JoinPoint) state[1]);
        return null;
    }
}
