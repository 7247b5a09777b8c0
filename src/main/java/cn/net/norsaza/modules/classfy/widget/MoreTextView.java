/*
 * Builds a vertical layout in code: a text capped at four lines with an end ellipsis, a hidden
 * toggle line, and a horizontal row of images. setText stores the text and posts a check that
 * shows the toggle when the text overflows. Tapping the toggle flips the expanded flag and the
 * line cap together. The two-argument setText also rebuilds the image row, loading each address
 * with Glide into an 80dp square.
 */
package cn.net.norsaza.modules.classfy.widget;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import cn.net.norsaza.R;

/**
 * A text that shows its first lines with a tap to expand it all and collapse it again, and below
 * it the pictures of its attachment addresses ("|" between them).
 */
public class MoreTextView extends LinearLayout {
    /**
     * The line cap while collapsed, used both by the toggle and by the overflow check.
     */
    private static final int COLLAPSED_LINES = 4;

    private final TextView contentView;
    private final TextView expandView;
    private final LinearLayout imagesLayout;
    /**
     * Shared by the click handler and setExpandViewIsShow. setText does not reset it, so a new
     * text keeps the previous expanded state and line cap.
     */
    private boolean expanded;

    public MoreTextView(Context context) {
        this(context, null);
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentView = new TextView(context);
        contentView.setMaxLines(COLLAPSED_LINES);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        addView(contentView);
        expandView = new TextView(context);
        expandView.setText(R.string.more_text_expand);
        expandView.setVisibility(GONE);
        expandView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                contentView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
                expandView.setText(expanded ? R.string.more_text_collapse : R.string.more_text_expand);
            }
        });
        addView(expandView);
        imagesLayout = new LinearLayout(context);
        imagesLayout.setOrientation(HORIZONTAL);
        addView(imagesLayout);
    }

    public void setText(String text) {
        contentView.setText(text);
        // Posted because the line count and layout are only known after the text view is laid out;
        // checking at once could see a null layout.
        post(new Runnable() {
            @Override
            public void run() {
                setExpandViewIsShow();
            }
        });
    }

    public void setText(String text, String attachments) {
        setText(text);
        // Old images are removed first, so a second call replaces the row instead of appending to
        // it.
        imagesLayout.removeAllViews();
        if (!TextUtils.isEmpty(attachments)) {
            // 80dp converted to pixels; for example, at density 2.0 this is 160.
            int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
            for (String url : attachments.split("\\|")) {
                ImageView imageView = new ImageView(getContext());
                imageView.setLayoutParams(new LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imagesLayout.addView(imageView);
                Glide.with(getContext()).load(url).into(imageView);
            }
        }
    }

    public void setTestSize(int sp) {
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }

    /**
     * Shows the expand tap only when the text is longer than the collapsed lines.
     */
    public void setExpandViewIsShow() {
        Layout layout = contentView.getLayout();
        // The text overflows either when it has more than four lines or when the last laid-out
        // line is ellipsized, which is how truncation shows once max lines applies.
        boolean longText = contentView.getLineCount() > COLLAPSED_LINES
                || (layout != null && layout.getLineCount() > 0
                && layout.getEllipsisCount(layout.getLineCount() - 1) > 0);
        // The toggle stays visible while expanded so the collapse tap remains reachable.
        expandView.setVisibility(longText || expanded ? VISIBLE : GONE);
    }
}
