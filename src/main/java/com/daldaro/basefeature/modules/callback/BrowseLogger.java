/*
 * Abstract receiver that subclasses implement to handle each BrowseLog passed in.
 */
package com.daldaro.basefeature.modules.callback;

import com.daldaro.basefeature.common.entity.BrowseLog;

/**
 * 浏览足迹记录器
 */
public abstract class BrowseLogger {

    public abstract void onBrowseLog(BrowseLog browseLog);
}
