package com.daldaro.refreshandload.refresh;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;

/**
 * Decides whether a pull may start a refresh and runs the refresh. By default a pull starts a
 * refresh when the content is scrolled to its top.
 */
public abstract class RefreshHandler {

    /**
     * Overridable. The default asks ultra-ptr whether the content can be pulled down.
     */
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Runs the refresh itself; the only method a subclass must supply.
     */
    public abstract void onRefreshBegin(PtrFrameLayout frame);
}
