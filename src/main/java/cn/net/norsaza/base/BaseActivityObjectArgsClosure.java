/*
 * AroundClosure for downloadCourse: run passes its state to downloadCourseAroundBody as the
 * BaseActivity, an untyped object, an int unboxed by Conversions.intValue, and the JoinPoint, and
 * returns null.
 */
package cn.net.norsaza.base;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class BaseActivityObjectArgsClosure extends AroundClosure {

    public BaseActivityObjectArgsClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        BaseActivity.downloadCourseAroundBody((BaseActivity) this.state[0], this.state[1], Conversions.intValue(this.state[2]), (JoinPoint) this.state[3]);
        return null;
    }
}
