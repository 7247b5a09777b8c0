/*
 * Declares the data-collection actions that aspect advice calls. Each action receives the AspectJ
 * join point of the intercepted method, and the click, browse and slide actions also receive their
 * matching track annotation.
 */
package com.daldaro.aspectlibrary.acquire;

import com.daldaro.aspectlibrary.annotation.BrowseTrack;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.SlideTrack;

import org.aspectj.lang.JoinPoint;

/**
 * 采集的所有方法
 * 作用：采集的动作方法
 */

public interface AcquireInterface {

    public void click(JoinPoint joinPoint, ClickTrack clickTrack);

    public void jump(JoinPoint joinPoint);

    public void browse(JoinPoint joinPoint, BrowseTrack browseTrack);

    public void slide(JoinPoint joinPoint, SlideTrack slideTrack);

    /**
     * This is the only action declared to throw any Throwable, so whoever calls it must handle or
     * rethrow the exception.
     */
    public void touch(JoinPoint joinPoint) throws Throwable;

    public void destroy(JoinPoint joinPoint);
}
