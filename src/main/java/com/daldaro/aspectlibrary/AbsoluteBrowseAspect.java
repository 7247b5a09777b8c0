/*
 * After each execution of a method annotated with BrowseTrack, passes the join point to the browse
 * method of a site-specific acquirer chosen from the site id in AspectLibApp. Only ids 6, 9 and 15
 * select an acquirer here. Any other id reuses whatever this aspect chose before, or records
 * nothing while the field is still null.
 */
package com.daldaro.aspectlibrary;

import com.daldaro.aspectlibrary.acquire.AbstractAcquire;
import com.daldaro.aspectlibrary.acquire.AllinAcquire;
import com.daldaro.aspectlibrary.acquire.MedplusAcquire;
import com.daldaro.aspectlibrary.acquire.NorsazaAcquire;
import com.daldaro.aspectlibrary.annotation.BrowseTrack;
import com.daldaro.aspectlibrary.util.Util;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class AbsoluteBrowseAspect {

    private static final String TAG = "TrackAspect";

    /**
     * This field is separate from the one in AbsoluteAspect, so the two aspects can hold different
     * acquirers for the same site id.
     */
    AbstractAcquire acquireInterface;

    @After(value = "(execution(@com.daldaro.aspectlibrary.annotation.BrowseTrack * *(..)) && @annotation(browseTrack))")
    public void checkBrowse(final JoinPoint joinPoint, BrowseTrack browseTrack) {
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
            acquireInterface.browse(joinPoint, browseTrack);
        }
    }
}
