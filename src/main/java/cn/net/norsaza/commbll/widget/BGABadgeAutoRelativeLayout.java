/*
 * Draws a red circular badge with white centred text over the top right corner of the layout,
 * after its children have drawn. showTextBadge sets the text and hiddenBadge clears it, and each
 * asks for a redraw.
 */
package cn.net.norsaza.commbll.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoRelativeLayout;

/**
 * An AutoRelativeLayout that can show a red badge with a text (such as an unread count) at its top right corner.
 */
public class BGABadgeAutoRelativeLayout extends AutoRelativeLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String badgeText;

    public BGABadgeAutoRelativeLayout(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public BGABadgeAutoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public void showTextBadge(String text) {
        badgeText = text;
        invalidate();
    }

    public void hiddenBadge() {
        badgeText = null;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (badgeText == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
        // The radius is the larger of 8 dp and half the text width plus 4 dp, so short text gets a
        // fixed circle and long text widens it; e.g. at density 2 a 30 px wide text gives max(16,
        // 15 + 8) = 23 px.
        float radius = Math.max(8 * density, paint.measureText(badgeText) / 2 + 4 * density);
        float cx = getWidth() - radius;
        float cy = radius;
        paint.setColor(Color.RED);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.WHITE);
        // The text is centred by shifting x left by half its width and by moving the baseline down
        // by half of ascent plus descent, ascent being negative.
        canvas.drawText(badgeText, cx - paint.measureText(badgeText) / 2, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
