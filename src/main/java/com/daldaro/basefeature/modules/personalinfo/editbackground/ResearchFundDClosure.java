/*
 * An AspectJ around-advice closure. run() proceeds into ResearchFundActivity.submitFromAspect with
 * the activity and join point from state slots 0 and 1.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

public class ResearchFundDClosure extends org.aspectj.runtime.internal.AroundClosure
{
    public ResearchFundDClosure(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] objs = this.state;
        ResearchFundActivity.submitFromAspect((ResearchFundActivity) objs[0], (org.aspectj.lang.JoinPoint)objs[1]);
        return null;
    }
}
