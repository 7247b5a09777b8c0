/*
 * Draws a rounded on/off switch and inverts it on each click, having registered itself as its own
 * click listener. The only state is toggleOn: onClick flips it, redraws and then reports the new
 * value to any listener, while setToggleOn and setToggleOff set it and redraw without a callback.
 * onDraw reads it to pick the track colour and the knob's side.
 */
package cn.net.norsaza.commbll.widget.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * On/off switch. A tap flips it and tells the listener; setToggleOn/setToggleOff only set the
 * state shown, without telling the listener.
 */
public class ToggleButton extends View implements View.OnClickListener {

    public interface OnToggleChangedListener {
        void onToggleChanged(boolean on);
    }

    private boolean toggleOn = false;
    private OnToggleChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A later setOnClickListener call on this view replaces this listener, and taps then stop
        // toggling.
        setOnClickListener(this);
    }

    public void setOnToggleChanged(OnToggleChangedListener listener) {
        this.listener = listener;
    }

    public void setToggleOn() {
        toggleOn = true;
        invalidate();
    }

    public void setToggleOff() {
        toggleOn = false;
        invalidate();
    }

    @Override
    public void onClick(View view) {
        toggleOn = !toggleOn;
        invalidate();
        if (listener != null) {
            listener.onToggleChanged(toggleOn);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height rounds the track ends and sizes the knob: a 60 by 30 view gives r 15, a
        // knob centre x of 45 when on and 15 when off, and radius 13.
        float r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(toggleOn ? Color.parseColor("#4CD964") : Color.parseColor("#C8C8C8"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(toggleOn ? w - r : r, r, r - 2, paint);
    }
}
