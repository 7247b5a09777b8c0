/*
 * Extends ScrollView to call a single registered listener when a downward scroll reaches the end
 * of the first child's content. The check runs in onScrollChanged after the base class has handled
 * the change.
 */
package cn.net.norsaza.modules.classfy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A scroll view that tells its listener when it was scrolled to the bottom of its content.
 */
public class MyScrollView extends ScrollView {

    public interface ScrollBottomListener {
        void onScrollBottom();
    }

    private ScrollBottomListener scrollBottomListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollBottomListener(ScrollBottomListener scrollBottomListener) {
        this.scrollBottomListener = scrollBottomListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View content = getChildAt(0);
        // Only downward moves count (t > oldt). The bottom is reached when the top offset plus the
        // view height covers the child's measured height, e.g. 700 + 800 >= 1500, so the listener
        // fires on each such downward change.
        if (scrollBottomListener != null && content != null && t > oldt
                && t + getHeight() >= content.getMeasuredHeight()) {
            scrollBottomListener.onScrollBottom();
        }
    }
}
