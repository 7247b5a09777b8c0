/*
 * Draws a grey line with one dot and one label per entry of labels, and a larger orange thumb on
 * the dot at index progress. A touch release picks the stop closest in x, moves the thumb there
 * and passes the index to the callback. stopX supplies the positions for both drawing and hit
 * testing.
 */
package cn.net.norsaza.commbll.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.net.norsaza.utils.callback.IndexCallback;

import java.util.ArrayList;

/**
 * A bar of evenly spaced stops, one per label. Touching it moves the thumb to the nearest stop and
 * reports that index to the IndexCallback.
 */
public class CustomSeekbar extends View {

    private ArrayList<String> labels = new ArrayList<>();
    private int progress = 0;
    private IndexCallback responseOnTouch;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomSeekbar(Context context) {
        this(context, null);
    }

    public CustomSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(32f);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLabels(ArrayList<String> labels) {
        this.labels = labels;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setResponseOnTouch(IndexCallback responseOnTouch) {
        this.responseOnTouch = responseOnTouch;
    }

    private float stopX(int index) {
        // Half the height is kept as padding at each end so the end dots and the thumb fit; with 5
        // labels on a 400 x 60 view the stops fall at x = 30, 115, 200, 285 and 370.
        float padding = getHeight() / 2f;
        // With a single label the divisor stays 1, so there is no division by zero and the one
        // stop sits at the left padding.
        int stops = Math.max(labels.size() - 1, 1);
        return padding + (getWidth() - 2 * padding) * index / stops;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no labels there are no stops, so the touch is not consumed.
        if (labels.isEmpty()) {
            return false;
        }
        // Only the release picks a stop. Returning true for the other actions keeps the gesture
        // coming to this view, so the release arrives.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = 0;
            for (int i = 1; i < labels.size(); i++) {
                // The strict less-than keeps the lower index when a touch falls exactly between
                // two stops.
                if (Math.abs(event.getX() - stopX(i)) < Math.abs(event.getX() - stopX(nearest))) {
                    nearest = i;
                }
            }
            setProgress(nearest);
            if (responseOnTouch != null) {
                responseOnTouch.onIndexChanged(nearest);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() * 2f / 3f;
        paint.setColor(Color.parseColor("#C8C8C8"));
        paint.setStrokeWidth(4f);
        canvas.drawLine(stopX(0), y, stopX(labels.size() - 1), y, paint);
        for (int i = 0; i < labels.size(); i++) {
            paint.setColor(Color.parseColor("#C8C8C8"));
            canvas.drawCircle(stopX(i), y, 8f, paint);
            paint.setColor(Color.parseColor("#333333"));
            canvas.drawText(labels.get(i), stopX(i), getHeight() / 3f, paint);
        }
        paint.setColor(Color.parseColor("#FF7043"));
        // The thumb is drawn last so it covers the dot of its stop.
        canvas.drawCircle(stopX(progress), y, 16f, paint);
    }
}
