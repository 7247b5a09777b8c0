/*
 * AroundClosure for showDownloadConfirmDialog: run reads its state as the BaseActivity, two boxed
 * ints unboxed with Conversions.intValue, and the JoinPoint, calls the around body, and returns
 * null.
 */
package cn.net.norsaza.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BaseActivityIntArgsClosure extends AroundClosure {

    public BaseActivityIntArgsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BaseActivity.showDownloadConfirmDialogAroundBody(((BaseActivity) this.state[0]), Conversions.intValue(this.state[1]), Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
