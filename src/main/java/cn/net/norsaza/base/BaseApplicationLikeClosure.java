/*
 * AroundClosure that gotoMessage hands to the click-tracking aspect; run casts its six state slots
 * (the BaseApplicationLike, Context, UMessage, two Strings and the JoinPoint) in the order
 * gotoMessage stores them, then calls gotoMessage_aroundBody0.
 */
package cn.net.norsaza.base;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class BaseApplicationLikeClosure extends AroundClosure {

    public BaseApplicationLikeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BaseApplicationLike.gotoMessage_aroundBody0((BaseApplicationLike) this.state[0],
                (Context) this.state[1], (UMessage) this.state[2], (String) this.state[3],
                (String) this.state[4], (JoinPoint) this.state[5]);
        return null;
    }
}
