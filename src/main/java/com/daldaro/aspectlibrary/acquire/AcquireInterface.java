package com.daldaro.aspectlibrary.acquire;

import com.daldaro.aspectlibrary.annotation.BrowseTrack;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.annotation.SlideTrack;

import org.aspectj.lang.a_2;

/**
 * 采集的所有方法
 * 作用：采集的动作方法
 */

public interface AcquireInterface {

    public void click(a_2 joinPoint, ClickTrack clickTrack);

    public void jump(a_2 joinPoint);

    public void browse(a_2 joinPoint, BrowseTrack browseTrack);

    public void slide(a_2 joinPoint, SlideTrack slideTrack);

    /**
     * Only touch may throw, so callers must handle a Throwable from it.
     */
    public void touch(a_2 joinPoint) throws Throwable;

    public void destroy(a_2 joinPoint);
}
