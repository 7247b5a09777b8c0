/*
 * An AspectJ around-advice closure. run() ignores its argument and proceeds into
 * PatentForInventionActivity.showCountryPicker with the activity and join point from state slots 0
 * and 1.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

public class PatentForInventionDClosure extends org.aspectj.runtime.internal.AroundClosure
{
    public PatentForInventionDClosure(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] objs = this.state;
        PatentForInventionActivity.showCountryPicker((PatentForInventionActivity) objs[0], (org.aspectj.lang.JoinPoint)objs[1]);
        return null;
    }
}
