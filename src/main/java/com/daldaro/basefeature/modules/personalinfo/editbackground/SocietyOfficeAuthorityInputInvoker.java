/*
 * An AspectJ AroundClosure whose run ignores its arguments and calls
 * SocietyOfficeActivity.openAuthorityInput with the activity and JoinPoint held in state slots 0
 * and 1, returning null.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SocietyOfficeAuthorityInputInvoker extends AroundClosure {

    public SocietyOfficeAuthorityInputInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        SocietyOfficeActivity.openAuthorityInput((SocietyOfficeActivity) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }

}
