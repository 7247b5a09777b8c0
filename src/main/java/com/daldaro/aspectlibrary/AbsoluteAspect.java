/*
 * Sends click and slide events from methods marked with ClickTrack or SlideTrack to a
 * site-specific AbstractAcquire. Each advice reads the site id stored in AspectLibApp, builds a
 * fresh acquirer for ids 6, 9, 15 or 19, and calls its click or slide method. The chosen acquirer
 * lives in one field that both advices share, so nothing is recorded until the site id matches one
 * of those cases.
 */
package com.daldaro.aspectlibrary;

import android.util.Log;

import com.daldaro.aspectlibrary.acquire.AbstractAcquire;
import com.daldaro.aspectlibrary.acquire.AllinAcquire;
import com.daldaro.aspectlibrary.acquire.MedplusAcquire;
import com.daldaro.aspectlibrary.acquire.TocuredtAcquire;
import com.daldaro.aspectlibrary.acquire.NorsazaAcquire;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.SlideTrack;
import com.daldaro.aspectlibrary.util.Util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class AbsoluteAspect {

    /**
     * The single instance that woven code reaches through aspectOf() (ajc generates this member;
     * the hand-woven call sites need it written out).
     */
    private static final AbsoluteAspect INSTANCE = new AbsoluteAspect();

    public static AbsoluteAspect aspectOf() {
        return INSTANCE;
    }

    private static final String TAG = "AbsoluteAspect";

    /**
     * Reassigned on each matching event. For a site id with no case, the previous value stays, so
     * the acquirer last chosen by either advice handles the event. It remains null until some id
     * matches.
     */
    private AbstractAcquire acquireInterface;
    @After(value = "execution(@com.daldaro.aspectlibrary.annotation.ClickTrack * *(..)) && @annotation(clickTrack)")
    public void checkClick(final ProceedingJoinPoint joinPoint, ClickTrack clickTrack) throws Throwable {
        Log.d(TAG,"siteID----:" + AspectLibApp.getmVisitSiteId());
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
            case 19:
                acquireInterface = new TocuredtAcquire();
                break;
        }
        // The field is null only when no tracked call has yet seen a site id of 6, 9, 15 or 19,
        // and the event is then dropped.
        if (acquireInterface != null) {
            acquireInterface.click(joinPoint, clickTrack);
        }
    }

    @After(value = "(execution(@com.daldaro.aspectlibrary.annotation.SlideTrack * *(..)) && @annotation(slideTrack))")
    public void checkSlide(final JoinPoint joinPoint, SlideTrack slideTrack) {
        Util.i(TAG,"siteID----:" + AspectLibApp.getmVisitSiteId());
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
            case 19:
                acquireInterface = new TocuredtAcquire();
                break;
        }
        if (acquireInterface != null) {
            acquireInterface.slide(joinPoint, slideTrack);
        }
    }
}
