/*
 * Wraps EditResumeActivity.showClinicalStarttimePicker as an around-closure: run passes state[0]
 * as the activity and state[1] as the JoinPoint, ignores its arguments and returns null.
 */
package com.daldaro.basefeature.modules.personalinfo.personalcenter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShowClinicalStarttimePickerInvoker extends AroundClosure{
    public ShowClinicalStarttimePickerInvoker(Object[] aArgs) {
        super(aArgs);
    }

    @Override
    public Object run(Object[] aArgs) {
        EditResumeActivity.showClinicalStarttimePicker((EditResumeActivity)this.state[0], (JoinPoint)this.state[1]);
        return null;
    }
}
