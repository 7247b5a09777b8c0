/*
 * Folds a TextView's text to a possibly fractional number of lines and appends an ellipsis, a
 * separator and a marked suffix. onTextChanged parses text of the form content§lines§suffix. It
 * only records state and sets pendingFold. The next onDraw, once the width is known, calls
 * applyFold. applyFold asks buildFoldState to wrap the text by measured character widths, then
 * cuts the text and sets the result, with updatingText keeping that internal setText from being
 * parsed again.
 */
package cn.net.norsaza.comm.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoldTextView extends TextView {

    private String ellipsis = "...";

    private String separator = "  ";

    /**
     * Markup placed around the suffix, defaulting to <fold> and </fold> in every constructor; it
     * only takes effect when a tag handler is set, since otherwise the text is set as plain
     * characters.
     */
    private String beforeFold;

    private String afterFold;

    private String originalText;

    private String suffix;

    private Html.TagHandler tagHandler;

    /**
     * -1 means no line limit: applyFold then skips setMaxLines and all cutting.
     */
    private int maxLines = -1;

    private RelativeLayout openLayout;

    /**
     * True only while applyFold sets its own text, so onTextChanged does not parse the folded
     * result.
     */
    private boolean updatingText;

    public RelativeLayout getRl_open() {
        return openLayout;
    }

    public void setRl_open(RelativeLayout open) {
        this.openLayout = open;
    }

    private boolean pendingFold;

    /**
     * Requested visible lines, possibly fractional; only the three-part form of the text sets it,
     * so otherwise it keeps its last value, initially -1.
     */
    private float foldPercent = -1;

    public void setTagHandler(Html.TagHandler tagHandler) {
        this.tagHandler = tagHandler;
    }

    public void setELLIPSIS(String ellipsis) {
        this.ellipsis = ellipsis;
    }

    public void setBEFORE(String b) {
        this.beforeFold = b;
    }

    public void setAFTER(String a) {
        this.afterFold = a;
    }

    public FoldTextView(Context context) {
        super(context);

        this.beforeFold = "<fold>";
        this.afterFold = "</fold>";
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.beforeFold = "<fold>";
        this.afterFold = "</fold>";
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.beforeFold = "<fold>";
        this.afterFold = "</fold>";
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        if (!updatingText) {
            // Splits on § into content, line count and suffix. For example "Hello§2.5§More" gives
            // maxLines 3, because a fractional part rounds the count up, while 3.0 stays 3; a
            // non-numeric middle part makes parseFloat throw NumberFormatException.
            String title[] = text.toString().split("§");
            if (title.length == 3) {
                this.originalText = title[0];// 折叠的内容
                this.foldPercent = Float.parseFloat(title[1]);// 显示几行
                this.suffix = title[2];
                if (foldPercent - (int) foldPercent > 0) {
                    this.maxLines = (int) foldPercent + 1;
                } else {
                    this.maxLines = (int) foldPercent;
                }
            } else {
                // Any other part count keeps only the first part and falls back to 3 lines with no
                // suffix; foldPercent is left unchanged.
                this.originalText = title[0];// 折叠的内容
                this.maxLines = 3;// 默认显示3行
                this.suffix = "";// 后缀为空
            }
            this.pendingFold = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Folding waits for drawing because buildFoldState needs the laid-out width; the platform
        // ellipsis is turned off so it does not add a second one.
        if (this.pendingFold) {
            super.setEllipsize(null);
            applyFold();
        }
        super.onDraw(canvas);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void applyFold() {
        String workingText;

        Map hashMap = buildFoldState(this);

        workingText = (String) hashMap.get("workingText");
        float lastPercent = (Float) hashMap.get("lastPercent");
        List<Integer> lengthLine = (List<Integer>) hashMap.get("lengthLine");
        if (maxLines != -1) {
            setMaxLines(maxLines);

            // Text runs past the requested lines, so it keeps the whole lines before the last
            // visible one plus that line's fraction. For example foldPercent 2.5 with line lengths
            // 20, 18, 20 cuts workingText at (int)(20*0.5 + 38) = 48 before the ellipsis,
            // separator and wrapped suffix are appended.
            if (lastPercent > foldPercent) {// 折叠文本大于预折叠行数
                if (openLayout != null)
                    openLayout.setVisibility(VISIBLE);
                int len = 0;
                for (int i = 0; i < this.maxLines - 1; i++) {
                    len += lengthLine.get(i);
                }
                workingText = workingText
                        .substring(
                                0,
                                foldPercent
                                        - (int) foldPercent > 0 ? (int) (lengthLine
                                        .get(maxLines - 1) * (foldPercent - (int) foldPercent) + len)
                                        : len + lengthLine.get(maxLines - 1))
                        .trim()
                        + ellipsis
                        + separator
                        + beforeFold
                        + suffix + afterFold;
            } else if (lastPercent < foldPercent && maxLines >= 10) {// 折叠文本小于预折叠行数
                if (openLayout != null)
                    openLayout.setVisibility(GONE);
                workingText = originalText + separator + beforeFold + suffix + afterFold;
            }
        }

        // Text is set only when it differs, and the flag is reset in finally so a throwing setText
        // cannot leave later text changes ignored.
        if (!workingText.equals(getText())) {
            this.updatingText = true;
            try {
                if (tagHandler != null) {
                    // With a tag handler the string is parsed as HTML and links become clickable
                    // through LinkMovementMethod.
                    setText(Html.fromHtml(workingText, null, tagHandler));
                    setClickable(true);
                    setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    setText(workingText);
                }
            } finally {
                this.updatingText = false;
            }
        }

        this.pendingFold = false;
    }

    // lastPercent：文章行数占布局的百分比，eg:文章布局只能显示6行这种情况下lastPercent显示6.xxx
    // lengthLine：list里面的值对应着各行文本的数量
    private Map buildFoldState(TextView textView) {
        String workingText = originalText;
        Paint p = textView.getPaint();
        float layW = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        float lastPercent = 0;
        float bakLayW = layW;
        List<Integer> lengthLine = new ArrayList<Integer>();
        // Carriage returns and line feeds are removed first, so the split leaves one element and
        // the whole text is wrapped as a single paragraph.
        String[] paragraphs = workingText.replaceAll("\r", "").replaceAll("\n", "").split("\n");
        String line = paragraphs[0];

        StringBuilder stringBuilder = new StringBuilder();
        // Text that fits on one line is kept as is, leaving lengthLine empty and lastPercent 0.
        if (p.measureText(line) <= layW) {
            stringBuilder.append(line);
        } else {
            float foldTextWidth = p.measureText(ellipsis) + p.measureText(separator) + p.measureText(suffix);// 折叠是出现的符号的长度
            float lineWidth = 0;
            int lineLength = 0;
            int characterItr = 0;
            while (characterItr != line.length()) {
                char c = line.charAt(characterItr);
                lineWidth += p.measureText(String.valueOf(c));
                // 字符需要换行的计算
                if (lineWidth <= layW) {
                    stringBuilder.append(c);
                    lineLength++;
                } else {
                    lengthLine.add(lineLength);
                    // When the line just closed makes the next one the last visible line, that
                    // line's width shrinks by the fold marker width so the ellipsis, separator and
                    // suffix fit; other lines get the full width back.
                    if (lengthLine.size() == maxLines - 1) {
                        layW -= foldTextWidth;
                    } else {
                        layW = bakLayW;
                    }
                    stringBuilder.append("\n");

                    // retry the same character on the next line
                    characterItr--;
                    lineWidth = 0;
                    lineLength = 0;
                }
                characterItr++;
            }

            if (lineLength != 0) {
                if (lengthLine.size() == maxLines && lineWidth < foldTextWidth) {
                    lastPercent = lengthLine.size() + (float) lineLength / (float) lengthLine.get(0);
                } else {
                    lengthLine.add(lineLength);
                    lastPercent = lengthLine.size() - 1 + (float) lineLength / (float) lengthLine.get(0);
                }
            }
        }

        // Results go back in a raw map keyed by string, which applyFold reads with casts.
        Map hashMap = new HashMap();
        hashMap.put("workingText", stringBuilder.toString());
        hashMap.put("lengthLine", lengthLine);
        hashMap.put("lastPercent", lastPercent);
        return hashMap;
    }
}
