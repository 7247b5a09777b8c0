/*
 * Forwards each change of scroll offset to an optional listener and, when a touch gesture ends,
 * reports the offset at that moment as the end of scrolling.
 */
package cn.net.norsaza.commbll.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scroll position while it scrolls, and once more when the finger lifts.
 */
public class CustomScrollView extends ScrollView {

    /**
     * onScroll gets each new vertical offset, and onScrollEnd gets the offset at finger lift or
     * cancel, which can still change afterwards while a fling continues.
     */
    public interface OnScrollListener {
        void onScroll(int scrollY);

        void onScrollEnd(int scrollY);
    }

    private OnScrollListener onScrollListener;

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScroll(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        // Cancel counts as an end too, so a gesture taken over by a parent still reports. The
        // super call runs first, and its result is returned unchanged.
        if (onScrollListener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            onScrollListener.onScrollEnd(getScrollY());
        }
        return handled;
    }
}
