package com.daldaro.refreshandload.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * PtrFrameLayout whose pull distance can be capped through maxPullOffset (pixels, 0 = no cap), and
 * which hands horizontal drags to its content (e.g. a ViewPager) instead of starting a refresh.
 */
public class FixPrtFrameLayout extends PtrFrameLayout {

    protected int maxPullOffset;

    public FixPrtFrameLayout(Context context) {
        super(context);
        // Set in every constructor, because views built in code and views inflated from XML use
        // different ones. A horizontal drag then goes to the content instead of pulling.
        disableWhenHorizontalMove(true);
    }

    public FixPrtFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableWhenHorizontalMove(true);
    }

    public FixPrtFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        disableWhenHorizontalMove(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Reapplied on every touch event, so a new value of maxPullOffset takes effect from the
        // next event.
        indicator.setMaxPullOffset(maxPullOffset);
        return super.dispatchTouchEvent(e);
    }
}
