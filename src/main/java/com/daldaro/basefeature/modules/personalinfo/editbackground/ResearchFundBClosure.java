/*
 * An AspectJ around-advice closure. run() proceeds into
 * ResearchFundActivity.applyProjectNumberLimit with the activity and join point from state slots 0
 * and 1.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

public class ResearchFundBClosure extends org.aspectj.runtime.internal.AroundClosure
{
    public ResearchFundBClosure(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] objs = this.state;
        ResearchFundActivity.applyProjectNumberLimit((ResearchFundActivity) objs[0], (org.aspectj.lang.JoinPoint)objs[1]);
        return null;
    }
}
