/*
 * Holds a badge's state and paints it for a view that implements Badgeable and forwards to this
 * helper. The constructor reads colours and text size. showTextBadge and hiddenBadge change what
 * is shown and ask for a redraw. drawBadge, called from the view's drawing, paints a dot for null
 * text or a bubble around the text, placed by the gravity.
 */
package com.daldaro.widget.badgeview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.daldaro.widget.R;

/**
 * Draws a badge (a red dot, or a red bubble with a short text such as an unread count) in a corner
 * of its view. Colours and text size come from the BGABadgeView attributes.
 */
public class BGABadgeViewHelper {

    public enum BadgeGravity {
        RightTop, RightCenter, RightBottom
    }

    private final Badgeable badgeable;
    private final View view;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BadgeGravity gravity;
    private int bgColor = Color.RED;
    private int textColor = Color.WHITE;
    private float textSize;
    private boolean showBadge;
    private String badgeText;
    private DragDismissDelegate dragDismissDelegate;

    public BGABadgeViewHelper(Badgeable badgeable, Context context, AttributeSet attrs, BadgeGravity gravity) {
        this.badgeable = badgeable;
        this.view = (View) badgeable;
        this.gravity = gravity;
        float density = context.getResources().getDisplayMetrics().density;
        textSize = 10 * density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BGABadgeView);
            bgColor = a.getColor(R.styleable.BGABadgeView_badge_bgColor, bgColor);
            textColor = a.getColor(R.styleable.BGABadgeView_badge_textColor, textColor);
            textSize = a.getDimension(R.styleable.BGABadgeView_badge_textSize, textSize);
            a.recycle();
        }
        // Without this, a view that skips drawing by default would never call onDraw and the badge
        // would not appear.
        view.setWillNotDraw(false);
    }

    /** Touches are not used by the badge; they go on to the view. */
    public boolean onTouchEvent(MotionEvent event) {
        return badgeable.callSuperOnTouchEvent(event);
    }

    /** Draws the badge on top of the view, when one is shown. */
    public void drawBadge(Canvas canvas) {
        if (!showBadge) {
            return;
        }
        float density = view.getResources().getDisplayMetrics().density;
        paint.setTextSize(textSize);
        // A null text gives a 4 dp dot; otherwise the radius fits half the text width plus 4 dp
        // but is never under 8 dp. Example at density 2 with text 30 px wide: max(16, 15 + 8) = 23
        // px.
        float radius = badgeText == null ? 4 * density
                : Math.max(8 * density, paint.measureText(badgeText) / 2 + 4 * density);
        // Subtracting the radius keeps the circle flush with the right edge; RightTop and
        // RightBottom likewise keep it inside the top or bottom edge.
        float cx = view.getWidth() - radius;
        float cy;
        switch (gravity) {
            case RightCenter:
                cy = view.getHeight() / 2f;
                break;
            case RightBottom:
                cy = view.getHeight() - radius;
                break;
            default:
                cy = radius;
                break;
        }
        paint.setColor(bgColor);
        canvas.drawCircle(cx, cy, radius, paint);
        if (badgeText != null) {
            paint.setColor(textColor);
            // Ascent is negative, so cy - (ascent + descent) / 2 is the baseline that centres the
            // glyphs vertically on cy; x starts half the text width left of the centre.
            canvas.drawText(badgeText, cx - paint.measureText(badgeText) / 2,
                    cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    public void setDragDismissDelegate(DragDismissDelegate delegate) {
        this.dragDismissDelegate = delegate;
    }

    public void showTextBadge(String text) {
        badgeText = text;
        showBadge = true;
        badgeable.postInvalidate();
    }

    /**
     * The text is kept but not drawn; the next showTextBadge replaces it.
     */
    public void hiddenBadge() {
        showBadge = false;
        badgeable.postInvalidate();
    }
}
