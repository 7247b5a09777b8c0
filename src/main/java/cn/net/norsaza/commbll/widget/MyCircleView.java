/*
 * Draws a full light grey ring and, over it, an arc in the selected-tab colour that sweeps
 * clockwise from the top by percent of a turn. setPercent stores the value and redraws, and
 * getPercent lets a property animator read it back.
 */
package cn.net.norsaza.commbll.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.net.norsaza.R;

/**
 * The report's score ring: the "percent" property (0 to 100, animated by the report screen) drawn as an arc over a
 * grey ring.
 */
public class MyCircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float percent;

    public MyCircleView(Context context) {
        super(context);
    }

    public MyCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }

    public float getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = getResources().getDisplayMetrics().density * 6;
        // The radius leaves a full stroke inside the smaller half-dimension, so the 6 dp stroke is
        // not cut at the edges.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        bounds.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(getResources().getColor(R.color.core_tab_selected));
        // The sweep is 3.6 degrees per percent, so 50 draws a half ring from the top round to the
        // bottom.
        canvas.drawArc(bounds, -90, 360f * percent / 100, false, paint);
    }
}
