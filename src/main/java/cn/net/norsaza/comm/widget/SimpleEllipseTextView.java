/*
 * TextView that cuts its own text to maxLines lines and ends it with "...". A new text or a new
 * line limit sets needsEllipsis; the next draw turns off the platform ellipsis and runs
 * ellipsizeText, which lays the full text out with StaticLayout at the content width and trims it.
 * The full text is kept in the text field, and updatingText stops the shortened text set here from
 * replacing it.
 */
package cn.net.norsaza.comm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import cn.net.norsaza.R;

public class SimpleEllipseTextView extends TextView {

    private String text;

    private boolean needsEllipsis;

    /**
     * -1 means no limit; the constructor reads it from the first styleable attribute, with -1 as
     * the default.
     */
    private int maxLines = -1;

    private float spacingAdd = 0.0F;

    /**
     * Mirrors setLineSpacing so that buildLayout measures with the same spacing; 1.5 applies until
     * setLineSpacing is called.
     */
    private float spacingMult = 1.5F;

    private boolean updatingText;

    public SimpleEllipseTextView(Context context) {
        this(context, null);
    }

    public SimpleEllipseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleEllipseTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleEllipseTextView, defStyle,
                0);
        if (a != null) {
            this.setMaxLines(a.getInteger(0, -1));
            a.recycle();
        }

    }

    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        this.needsEllipsis = true;
    }

    public int getMaxLines() {
        return this.maxLines;
    }

    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Skipped while ellipsizeText sets the trimmed text, so this.text keeps the full text.
        if (!this.updatingText) {
            this.text = text.toString();
            this.needsEllipsis = true;
        }

    }

    /**
     * Left empty so callers cannot turn the platform ellipsis back on; trimming happens only in
     * ellipsizeText.
     */
    public void setEllipsize(TextUtils.TruncateAt ellipsize) {
    }

    public void setLineSpacing(float add, float mult) {
        this.spacingAdd = add;
        this.spacingMult = mult;
        super.setLineSpacing(add, mult);
    }

    public void draw(Canvas canvas) {
        if (this.needsEllipsis) {
            super.setEllipsize(null);
            this.ellipsizeText();
        }

        super.draw(canvas);
    }

    public void ellipsizeText() {
        int maxLines = this.getMaxLines();
        String text = this.text;
        if (maxLines != -1) {
            Layout layout = this.buildLayout(text);
            if (layout.getLineCount() > maxLines) {
                // With maxLines 2, if the full text needs 4 lines and the second line ends at
                // index 20, the first 20 characters are kept; while those plus "..." still wrap to
                // 3 lines, two characters at a time are removed (18, 16, and so on) until the text
                // fits.
                text = this.text.substring(0, layout.getLineEnd(maxLines - 1));

                for (layout = this.buildLayout(text + "..."); layout.getLineCount() > maxLines; layout = this.buildLayout(text + "...")) {
                    if (text.length() < 2) {
                        text = "";
                    } else {
                        text = text.substring(0, text.length() - 2);
                    }
                }

                text = text + "...";
            }
        }

        // setText runs only when the view is not already showing this same String, and the finally
        // block clears the guard even if setText throws.
        if (!text.equals(this.getText())) {
            this.updatingText = true;

            try {
                this.setText(text);
            } finally {
                this.updatingText = false;
            }
        }

        this.needsEllipsis = false;
    }

    /**
     * Width is the view's width minus its horizontal padding, so the result is meaningful only
     * after the view has been laid out, as it has been by the time draw runs.
     */
    public Layout buildLayout(String text) {
        return new StaticLayout(text, this.getPaint(), this.getWidth() - this.getPaddingLeft() - this.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, this.spacingMult, this.spacingAdd, false);
    }
}
