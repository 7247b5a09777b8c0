/*
 * An AspectJ around-advice closure. run() ignores its argument and proceeds into
 * PatentForInventionActivity.showPatentNameDialog with the activity and join point held in state
 * slots 0 and 1.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

public class PatentForInventionAClosure extends org.aspectj.runtime.internal.AroundClosure
{
    public PatentForInventionAClosure(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] ajc$this_array = this.state;
        PatentForInventionActivity.showPatentNameDialog((PatentForInventionActivity) ajc$this_array[0], (org.aspectj.lang.JoinPoint)ajc$this_array[1]);
        return null;
    }
}
