/*
 * Tracks touches, screen jumps and fragment teardown across the app. It advises dispatchTouchEvent
 * on every Activity subtype, the startActivity family on BaseActivity and BaseFragment subtypes,
 * and BaseFragment.onDestroyView. Each advice runs after the advised method, reads the site id
 * from AspectLibApp, builds a new acquirer for ids 6, 9 or 15, and passes the join point to its
 * touch, jump or destroy method. The three advices share one acquirer field, and aspectOf hands
 * woven code the same instance.
 */
package com.daldaro.aspectlibrary;

import com.daldaro.aspectlibrary.acquire.AbstractAcquire;
import com.daldaro.aspectlibrary.acquire.AllinAcquire;
import com.daldaro.aspectlibrary.acquire.MedplusAcquire;
import com.daldaro.aspectlibrary.acquire.NorsazaAcquire;
import com.daldaro.aspectlibrary.util.Util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class GlobalAspect {

    /**
     * The single instance that woven code reaches through aspectOf() (ajc generates this member;
     * the hand-woven call sites need it written out).
     */
    private static final GlobalAspect INSTANCE = new GlobalAspect();

    public static GlobalAspect aspectOf() {
        return INSTANCE;
    }

    private static final String TAG = "GlobalTouchAspect";

    /**
     * All three advices share this field. An id outside 6, 9 and 15 leaves the acquirer last
     * chosen by any of them in place, or null if none has matched yet.
     */
    AbstractAcquire acquireInterface;

    /**
     * Runs after every dispatchTouchEvent on any Activity subtype, so while the id matches, a new
     * acquirer object is allocated for each dispatched event.
     */
    @After(value = "(execution(* android.app.Activity+.dispatchTouchEvent(..))) ")
    public void onTouch(final JoinPoint joinPoint) throws Throwable {
        Util.i(TAG, "siteID----:" + AspectLibApp.getmVisitSiteId());
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                acquireInterface = new AllinAcquire();
                break;
            case 9:
                acquireInterface = new MedplusAcquire();
                break;
            case 15:
                acquireInterface = new NorsazaAcquire();
                break;
        }
        if (acquireInterface != null) {
            acquireInterface.touch(joinPoint);
        }
    }

    /**
     * Only executions of these methods on the listed base types are reported. An activity started
     * through any other call is not passed to jump.
     */
    @After(value = "(execution(* com.daldaro.aspectlibrary.BaseActivity+.startActivity(..))||"
            + "execution(* com.daldaro.aspectlibrary.BaseActivity+.startActivityForResult(..))||"
            + "execution(* com.daldaro.aspectlibrary.BaseActivity+.startActivityFromChild(..))||"
            + "execution(* com.daldaro.aspectlibrary.BaseFragment+.startActivity(..))||"
            + "execution(* com.daldaro.aspectlibrary.BaseFragment+.startActivityForResult(..)))")
    public void startJump(final JoinPoint joinPoint) {
        Util.i(TAG, "siteID----:" + AspectLibApp.getmVisitSiteId());
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                acquireInterface = new AllinAcquire();
                break;
            case 9:
                acquireInterface = new MedplusAcquire();
                break;
            case 15:
                acquireInterface = new NorsazaAcquire();
                break;
        }
        if (acquireInterface != null) {
            acquireInterface.jump(joinPoint);
        }
    }

    /**
     * Runs after the fragment's view is torn down, not when the fragment itself is destroyed.
     */
    @After("execution(* com.daldaro.aspectlibrary.BaseFragment+.onDestroyView(..))")
    public void destroy(final JoinPoint joinPoint) {
        Util.i(TAG, "siteID----:" + AspectLibApp.getmVisitSiteId());
        switch (AspectLibApp.getmVisitSiteId()) {
            case 6:
                acquireInterface = new AllinAcquire();
                break;
            case 9:
                acquireInterface = new MedplusAcquire();
                break;
            case 15:
                acquireInterface = new NorsazaAcquire();
                break;
        }
        if (acquireInterface != null) {
            acquireInterface.destroy(joinPoint);
        }
    }
}
