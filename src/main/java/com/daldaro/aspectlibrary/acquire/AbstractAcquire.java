/*
 * Defines the hooks an aspect calls for clicks, slides, page views, touches, page teardown and
 * page jumps, and leaves what each one records to subclasses. It also supplies the permission gate
 * that clicks share. invokeAuthority first initialises Settings.Util with the action source. It
 * then builds an AuthorityController whose execute step resumes the intercepted method, and
 * invokes it with the operation id and trigger name. Denials, tips and cancellations come back
 * through the controller's overridden callbacks.
 */
package com.daldaro.aspectlibrary.acquire;

import android.widget.Toast;

import com.daldaro.aspectlibrary.AspectLibApp;
import com.daldaro.aspectlibrary.annotation.BrowseTrack;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.SlideTrack;
import com.daldaro.aspectlibrary.authority.AuthorityController;
import com.daldaro.aspectlibrary.authority.cfg.Settings;
import com.daldaro.aspectlibrary.authority.exception.AuthorityException;
import com.daldaro.aspectlibrary.authority.interact.InteractCallback;
import com.daldaro.aspectlibrary.authority.interact.InteractInterface;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

public abstract class AbstractAcquire {

    /**
     * Takes a ProceedingJoinPoint because the implementation decides whether the intercepted
     * method runs at all, so it must call proceed itself.
     */
    public abstract void click(ProceedingJoinPoint proceedingJoinPoint,ClickTrack clickTrack) throws Throwable  ;

    public abstract void slide(JoinPoint joinPoint,SlideTrack slideTrack);


    public abstract void browse(JoinPoint joinPoint,BrowseTrack browseTrack);

    public abstract void touch(JoinPoint joinPoint) throws Throwable ;

    public abstract void destroy(JoinPoint joinPoint) ;

    public abstract void jump(JoinPoint joinPoint) ;

    /**
     * 拦截待处理
     * @param proceedingJoinPoint
     */
    protected void invokeAuthority(ProceedingJoinPoint proceedingJoinPoint,String actionSource,int operateId,String triggerName,final InteractInterface interact) throws Exception {

        // The action source is registered on every gated click, before the controller is built and
        // invoked.
        Settings.Util.init(actionSource);

        AuthorityController controlBuilder = new AuthorityController(interact) {
            @Override
            protected void execute() {
                try {
                    // This is the only path that runs the original method inside the gate. A
                    // Throwable from it is printed and not rethrown, so it never escapes execute.
                    proceedingJoinPoint.proceed();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }

            @Override
            protected void nonAuthorized(int operateId, AuthorityException ex) {
                super.nonAuthorized(operateId, ex);
                // The denial message appears as a toast only when AspectLibApp.isDebug() is true.
                // Otherwise only the superclass handling runs.
                if (AspectLibApp.isDebug())
                Toast.makeText(AspectLibApp.getContext(), ex.getMessage(), Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            protected void beforeTip() {
                // Tips reach the target only when it implements InteractCallback. A null handler
                // or a plain InteractInterface gets nothing.
                if (interact instanceof InteractCallback) {
                    ((InteractCallback) interact).onBeforeTip(operateId);
                }

            }

            @Override
            protected void cancelTip() {
                if (interact instanceof InteractCallback) {
                    ((InteractCallback) interact).onCancelTip(operateId);
                }
            }
        };

        controlBuilder.invoke(operateId,triggerName,false);
    }
}
