/*
 * Gives a ScrollView a damped over-pull effect at its top or bottom edge. While the outer scroll
 * position is at an edge, finger moves scroll the first child by 0.4 of the distance, until the
 * child's own scroll reaches ±600. On release, messages to scrollHandler step that child's scroll
 * back to 0 every 20 ms. A new move clears flinging, which stops a running bounce. content is only
 * set in onFinishInflate, so without an inflated child the touch handling here is skipped.
 */
package com.daldaro.basefeature.common.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * 滑到头部或底部时可拉伸回弹的ScrollView
 */
public class StretchScrollView extends ScrollView {
    /**
     * offset is the content's scrollY when the finger lifts. step is a tenth of it (at least 1 pixel), taken off
     * every 20 ms by message 1.
     */
    private boolean flinging = false;
    private int offset = 0;
    private int step = 0;

    //滑到头时的回弹效果：松手后每20ms把偏移量回退一步（初始偏移量的1/10，至少1像素），直到回到0。
    private Handler scrollHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // The loop stops once offset reaches 0 or a finger move clears flinging.
                    if(offset != 0 && flinging) {
                        offset = offset - step;
                        // Clamps the overshoot at 0. Example: offset 25 with step 2 goes 25, 23,
                        // …, 1, and the next step would give -1, so it becomes 0.
                        if((step < 0 && offset > 0) || (step > 0 && offset < 0))
                            offset = 0;
                        content.scrollTo(0, offset);
                        sendEmptyMessageDelayed(1, 20);
                    }
                    break;
            }
        }
    };

    private float lastY;
    private View content;

    public StretchScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupOverScroll();
    }

    public StretchScrollView(Context context) {
        this(context, null);
    }

    public StretchScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Disable the over-scroll edge effect
     */
    private void setupOverScroll() {
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if(e.getAction() == MotionEvent.ACTION_DOWN) {
            // lastY is taken from the down event here, so the first move measures from the
            // touch-down point even when a child consumes the down.
            lastY = e.getY();
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content != null) {
            handleTouch(ev);
        }
        return super.onTouchEvent(ev);
    }

    private void handleTouch(MotionEvent ev) {
        switch (ev.getAction()) {
            //松开了手
            case MotionEvent.ACTION_UP:
                // This is the child's own scroll, which is separate from this ScrollView's scroll
                // position.
                offset = content.getScrollY();
                if(offset != 0) {
                    flinging = true;
                    // Example: offset 37 gives step 3. Offset 5 gives 0, which becomes 1 through
                    // signum, and offset -5 gives -1.
                    step = (int) (offset / 10f);
                    if(step == 0) step = Integer.signum(offset);
                    scrollHandler.sendEmptyMessage(1);
                }
                break;

            //手指移动中
            case MotionEvent.ACTION_MOVE:
                float y = ev.getY();
                // Positive when the finger moves up.
                int distance = (int) (lastY - y);
                lastY = y;

                //在ScrollView底部或者头部，要判断手指的状态，来对ScrollView进行偏移
                if (isAtEdge()) {

                    //内容当前的偏移量
                    int scrollY = content.getScrollY();

                    //限制最大偏移量
                    if(scrollY < 600 && scrollY > -600) {

                        //按手指移动距离的0.4倍偏移内容，产生阻尼效果
                        content.scrollBy(0, (int) (distance * 0.4f));
                        // Stops any bounce still running, so the drag and the bounce do not both
                        // move the content.
                        flinging = false;
                    }

                }
                break;
        }
    }

    //判断是否滑动到头部或者底部
    private boolean isAtEdge() {
        // bounds
        int b = content.getMeasuredHeight() - getHeight();

        //ScrollView当前的滚动距离
        int scrollY = getScrollY();
        return scrollY == 0 || scrollY == b;
    }

}
