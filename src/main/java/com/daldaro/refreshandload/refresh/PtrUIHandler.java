package com.daldaro.refreshandload.refresh;

import com.daldaro.refreshandload.refresh.indicator.PtrIndicator;

/**
 * Follows the refresh states of a PtrFrameLayout, e.g. to animate a header.
 */
public interface PtrUIHandler {

    /** Back at the start position, ready for the next pull. */
    void onUIReset(PtrFrameLayout frame);

    /** The content starts leaving the start position. */
    void onUIRefreshPrepare(PtrFrameLayout frame);

    /**
     * The refresh has begun. PullToRefFrameLayout starts its arrow spin here.
     */
    void onUIRefreshBegin(PtrFrameLayout frame);

    /**
     * The refresh has finished. PullToRefFrameLayout stops its arrow here, and again in onUIReset.
     */
    void onUIRefreshComplete(PtrFrameLayout frame);

    /** The pull position changed; status is one of PtrFrameLayout.PTR_STATUS_*. */
    void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator);
}
