/*
 * Carries the activity and join point for the around advice on addCourseTop. run ignores its
 * parameters, passes the stored pair to the static doAddCourseTop and returns null.
 */
package cn.net.norsaza.modules.home.activity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DepartmentCourseAddCourseTopClosure extends AroundClosure {

    public DepartmentCourseAddCourseTopClosure(Object[] bindings) {
        super(bindings);
    }

    @Override
    public java.lang.Object run(Object[] parameters){
        Object[] state = this.state;
        DepartmentCourseActivity ajc$target = (DepartmentCourseActivity) state[0];
        JoinPoint thisJoinPoint = (JoinPoint) state[1];

        DepartmentCourseActivity.doAddCourseTop(ajc$target,thisJoinPoint);
        return null;

    }
}
