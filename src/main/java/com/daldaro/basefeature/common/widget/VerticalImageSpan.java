/*
 * An ImageSpan that centres its drawable on the middle of the text instead of the baseline.
 * getSize stretches the line's font metrics to the image's height around that middle, and draw
 * moves the canvas so the image's centre sits on the same point.
 */
package com.daldaro.basefeature.common.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 垂直对齐的ImageSpan
 */
public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            /*
             * 以文本的中线为中心，按图片的高度重新设置fm的上下边界，
             * 使图片中心与文本中心对齐。
             */
            Paint.FontMetricsInt fmInt = paint.getFontMetricsInt();
            int fontHeight = fmInt.descent - fmInt.ascent;// 得到paint的实际高度
            int drHeight = rect.bottom - rect.top;// 图片的高度

            // Example: ascent -40 and descent 10 give fontHeight 50 and centerY -15. A 60-pixel
            // drawable then sets ascent and top to -45 and bottom and descent to 15.
            int centerY = fmInt.ascent + fontHeight / 2;

            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }

    //重写该段代码实现垂直对齐
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable dr = getDrawable();
        canvas.save();

        Paint.FontMetricsInt fmInt = paint.getFontMetricsInt();
        int fontHeight = fmInt.descent - fmInt.ascent;// 得到paint的实际高度
        // The same middle point, now measured from the baseline y of the drawn line.
        int centerY = y + fmInt.descent - fontHeight / 2;//得到paint实际绘制的中心
        int drHeight = dr.getBounds().bottom - dr.getBounds().top;//图片的高度
        int transY = centerY - drHeight / 2;
        // Moves the origin to the image's top-left, so the drawable, drawn at its own bounds, ends
        // up centred.
        canvas.translate(x, transY);
        dr.draw(canvas);
        canvas.restore();
    }
}
