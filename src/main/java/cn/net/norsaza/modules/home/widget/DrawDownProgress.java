/*
 * Custom view that draws a full ring in the track paint and, over it, an arc in the progress
 * colour whose sweep is the stored percentage of a circle. setProgress stores the value and calls
 * invalidate so onDraw repaints; setProgressColor lets a subclass change only the arc paint.
 */
package cn.net.norsaza.modules.home.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round download progress of a course row: a ring that fills clockwise with the percentage.
 */
public class DrawDownProgress extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress;

    public DrawDownProgress(Context context) {
        this(context, null);
    }

    public DrawDownProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width of 2 dp converted to pixels, for example 4 px at a density of 2.0; both
        // paints share it.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFE0E0E0);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setColor(0xFFFF8A00);
    }

    /** Colour of the filled part of the ring. */
    protected void setProgressColor(int color) {
        progressPaint.setColor(color);
    }

    /** Percentage, 0 to 100. */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth();
        // Insets the oval by one stroke width on each side so the stroke is not clipped at the
        // view's edges.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, trackPaint);
        // Starts at -90 degrees, the top, and sweeps clockwise: a progress of 25 gives 360 * 25 /
        // 100 = 90 degrees, a quarter ring; the value is not clamped to 0 to 100.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, progressPaint);
    }
}
