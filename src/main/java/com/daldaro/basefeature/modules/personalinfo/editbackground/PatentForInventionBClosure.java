/*
 * An AspectJ around-advice closure. run() ignores its argument and proceeds into
 * PatentForInventionActivity.showPatentNumberDialog with the activity and join point held in state
 * slots 0 and 1.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

public class PatentForInventionBClosure extends org.aspectj.runtime.internal.AroundClosure
{
    public PatentForInventionBClosure(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] ajc$this_array = this.state;
        PatentForInventionActivity.showPatentNumberDialog((PatentForInventionActivity) ajc$this_array[0], (org.aspectj.lang.JoinPoint)ajc$this_array[1]);
        return null;
    }
}
