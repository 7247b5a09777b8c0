/*
 * An AspectJ around-advice closure. run() ignores its argument and proceeds into
 * ResearchFundActivity.showDeleteConfirm with the activity, clicked view and join point held in
 * state slots 0 to 2.
 */
package com.daldaro.basefeature.modules.personalinfo.editbackground;

import android.view.View;

public class ResearchFundViewAClosure extends org.aspectj.runtime.internal.AroundClosure
{
    public ResearchFundViewAClosure(Object[] args)
    {
        super(args);
    }

    @Override
    public Object run(Object[] args)
    {
        Object[] objs = this.state;
        ResearchFundActivity.showDeleteConfirm((ResearchFundActivity) objs[0], (View)objs[1], (org.aspectj.lang.JoinPoint)objs[2]);
        return null;
    }
}
