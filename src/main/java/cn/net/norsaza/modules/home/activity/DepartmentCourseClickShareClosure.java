/*
 * Carries the activity and join point for the around advice on clickShare. run ignores its
 * parameters, calls the static doClickShare with the stored pair and returns null.
 */
package cn.net.norsaza.modules.home.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DepartmentCourseClickShareClosure extends AroundClosure {

    public DepartmentCourseClickShareClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public java.lang.Object run(Object[] parameters){
        Object[] state = this.state;
        DepartmentCourseActivity ajc$target = (DepartmentCourseActivity) state[0];
        JoinPoint thisJoinPoint = (JoinPoint) state[1];

        DepartmentCourseActivity.doClickShare(ajc$target,thisJoinPoint);
        return null;

    }
}
