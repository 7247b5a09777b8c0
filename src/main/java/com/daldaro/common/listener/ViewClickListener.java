package com.daldaro.common.listener;

import android.view.View;

/**
 * A click listener that drops a click coming less than MIN_INTERVAL ms after the last one it let
 * through, so a double tap does not run the action twice.
 */
public abstract class ViewClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL = 500;

    private long lastClickTime;

    /**
     * Final, so subclasses put their action in onViewClick and cannot bypass the interval check.
     */
    @Override
    public final void onClick(View v) {
        long now = System.currentTimeMillis();
        // A value of 0 means no click was accepted yet. Dropped clicks do not move the window.
        if (lastClickTime == 0 || now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onViewClick(v);
        }
    }

    public abstract void onViewClick(View v);
}
