/*
 * Lets the user drag its children with a finger: onInterceptTouchEvent asks a ViewDragHelper
 * whether to take over a gesture, and onTouchEvent then passes every event to that helper, which
 * moves the captured child.
 */
package cn.net.norsaza.commbll.widget.media;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class VDHLayout extends RelativeLayout {
    /**
     * Created only by the (Context, AttributeSet) constructor, the one layout inflation calls.
     */
    private ViewDragHelper dragHelper;

    public VDHLayout(Context context) {
        super(context);
    }

    public VDHLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Any child can be captured and dragged freely in both directions
        dragHelper = ViewDragHelper.create(this, 1F, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View view, int i) {
                return true;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Returning left unchanged puts no bound on the position, even outside this
                // layout.
                return left;
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return top;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps the later events of the gesture coming here.
        return true;
    }

    public VDHLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
