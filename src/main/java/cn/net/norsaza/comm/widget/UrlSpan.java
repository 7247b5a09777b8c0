/*
 * Makes a span of text clickable: a tap opens the course with the stored id, and the text is drawn
 * in the link colour.
 */
package cn.net.norsaza.comm.widget;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.net.norsaza.R;
import cn.net.norsaza.utils.UIHelper;

/**
 * The course title in a system message: tapping it opens that course.
 */
public class UrlSpan extends ClickableSpan {

    private final Context context;
    private final String courseId;

    public UrlSpan(Context context, String courseId) {
        this.context = context;
        this.courseId = courseId;
    }

    @Override
    public void onClick(View widget) {
        UIHelper.openClassTerminal(context, courseId);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the colour is set, with no underline, so the title reads as a coloured word rather
        // than a default link.
        ds.setColor(UIHelper.getColorCompat(context, R.color.core_link));
        ds.setUnderlineText(false);
    }
}
