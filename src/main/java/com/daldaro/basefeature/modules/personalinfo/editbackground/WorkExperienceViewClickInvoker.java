/*
 * An AspectJ AroundClosure whose run ignores its arguments and calls the imported
 * WorkExperienceActivity.confirmDelete with the activity, View and JoinPoint from state slots 0, 1
 * and 2, returning null; the constructor's array must hold them in that order.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

import android.view.View;

import cn.net.norsaza.modules.personalcenter.editinformation.WorkExperienceActivity;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class WorkExperienceViewClickInvoker extends AroundClosure {

    public WorkExperienceViewClickInvoker(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] closureState = this.state;
        WorkExperienceActivity.confirmDelete((WorkExperienceActivity) closureState[0], (View) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }

}
