/*
 * Installs this library's PtrIndicator in ultra-ptr's frame and adapts the library's handler
 * interfaces to this package's RefreshHandler and PtrUIHandler. Each wrapper passes this frame,
 * typed as this package's class, in place of the library's frame argument. A refreshEnabled flag
 * is checked on every pull attempt, so refreshing can be switched on and off at any time.
 */
package com.daldaro.refreshandload.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.daldaro.refreshandload.refresh.indicator.PtrIndicator;

import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh container (ultra-ptr's PtrFrameLayout) that takes this library's RefreshHandler
 * and PtrUIHandler, and whose pulling can be switched off with setRefreshEnabled(false).
 */
public class PtrFrameLayout extends in.srain.cube.views.ptr.PtrFrameLayout {

    /**
     * Created at field initialization, so it exists before each constructor body installs it, and
     * subclasses can configure it, as FixPrtFrameLayout does with its pull cap.
     */
    protected final PtrIndicator indicator = new PtrIndicator();
    /**
     * Read in checkCanDoRefresh on each pull, so a change takes effect at the next pull without
     * setting the handler again.
     */
    private boolean refreshEnabled = true;

    public PtrFrameLayout(Context context) {
        super(context);
        setPtrIndicator(indicator);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPtrIndicator(indicator);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPtrIndicator(indicator);
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    /**
     * The handler that decides whether a pull refreshes and runs the refresh.
     */
    public void setOnRefreshListener(final RefreshHandler handler) {
        setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View content, View header) {
                // A pull refreshes only when refreshing is enabled, a handler exists and the
                // handler agrees; if any of these fails, the pull is refused.
                return refreshEnabled && handler != null
                        && handler.checkCanDoRefresh(PtrFrameLayout.this, content, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                if (handler != null) {
                    handler.onRefreshBegin(PtrFrameLayout.this);
                }
            }
        });
    }

    public void addPtrUIHandler(final PtrUIHandler handler) {
        // Each call registers a new wrapper that forwards every UI callback unchanged, except that
        // the frame argument is replaced by this frame.
        addPtrUIHandler(new in.srain.cube.views.ptr.PtrUIHandler() {
            @Override
            public void onUIReset(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIReset(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshPrepare(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshPrepare(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshBegin(PtrFrameLayout.this);
            }

            @Override
            public void onUIRefreshComplete(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                handler.onUIRefreshComplete(PtrFrameLayout.this);
            }

            @Override
            public void onUIPositionChange(in.srain.cube.views.ptr.PtrFrameLayout frame, boolean isUnderTouch,
                                           byte status, in.srain.cube.views.ptr.indicator.PtrIndicator ptrIndicator) {
                // Passes the field, typed as this package's PtrIndicator, which is the instance
                // installed with setPtrIndicator, instead of the library-typed parameter.
                handler.onUIPositionChange(PtrFrameLayout.this, isUnderTouch, status, indicator);
            }
        });
    }
}
