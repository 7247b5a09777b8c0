/*
 * Wraps an EditText with a TextWatcher that, when the edited text contains a character outside the
 * allowed ranges, shows a toast and puts back the text from before the edit, with the cursor at
 * the end. The watcher saves the text in beforeTextChanged and checks it in onTextChanged. The
 * ignoreChange flag keeps the restoring setText call from being saved or checked itself.
 */
package com.daldaro.widget;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

/**
 * 作用：不允许输入表情符号的EditText
 */

public class ContainsEmojiEditText extends EditText {
    private Context context;

    public ContainsEmojiEditText(Context context) {
        super(context);
        this.context = context;
        addTextWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        addTextWatcher();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        addTextWatcher();
    }

    private int savedSelection;
    /**
     * Whole text as it was before the current edit; it is written only while ignoreChange is
     * false.
     */
    private String lastText;
    /**
     * Set just before the restoring setText. That call fires the watcher again, and its
     * onTextChanged clears the flag instead of checking, so the restored text is neither saved
     * over nor rejected.
     */
    private boolean ignoreChange;

    private void addTextWatcher() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!ignoreChange) {
                    savedSelection = getSelectionEnd();
                    lastText = s.toString();
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!ignoreChange) {
                    //检测是否有emoji表情
                    if (containsEmoji(s.toString())) {
                        //含有表情符则恢复之前的文本
                        ignoreChange = true;
                        Toast.makeText(context, "不支持输入Emoji表情符号!", Toast.LENGTH_SHORT).show();
                        setText(lastText);
                        CharSequence text = getText();
                        if (text instanceof Spannable) {
                            // After the restore the cursor goes to the end of the text, not back
                            // to where it was.
                            Selection.setSelection((Spannable) text, text.length());
                        }
                    }
                } else {
                    ignoreChange = false;
                }

            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
    /**
     * 检测是否有emoji字符
     * @param source 要检测的文本
     * @return 含有返回 true，没有返回 false
     */

    public static boolean containsEmoji(String source) {

        int len = source.length();

        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);

            // Characters above U+FFFF arrive as surrogate pairs, and the halves (0xD800–0xDFFF)
            // fail every range. So for "a😀" the scan passes 'a' (0x61) and returns true at 0xD83D.
            // A symbol inside the BMP such as U+263A passes.
            if (!isAllowedChar(codePoint)) {

                // 判断到了这里表明，确认有表情字符

                return true;

            }

        }
        return false;

    }

    /**
     * 判断是否是允许输出的字符
     *
     * @param codePoint
     *
     * @return true表示没有可表示的表情符
     */

    private static boolean isAllowedChar(char codePoint) {

        // Allows 0x0, tab, LF, CR and the BMP minus surrogates, 0xFFFE and 0xFFFF; any other
        // control character below 0x20 counts as disallowed.
        return (codePoint == 0x0) ||

                (codePoint ==  0x9 )||

                (codePoint ==  0xA) ||

                (codePoint == 0xD) ||

                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||

                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||

                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }


    @Override

    protected void onSelectionChanged(int selStart, int selEnd) {

        super.onSelectionChanged(selStart, selEnd);

    }
}
