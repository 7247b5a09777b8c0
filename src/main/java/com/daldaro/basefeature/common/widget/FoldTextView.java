/*
 * Shows text folded to a given number of lines, with a tail rendered as HTML between the BEFORE
 * and AFTER markers. onTextChanged parses the new text and sets pendingFold. The next onDraw then
 * calls refreshText, which uses computeFoldText to break the text into measured lines and to get
 * how many lines it fills. If that exceeds the requested amount, the text is cut, and the
 * ellipsis, separator and tail are appended. The updating flag keeps the setText inside
 * refreshText from being parsed again as new input.
 */
package com.daldaro.basefeature.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Displays a text on the same line with 'fold' button in the end.
 */
public class FoldTextView extends AppCompatTextView {
    private String ELLIPSIS = "...";
    private String SEPARATOR = "  ";
    private String BEFORE = "<fold>";
    private String AFTER = "</fold>";

    private int foldLines = -1;
    private float lastPercent = -1.0F;

    private String originalText;
    private String tailText;
    private boolean pendingFold;
    private boolean updating;
    private RelativeLayout rl_open;
    private Html.TagHandler tagHandler;

    public RelativeLayout getRl_open() {
        return rl_open;
    }

    public void setRl_open(RelativeLayout rl_open) {
        this.rl_open = rl_open;
    }

    public void setTagHandler(Html.TagHandler handler) {
        tagHandler = handler;
    }

    public void setELLIPSIS(String ellipsis) {
        ELLIPSIS = ellipsis;
    }
    public void setBEFORE(String ellipsis) {
        BEFORE = ellipsis;
    }
    public void setAFTER(String ellipsis) {
        AFTER = ellipsis;
    }

    public FoldTextView(Context context) {
        super(context);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FoldTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before,
                                 int after) {
        super.onTextChanged(text, start, before, after);
        if (updating) {
            return;
        }
        String source1 = text.toString();
        // Example: "body§2.5§more" gives originalText "body", lastPercent 2.5 and tailText "more".
        // Any other number of parts keeps only the first part, with 3 fold lines and no tail, and
        // leaves lastPercent at its previous value.
        String[]splited = source1.split("§");
        if(splited.length==3){
            originalText =  splited[0];
            lastPercent=Float.parseFloat(splited[1]);
            tailText =  splited[2];
            // Rounds up: 2.5 gives 3 fold lines and 3.0 gives 3.
            foldLines = (lastPercent - (int)lastPercent>0)? (int)lastPercent+1 :(int)lastPercent;

        }
        else{
            originalText =  splited[0];
            foldLines = 3;
            tailText = "";
        }
        pendingFold = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pendingFold) {
            // Disable ellipsize logic
            super.setEllipsize(null);
            refreshText();
        }
        super.onDraw(canvas);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void refreshText() {

        // computeFoldText returns its results in a map under the keys "workingText", "lengthLine"
        // and "lastPercent".
        Map map =computeFoldText(this);
        String text = (String) map.get("workingText");
        float percent =(float) map.get("lastPercent");
        List<Integer> lengthLine =(List<Integer>)map.get("lengthLine");
        if (foldLines != -1) {
            setMaxLines(foldLines);
            // The measured line count exceeds the requested one, so the text is folded and
            // rl_open, if set, is shown.
            if (percent > lastPercent) {
                if(rl_open!=null)rl_open.setVisibility(View.VISIBLE);
                // Counts the characters in the first foldLines - 1 measured lines.
                int substringStart = 0;
                for (int i = 0; i < foldLines-1; i++) {
                    substringStart = substringStart + lengthLine.get(i);
                }
                // Example: lengthLine [20, 20, 20, 20] with lastPercent 2.5 gives foldLines 3,
                // substringStart 40 and substringEnd 40 + 20 × 0.5 = 50. A lastPercent of 3 gives
                // 40 + 20 = 60.
                int substringEnd = (lastPercent - (int)lastPercent>0)?(int)(substringStart + lengthLine.get(foldLines-1) *(lastPercent - (int)lastPercent)) :(int)(substringStart + lengthLine.get(foldLines-1) );
                // The "\n" breaks inserted by computeFoldText are removed first, so the character
                // counts in lengthLine line up with the indices.
                text = text.replace("\n", "").substring(0, substringEnd).trim() + ELLIPSIS +SEPARATOR+BEFORE+tailText+AFTER;

            } else if(percent < lastPercent&&foldLines>=10){
                if(rl_open!=null)rl_open.setVisibility(View.GONE);
                text =  originalText+SEPARATOR+BEFORE+tailText+AFTER;

            }
        }
        CharSequence oldText = getText();

        if (!text.equals(oldText)) {
            // Set for the duration of setText so the resulting onTextChanged returns early instead
            // of re-parsing the rendered text.
            updating = true;
            try {
                if(tagHandler!=null){
                    setText(Html.fromHtml(text,null,tagHandler));
                    setClickable(true);
                    // LinkMovementMethod lets clickable spans created by the tag handler react to
                    // touches.
                    this.setMovementMethod(LinkMovementMethod.getInstance());
                }else{
                    setText(Html.fromHtml(text));
                }

            } finally {
                updating = false;
            }
        }

        // Cleared so later draws skip the fold work until the text changes again.
        pendingFold = false;
    }

