/*
 * Base for one link in a permission-check chain: it holds an enabled flag, a target used for the
 * context, and a next link, and leaves the check itself and the pass or reject reports to
 * subclasses. Callers enter through invalidatePreviously, and a subclass decides how that reaches
 * invalidate.
 */
package com.daldaro.aspectlibrary.authority.invalidator;

import android.content.Context;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.exception.AuthorityException;
import com.daldaro.aspectlibrary.authority.interact.InteractInterface;
import com.daldaro.aspectlibrary.util.ObjectsCompat;

public abstract class Invalidator {
    protected InteractInterface target;

    protected Invalidator nextInvalidator;

    protected boolean isValid = true;

    public boolean isValid(){
        return isValid;
    }

    /**
     * An overriding isValid() wins over the field: when the two differ the field is overwritten,
     * so a value from setEffectivness can be replaced here.
     */
    public final int code(){
        if (isValid() != isValid){
            isValid = isValid();
        }
        return isValid ? 1 : 0;
    }

    public final Context getContext(){
        // Prefers the target's context; with no target, or a target returning null, it falls back
        // to AspectLibApp.getContext(), passed through ObjectsCompat.requireNonNull.
        Context context = target != null &&target.getAuthorityContext() != null ? target.getAuthorityContext() : ObjectsCompat.requireNonNull(AspectLibApp.getContext(), "AspectLibApp.getContext() == null");
        return context;
    }

    public void setTarget(InteractInterface target){
        this.target = target;
    }

    public void setEffectivness(boolean isEffective){
        this.isValid = isEffective;
    }

    /** @param operate 操作
     * @param callingPackage 调用包名
     * @param isPassive true-被动通行, false-主动通行; */
    public void invalidatePreviously(Operate operate, String callingPackage, boolean isPassive){
        // Passes a null next invalidator, so a subclass reports a skipped check through this
        // invalidator's own callbacks.
        invalidatePreviously(operate, callingPackage, null, isPassive);
    }

    /** @param operate 操作
     * @param callingPackage 调用包名
     * @param nextInvalidator 下一个校验器;
     * @param isPassive true-被动通行, false-主动通行; */
    public abstract void invalidatePreviously(Operate operate, String callingPackage, Invalidator nextInvalidator, boolean isPassive);

    protected abstract void invalidate(Operate operate, String callingPackage, boolean isPassive);

    public abstract void onAuthorityPassed(Operate operate, String callingPackage);

    public abstract void onPassiveAuthorityPassed(Operate operate, String callingPackage);

    public abstract void onAuthorityRejected(int code, AuthorityException exception);

    public void setNextInvalidator(Invalidator invalidator){
        this.nextInvalidator = invalidator;
    }

    /** 校验完成并通过, 等待展示提示信息前的回调; <br>
     * 可以在这里进行提示窗口展示; */
    protected void onBeforeTip(){
        /*do nothing*/
    }

    /** 取消弹框的回调; */
    protected void onCancelTip(){
        /*do nothing*/
    }

}
