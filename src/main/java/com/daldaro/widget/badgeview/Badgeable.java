package com.daldaro.widget.badgeview;

import android.view.MotionEvent;

/**
 * A view that carries a badge drawn by a BGABadgeViewHelper.
 */
public interface Badgeable {

    /** Lets the helper hand a touch it does not use back to the view's own handling. */
    boolean callSuperOnTouchEvent(MotionEvent event);

    /**
     * Same signature as View.postInvalidate, so a View subclass provides it without extra code.
     */
    void postInvalidate();

    BGABadgeViewHelper getBadgeViewHelper();
}
