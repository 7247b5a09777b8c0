/*
 * An AspectJ AroundClosure whose run ignores its arguments and calls the imported
 * WorkExperienceActivity.openEndTimePicker with the activity and JoinPoint from state slots 0 and
 * 1, returning null; the constructor's array becomes that state.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

import cn.net.norsaza.modules.personalcenter.editinformation.WorkExperienceActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkExperienceEndTimeInvoker extends AroundClosure {

    public WorkExperienceEndTimeInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        WorkExperienceActivity.openEndTimePicker((WorkExperienceActivity) closureState[0], (JoinPoint) closureState[1]);
        return null;
    }

}
