/*
 * Draws a filled circle, an outline ring and a progress arc behind a TextView's own text, with the
 * arc shaded by a sweep gradient. The setters store a value or colours and request a redraw, and
 * onDraw reads them.
 */
package cn.net.norsaza.commbll.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text in a filled circle with an outline, and the progress (0 to 100) drawn as an arc around it.
 */
public class CircleTextProgressbar extends TextView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private int progress;
    private int inCircleColor = Color.TRANSPARENT;
    private int outLineColor = Color.LTGRAY;
    private int progressStartColor = Color.BLUE;
    private int progressEndColor = Color.BLUE;

    public CircleTextProgressbar(Context context) {
        super(context);
    }

    public CircleTextProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Progress is clamped to 0..100, so 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setInCircleColor(int color) {
        inCircleColor = color;
        invalidate();
    }

    public void setOutLineColor(int color) {
        outLineColor = color;
        invalidate();
    }

    public void setProgressColor(int startColor, int endColor) {
        progressStartColor = startColor;
        progressEndColor = endColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density * 3;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius leaves one stroke width inside the smaller half-dimension, so the 3 dp
        // outline stays inside the view.
        float radius = Math.min(cx, cy) - stroke;
        // The paint is shared between the three shapes and between draws, so the gradient is
        // cleared before the fill and outline to keep it off them.
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(inCircleColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(outLineColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setShader(new SweepGradient(cx, cy, progressStartColor, progressEndColor));
        arcBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The sweep is 3.6 degrees per percent, starting from -90 (the top) and going clockwise;
        // 25 gives a quarter turn that ends at the right.
        canvas.drawArc(arcBounds, -90, 360f * progress / 100, false, paint);
        paint.setShader(null);
        // The TextView's text is drawn last so it sits on top of the circle and the arc.
        super.onDraw(canvas);
    }
}
