/*
 * An AspectJ AroundClosure whose run ignores its arguments and calls
 * SocietyOfficeActivity.invokeSave with the activity and JoinPoint from state slots 0 and 1,
 * returning null.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SocietyOfficeSaveInvoker extends AroundClosure {

    public SocietyOfficeSaveInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        SocietyOfficeActivity.invokeSave((SocietyOfficeActivity) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }
}
