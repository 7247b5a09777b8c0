/*
 * Gives a pull-to-refresh container the header inflated from ptr_pull_to_refresh_header; both
 * constructors set it up. One UI handler holds the header's arrow view. It starts an endless spin
 * when a refresh begins and clears it when the refresh completes or the layout resets, so the pull
 * states drive the whole animation.
 */
package com.daldaro.refreshandload.refresh.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.daldaro.refreshandload.R;
import com.daldaro.refreshandload.refresh.FixPrtFrameLayout;
import com.daldaro.refreshandload.refresh.PtrFrameLayout;
import com.daldaro.refreshandload.refresh.PtrUIHandler;
import com.daldaro.refreshandload.refresh.indicator.PtrIndicator;

/**
 * Pull-to-refresh container with the library's header (layout ptr_pull_to_refresh_header): its
 * arrow spins while a refresh runs.
 */
public class PullToRefFrameLayout extends FixPrtFrameLayout {

    public PullToRefFrameLayout(Context context) {
        super(context);
        initHeader();
    }

    public PullToRefFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader();
    }

    private void initHeader() {
        // Inflated with attachToRoot false, so setHeaderView is what places the header in the
        // layout; the arrow is looked up once and captured by the handler below.
        View header = LayoutInflater.from(getContext()).inflate(R.layout.ptr_pull_to_refresh_header, this, false);
        final View arrow = header.findViewById(R.id.arrow);
        setHeaderView(header);
        addPtrUIHandler(new PtrUIHandler() {
            @Override
            public void onUIReset(PtrFrameLayout frame) {
                arrow.clearAnimation();
            }

            @Override
            public void onUIRefreshPrepare(PtrFrameLayout frame) {
            }

            @Override
            public void onUIRefreshBegin(PtrFrameLayout frame) {
                // Pivots at half the arrow's own width and height, so it turns in place; at 800 ms
                // per turn with INFINITE repeats it spins until clearAnimation runs.
                RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                spin.setDuration(800);
                spin.setRepeatCount(Animation.INFINITE);
                arrow.startAnimation(spin);
            }

            @Override
            public void onUIRefreshComplete(PtrFrameLayout frame) {
                arrow.clearAnimation();
            }

            @Override
            public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status,
                                           PtrIndicator indicator) {
            }
        });
        setKeepHeaderWhenRefresh(true);
    }
}
