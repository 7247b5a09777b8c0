/*
 * Limits typed or pasted text by a weighted length instead of a plain character count. The
 * constructor reads maxChLength from the XML attributes and, when it is positive, installs
 * ChineseLengthFilter. On every edit the filter uses countLength to measure the text before and
 * after the change, and cuts the inserted text to fit. countLength gives characters accepted by
 * InputValidator.isChinese a weight of 2. Letters, digits, '.' and space weigh 1, and every other
 * character weighs 0.
 */
package com.daldaro.basefeature.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.daldaro.basefeature.R;
import com.daldaro.basefeature.modules.authenticate.baseinfo.validation.InputValidator;

public class EditTextMaxCh extends AppCompatEditText {
    public EditTextMaxCh(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stays 0 when the maxChLength attribute is absent, so in that case no filter is
        // installed.
        int maxChLength = 0;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTextMaxCh);
        int length = typedArray.getIndexCount();
        for (int i = 0; i < length; i++) {
            int attr = typedArray.getIndex(i);
            if (attr == R.styleable.EditTextMaxCh_maxChLength) {
                maxChLength = typedArray.getInt(R.styleable.EditTextMaxCh_maxChLength, -1);
            }
        }
        // Only a positive limit installs the filter. setFilters replaces the view's whole filter
        // array, so any filters already set on this view are dropped.
        if (maxChLength > 0) {
            setFilters(new InputFilter[]{new ChineseLengthFilter(maxChLength)});
        }

        typedArray.recycle();
    }

    /**
     * Uses countLength's weighted count for the text already present and for the inserted text.
     */
    static class ChineseLengthFilter implements InputFilter {

        /**
         * The limit on countLength of the whole text, counted in weighted units, not in
         * characters.
         */
        private int mMaxLength;

        public ChineseLengthFilter(int maxLength) {
            mMaxLength = maxLength;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            // The weighted length of the current text, minus the weighted size of the range being
            // replaced.
            int destLengthOffset = countLength(dest.toString())
                    - countLength(dest.subSequence(dstart, dend).toString());
            int sourceLengthInsert = countLength(source.subSequence(start, end).toString());
            // Example: with mMaxLength 10, dest "ab中" (weight 4) and an empty replaced range,
            // remain is 6. Inserting "中文字" (weight 6) returns null and keeps it all. Inserting
            // "中文字a" (weight 7) goes to the trimming branch.
            int remain = mMaxLength - destLengthOffset;

            // Returning null keeps the whole insertion, "" drops it, and a subsequence keeps only
            // its longest prefix whose weighted length fits in remain.
            if (remain <= 0) {
                return "";
            } else if (remain >= sourceLengthInsert) {
                return null;
            } else {
                // Adds one character at a time until the next one would go past remain. Continuing
                // the example with remain 6 and "中文字a": the running weights are 2, 4, 6, then 7 >
                // 6 stops the loop, so textEnd = start + 3. Zero-weight characters never stop the
                // loop.
                int textEnd = start;
                int used = 0;
                while (textEnd < end) {
                    int weight = countLength(String.valueOf(source.charAt(textEnd)));
                    if (used + weight > remain) {
                        break;
                    }
                    used += weight;
                    textEnd++;
                }
                // If the first character alone is heavier than remain, nothing can be inserted.
                if (textEnd == start) {
                    return "";
                }
                // Moves the cut back by one when it would fall right after a high surrogate, so
                // half of a surrogate pair is never inserted.
                char tailChar = source.charAt(textEnd - 1);
                if (Character.isHighSurrogate(tailChar)) {
                    if (--textEnd == start) {
                        return "";
                    }
                }
                return source.subSequence(start, textEnd);
            }
        }
    }
    /**
     * Sums the weight of each char in the string. A null or empty string gives 0.
     */
    static int countLength(String name) {
        int length = 0;
        if (!TextUtils.isEmpty(name)) {
            char[] nameChar = name.toCharArray();
            for (int i = 0; i < nameChar.length; i++) {
                if (InputValidator.isChinese(String.valueOf(nameChar[i]))) {
                    // Each char becomes a one-character String, so length() is 1 and this branch
                    // adds 2. The letter, digit and '.'/space branches add 1 each, and any other
                    // character adds nothing toward the limit.
                    length += String.valueOf(nameChar[i]).length() * 2;
                }else if (InputValidator.isLetters(String.valueOf(nameChar[i]))){
                    length += String.valueOf(nameChar[i]).length();
                }else if (InputValidator.isDigits(String.valueOf(nameChar[i]))){
                    length += String.valueOf(nameChar[i]).length();
                }else if (String.valueOf(nameChar[i]).equals(".")||String.valueOf(nameChar[i]).equals(" ")){
                    length += String.valueOf(nameChar[i]).length();
                }
            }
        }
        return length;
    }
}
