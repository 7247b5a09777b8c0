/*
 * Drags a view vertically with the finger and dismisses it when released beyond a quarter of the
 * touched view's height. ACTION_DOWN inside the dragged view's hit rectangle starts a swipe and
 * records the start Y. ACTION_MOVE translates the dragged view and reports progress. On release or
 * cancel, a 200 ms animation moves the view fully off screen up or down, or back to 0. Progress is
 * reported on every frame, and the dismiss callback fires only once the view has left.
 */
package com.daldaro.imagebigshow.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

public class SwipeToDismissListener implements View.OnTouchListener {

    private OnSwipeProgressListener progressListener;
    private int dismissThreshold;
    private float touchStartY;
    private boolean swiping = false;
    private DismissCallback dismissCallback;
    private final View view;

    public SwipeToDismissListener(View view, DismissCallback dismissCallback,
                                  OnSwipeProgressListener progressListener) {
        this.view = view;
        this.dismissCallback = dismissCallback;
        this.progressListener = progressListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Recomputed on every event from the touched view's height. A height of 1200 gives 300.
        dismissThreshold = view.getHeight() / 4;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Rect hitRect = new Rect();
                this.view.getHitRect(hitRect);

                // getHitRect is in the dragged view's parent coordinates, while the event
                // coordinates are relative to the touched view.
                if (hitRect.contains((int) event.getX(), (int) event.getY())) {
                    swiping = true;
                }

                touchStartY = event.getY();
                // Returns false so the touched view can still handle the down event itself.
                return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    animateSettle(view.getHeight());
                }

                return true;

            case MotionEvent.ACTION_MOVE:
                if (swiping) {
                    // The offset is measured from the down position. Down at 500 and a move to 800
                    // gives 300.
                    float translationY = event.getY() - touchStartY;

                    this.view.setTranslationY(translationY);
                    notifyProgress(translationY, dismissThreshold);
                }

                return true;
        }

        return false;
    }

    private void animateSettle(int viewHeight) {
        float startTranslationY = this.view.getTranslationY();

        float endTranslationY;
        // With a height of 1200 and a threshold of 300, -350 animates to -1200 and dismisses,
        // while 200 animates back to 0.
        if (startTranslationY < -dismissThreshold) {
            endTranslationY = -viewHeight;
        } else if (startTranslationY > dismissThreshold) {
            endTranslationY = viewHeight;
        } else {
            endTranslationY = 0;
        }

        // Fixed before the animation starts, so the end listener knows whether to dismiss.
        final boolean shouldDismiss = endTranslationY != 0;
        ObjectAnimator swipeAnimator = ObjectAnimator.ofFloat(this.view, "translationY",
                startTranslationY, endTranslationY);
        swipeAnimator.setDuration(200);
        swipeAnimator.setInterpolator(new AccelerateInterpolator());
        swipeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (shouldDismiss) {
                    dismiss();
                }
            }
        });

        swipeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Reports every frame, so listeners can follow the settle animation as well as the
                // drag.
                notifyProgress(value, dismissThreshold);
            }
        });

        swipeAnimator.start();
    }

    private void dismiss() {
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
    }

    private void notifyProgress(float offsetY, int threshold) {
        if (progressListener != null) {
            progressListener.onSwipeProgress(offsetY, threshold);
        }
    }

    /**
     * offsetY is signed: negative means dragged up. threshold is a quarter of the touched view's
     * height in pixels.
     */
    public interface OnSwipeProgressListener {
        void onSwipeProgress(float offsetY, int threshold);
    }

}
