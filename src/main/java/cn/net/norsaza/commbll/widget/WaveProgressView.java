/*
 * Draws a circle filled from the bottom up to current percent, with a single wave on the surface,
 * and then a thin border. setWaveColor gives the fill and the border one colour from a colour
 * string, and setCurrent clamps and stores the level. onDraw clips the wave shape to the circle
 * and then draws the border on top.
 */
package cn.net.norsaza.commbll.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round download mark filled from the bottom up to the percentage, with a wavy surface. The
 * text that setCurrent takes is not drawn.
 */
public class WaveProgressView extends View {
    private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path circlePath = new Path();
    private int current;

    public WaveProgressView(Context context) {
        this(context, null);
    }

    public WaveProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wavePaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2);
        borderPaint.setColor(Color.GRAY);
    }

    public void setWaveColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, before
        // either paint is changed.
        wavePaint.setColor(Color.parseColor(color));
        borderPaint.setColor(Color.parseColor(color));
        invalidate();
    }

    public void setCurrent(int current, String text) {
        this.current = Math.max(0, Math.min(100, current));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        float radius = Math.min(width, height) / 2f;
        circlePath.reset();
        circlePath.addCircle(width / 2f, height / 2f, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(circlePath);
        // The surface y is counted up from the bottom: on a 200 px tall view, 25 gives y = 150, 0
        // leaves it at the bottom and 100 puts it at the top.
        float level = height - height * current / 100f;
        // The wave rises and falls by a twentieth of the height (10 px on a 200 px view), with a
        // crest over the left half and a trough over the right half.
        float amplitude = height / 20f;
        wavePath.reset();
        wavePath.moveTo(0, level);
        wavePath.quadTo(width / 4f, level - amplitude, width / 2f, level);
        wavePath.quadTo(width * 3 / 4f, level + amplitude, width, level);
        // The path closes along the bottom edge, so everything below the surface is filled.
        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.close();
        canvas.drawPath(wavePath, wavePaint);
        canvas.restore();
        // The border is drawn after restore so it is not clipped, and its radius is reduced by 1
        // px so the 2 px stroke stays inside the view.
        canvas.drawCircle(width / 2f, height / 2f, radius - 1, borderPaint);
    }
}
