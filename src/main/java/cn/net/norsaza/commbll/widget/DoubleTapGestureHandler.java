/*
 * Feeds a view's touch events to a GestureDetector and maps its double tap and its confirmed
 * single tap to a callback, which can be set or replaced at any time. attachTo installs the touch
 * listener, replacing any touch listener the view already had.
 */
package cn.net.norsaza.commbll.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells a view's single and double taps apart and reports them to a callback.
 */
public class DoubleTapGestureHandler {

    public interface DoubleTapCallback {
        void onDoubleTapDetected(MotionEvent e);

        void onSingleTapDetected(MotionEvent e);
    }

    private final GestureDetector detector;
    private DoubleTapCallback callback;

    public DoubleTapGestureHandler(Context context) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (callback != null) {
                    callback.onDoubleTapDetected(e);
                }
                return true;
            }

            // onSingleTapConfirmed fires only after the double-tap wait has passed without a
            // second tap, so a double tap never also reports a single tap.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (callback != null) {
                    callback.onSingleTapDetected(e);
                }
                return false;
            }
        });
    }

    public void setCallback(DoubleTapCallback callback) {
        this.callback = callback;
    }

    /** Watches the view's touches; the view's own click handling still runs. */
    public void attachTo(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return false;
            }
        });
    }
}
