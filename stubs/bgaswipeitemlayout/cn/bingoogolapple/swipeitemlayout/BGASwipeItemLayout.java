// Stand-in for BGASwipeItemLayout (bga-swipeitemlayout is not served): a row whose top view (second child) slides left to reveal the bottom view (first child).
package cn.bingoogolapple.swipeitemlayout;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

public class BGASwipeItemLayout extends RelativeLayout {

    public interface BGASwipeItemLayoutDelegate {
        void onBGASwipeItemLayoutOpened(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutClosed(BGASwipeItemLayout swipeItemLayout);

        void onBGASwipeItemLayoutStartOpen(BGASwipeItemLayout swipeItemLayout);
    }

    private enum Status { Opened, Closed, Moving }

    private final ViewDragHelper mDragHelper;
    private BGASwipeItemLayoutDelegate mDelegate;
    private boolean mSwipeable = true;
    private Status mStatus = Status.Closed;
    private int mTopLeft;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public BGASwipeItemLayout(Context context) {
        this(context, null);
    }

    public BGASwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Here attrs is only passed on to RelativeLayout. None of the library's own attributes are
     * read, such as the swipe direction. As a result the top view only ever slides left, while the
     * library can also be set to swipe right.
     */
    public BGASwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return mSwipeable && child == getTopView();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return getSwipeRange();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                return Math.max(-getSwipeRange(), Math.min(0, left));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return child.getTop();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                mTopLeft = left;
                updateStatus();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                int range = getSwipeRange();
                boolean open = xvel < -mDragHelper.getMinVelocity()
                        || (xvel <= mDragHelper.getMinVelocity() && mTopLeft < -range / 2);
                mDragHelper.settleCapturedViewAt(open ? -range : 0, releasedChild.getTop());
                ViewCompat.postInvalidateOnAnimation(BGASwipeItemLayout.this);
            }
        });
    }

    private View getTopView() {
        return getChildAt(1);
    }

    private View getBottomView() {
        return getChildAt(0);
    }

    private int getSwipeRange() {
        View bottom = getBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    private void updateStatus() {
        Status old = mStatus;
        int range = getSwipeRange();
        if (mTopLeft == 0) {
            mStatus = Status.Closed;
        } else if (range > 0 && mTopLeft == -range) {
            mStatus = Status.Opened;
        } else {
            mStatus = Status.Moving;
        }
        if (old == mStatus || mDelegate == null) {
            return;
        }
        if (old == Status.Closed) {
            mDelegate.onBGASwipeItemLayoutStartOpen(this);
        }
        if (mStatus == Status.Opened) {
            mDelegate.onBGASwipeItemLayoutOpened(this);
        } else if (mStatus == Status.Closed) {
            mDelegate.onBGASwipeItemLayoutClosed(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View top = getTopView();
        View bottom = getBottomView();
        if (top == null || bottom == null) {
            return;
        }
        int right = getWidth() - getPaddingRight();
        bottom.layout(right - bottom.getMeasuredWidth(), bottom.getTop(), right, bottom.getBottom());
        int left = getPaddingLeft() + mTopLeft;
        top.layout(left, top.getTop(), left + top.getMeasuredWidth(), top.getBottom());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mSwipeable) {
            return super.onInterceptTouchEvent(ev);
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dx = Math.abs(ev.getX() - mDownX);
            if (dx > mTouchSlop && dx > Math.abs(ev.getY() - mDownY)) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mSwipeable) {
            return super.onTouchEvent(event);
        }
        mDragHelper.processTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mStatus != Status.Moving
                && Math.abs(event.getX() - mDownX) < mTouchSlop && Math.abs(event.getY() - mDownY) < mTouchSlop) {
            if (mStatus == Status.Opened) {
                closeWithAnim();
            } else {
                // a tap on a closed row is the row's click
                performClick();
            }
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public void setDelegate(BGASwipeItemLayoutDelegate delegate) {
        mDelegate = delegate;
    }

    public void setSwipeAble(boolean swipeAble) {
        mSwipeable = swipeAble;
    }

    public void closeWithAnim() {
        slideTo(0);
    }

    private void slideTo(int left) {
        View top = getTopView();
        if (top != null && mDragHelper.smoothSlideViewTo(top, left, top.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            jumpTo(left);
        }
    }

    private void jumpTo(int left) {
        mDragHelper.abort();
        mTopLeft = left;
        requestLayout();
        updateStatus();
    }
}