    /**
     * Walks the text one character at a time, adding up measured widths, and inserts "\n" where a
     * line would overflow the content width. lengthLine records the character count of each line.
     * If the text fits on one line, lengthLine stays empty and the percent is 0.
     */
    private Map computeFoldText(TextView textView) {
        String ow = originalText;
        Paint paint = textView.getPaint();
        float w = textView.getWidth()
                - textView.getPaddingLeft() - textView.getPaddingRight();

        List<Integer> lengthLine =new ArrayList<>();
        // All "\r" and "\n" are removed before the split, so lines[0] is the whole text as one
        // line.
        String[] lines =ow.replaceAll("\r" ,"").replaceAll("\n" , "").split("\n");
        String line = lines[0];
        StringBuilder workingText = new StringBuilder();
        float percent =0;
        if (paint.measureText(line) <= w) {
            workingText.append(line);
        } else {
            float lineWidth = 0;
            // Width of the ellipsis, the separator and the tail. It is reserved on the last folded
            // line.
            float ew = paint.measureText(ELLIPSIS) + paint.measureText(SEPARATOR) + paint.measureText(tailText);
            float fw = w;
            int lineNumber = 0;
            for (int i = 0; i != line.length(); ++i) {
                char ch = line.charAt(i);
                lineWidth += paint.measureText(String.valueOf(ch));
                if (lineWidth <= fw) {
                    workingText.append(ch);
                    ++lineNumber;
                } else {
                    lengthLine.add(lineNumber);
                    // Once foldLines - 1 lines are complete, the next line, which is the last one
                    // shown, gets w minus the reserved width. For example, with foldLines 3, the
                    // third line is limited to w - ew.
                    fw = (lengthLine.size() == foldLines-1 )?w-ew:w;
                    workingText.append("\n");
                    lineWidth = 0;
                    lineNumber=0;
                    // Steps back so the overflowing character is placed again at the start of the
                    // new line.
                    --i;
                }
            }
            if(lineNumber!=0){
                // Percent is the number of full lines plus the leftover measured against the first
                // line. With lengthLine [20, 20, 20], foldLines 3 and 5 leftover characters
                // narrower than ew, this gives 3 + 5/20 = 3.25. Otherwise, with [20, 20] and 5
                // left, the 5 are added and the result is 2 + 5/20 = 2.25.
                if(lengthLine.size() == foldLines&&lineWidth<ew){
                    percent = (lengthLine.size()+(float)lineNumber/lengthLine.get(0));
                }
                else{
                    lengthLine.add(lineNumber);
                    percent = (lengthLine.size()-1+(float)lineNumber/lengthLine.get(0));
                }

            }
        }
        Map map =new HashMap<>();
        map.put("workingText",workingText.toString());
        map.put("lengthLine",lengthLine);
        map.put("lastPercent",percent);
        return map;
    }
}
