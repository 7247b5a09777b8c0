/*
 * Drags a view by changing its translation as a finger moves, keeping it inside its parent, and
 * turns a touch that never moves past the system touch slop into a click. ACTION_DOWN records the
 * raw pointer position and the view's starting translation. Each ACTION_MOVE applies the pointer's
 * offset since that down to the start translation, and ACTION_UP calls performClick only when no
 * move passed the slop.
 */
package cn.net.norsaza.commbll.widget.media;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Lets the user drag the small floating video window around the screen. A touch that does not
 * move is a click on the window.
 */
public class SmallVideoTouch implements View.OnTouchListener {
    private final View window;
    private final int windowWidth;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    /**
     * False from each down until the first move past the slop, then true for the rest of the
     * gesture, so later small moves still drag and ACTION_UP does not click.
     */
    private boolean dragging;

    public SmallVideoTouch(Context context, View window, int windowWidth) {
        this.window = window;
        this.windowWidth = windowWidth;
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = window.getTranslationX();
                startTranslationY = window.getTranslationY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!dragging && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                    return true;
                }
                dragging = true;
                View parent = (View) window.getParent();
                // Example: a parent 1080 wide with windowWidth 360 gives maxX 720, so a start of
                // 700 plus dx 50 stops at 720; with no parent only the lower bound of 0 applies.
                float maxX = parent == null ? Float.MAX_VALUE : parent.getWidth() - windowWidth;
                float maxY = parent == null ? Float.MAX_VALUE : parent.getHeight() - window.getHeight();
                window.setTranslationX(Math.max(0, Math.min(maxX, startTranslationX + dx)));
                window.setTranslationY(Math.max(0, Math.min(maxY, startTranslationY + dy)));
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    window.performClick();
                }
                return true;
            default:
                return false;
        }
    }
}
