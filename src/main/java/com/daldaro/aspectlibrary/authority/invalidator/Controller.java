/*
 * Base for a controller that owns a chain of invalidators and can be linked to a next controller.
 * The subclass builds its invalidators in assemblyInvalidator, which both constructors run. invoke
 * then checks the configuration with checkLegality and hands the operate to getFirstInvalidator,
 * whose results reach the AuthorityCheckResultCallback. target and nextController are only stored
 * here; a subclass's updateController is where they reach the invalidators.
 */
package com.daldaro.aspectlibrary.authority.invalidator;

import com.daldaro.aspectlibrary.authority.entity.Operate;
import com.daldaro.aspectlibrary.authority.exception.AuthorityException;
import com.daldaro.aspectlibrary.authority.interact.InteractInterface;

public abstract class Controller<I extends Invalidator> {
    protected AuthorityCheckResultCallback<I> callback;
    protected InteractInterface target;
    protected Controller nextController;

    /**
     * assemblyInvalidator runs here, before subclass field initializers and before callback is
     * set, so the invalidators it builds must read callback only later.
     */
    public Controller(){
        assemblyInvalidator();
    }

    public Controller(AuthorityCheckResultCallback<I> callback){
        assemblyInvalidator();
        this.callback = callback;
    }

    /** 组装校验器; */
    protected abstract void assemblyInvalidator();

    /** 检测合法性; */
    protected abstract void checkLegality();

    public void setNextController(Controller controller){
        this.nextController = controller;
    }

    public Controller getNextController(){
        return nextController;
    }

    public void setAuthorityCheckResultCallback(AuthorityCheckResultCallback<I> callback){
        this.callback = callback;
    }

    public void setTarget(InteractInterface target){
        this.target = target;
    }

    protected abstract boolean isValid();

    public int code(){
        return isValid() ? 1 : 0;
    }

    /** 更新 */
    public abstract void updateController();

    /**
     * checkLegality may throw before any invalidator runs; a null first invalidator means no check
     * and no callback at all.
     */
    public void invoke(Operate operate, String callingPackage, boolean isPassive){
        checkLegality();
        Invalidator firstInvalidator = getFirstInvalidator();
        if (null != firstInvalidator){
            firstInvalidator.invalidatePreviously(operate, callingPackage, isPassive);
        }
    }

    /** 授权检验结果回调; */
    public interface AuthorityCheckResultCallback<I extends Invalidator>{
        /** 允许通过 */
        void authorize(I invalidator, Operate operate, String callPackage, boolean isPassive);

        /** 拒绝通过 */
        void reject(I invalidator, int code, AuthorityException exception);

        /** 校验成功并确认合格, 等待展示成功后的弹框提示信息; */
        void onBeforeTip(I invalidator);

        /** 取消弹框的回调; */
        void onCancelTip(I invalidator);
    }

    public abstract Invalidator getFirstInvalidator();
}
