package cn.net.norsaza.comm.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

/**
 * A list row that slides its content to the right to show the selection box laid out left of
 * it (at a negative margin) while the list is being edited.
 */
public class SlideRelativeLayout extends RelativeLayout {
    /**
     * In dp, converted to pixels on each call so the slide follows the screen density.
     */
    private static final int SLIDE_DP = 44;
    private static final int DURATION = 200;

    public SlideRelativeLayout(Context context) {
        super(context);
    }

    public SlideRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int slideWidth() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, SLIDE_DP, getResources().getDisplayMetrics());
    }

    public void open() {
        // A negative scrollX moves the content right, bringing the selection box laid out left of
        // the row into view.
        setScrollX(-slideWidth());
    }

    public void close() {
        setScrollX(0);
    }

    public void animateOpen() {
        // Starts from the current offset, so an open called midway through a close turns back from
        // where the row is instead of jumping.
        ObjectAnimator.ofInt(this, "scrollX", getScrollX(), -slideWidth()).setDuration(DURATION).start();
    }

    public void animateClose() {
        ObjectAnimator.ofInt(this, "scrollX", getScrollX(), 0).setDuration(DURATION).start();
    }
}
