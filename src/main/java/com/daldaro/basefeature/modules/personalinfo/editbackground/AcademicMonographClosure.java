/*
 * An AspectJ around-advice closure. When the advice proceeds, run() ignores its argument and calls
 * AcademicMonographActivity.showDeleteConfirm with the activity, view and join point stored in
 * state at construction.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

import android.view.View;

public class AcademicMonographClosure extends org.aspectj.runtime.internal.AroundClosure
{
    public AcademicMonographClosure(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] ajc$this_array = this.state;
        AcademicMonographActivity.showDeleteConfirm((AcademicMonographActivity) ajc$this_array[0], (View)ajc$this_array[1], (org.aspectj.lang.JoinPoint)ajc$this_array[2]);
        return null;
    }
}
