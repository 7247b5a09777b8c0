/*
 * String helpers for display. They unescape literal escape sequences in map values, reshape
 * comma-separated "id_value" lists, join fields, check for blank values, and break text to fit a
 * TextView's width. getMapText reads a map entry and hands it to unescapeText. splitTextForView
 * measures each character with the view's Paint and returns a map holding the broken text, the
 * character count of each line, and a fill ratio for the last line.
 */
package com.daldaro.basefeature.common.util;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.daldaro.common.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文本格式化相关
 */

public class TextFormatUtils {
    public static String SEPARATOR = "$*";

    /**
     * 取指定key的map值格式化后返回
     *
     * @param map
     * @param key
     * @return
     */
    public static String getMapText(Map map, String key) {
        if (map != null && StringUtils.isNotEmpty(key)) {
            // A missing key and a null value both become "" before unescaping. Only the newline
            // and carriage-return replacements run, because the selector passed in contains just
            // those two characters.
            String value = map.get(key) != null ? map.get(key).toString() : "";
            return unescapeText(value, "\n\r");
        }
        return "";
    }

    public static String unescapeText(String text, String spesialName) {
        if (text != null) {
            // spesialName chooses which replacements run by containing the real control character,
            // "<br>", or a backslash. Backslash removal runs last, so with selector "\n\\" the
            // two-character text backslash-n first becomes a newline instead of a bare "n".
            if (spesialName.contains("\n")) {
                text = text.replace("\\n", "\n");// 回车
            }
            if (spesialName.contains("\r")) {
                text = text.replace("\\r", "\r");
            }
            if (spesialName.contains("<br>")) {
                text = text.replace("<br>", "");
            }
            // "\b" is a backspace character in Java, so this step runs only when the selector
            // contains a real backspace.
            if (spesialName.contains("\b")) { // 清除符
                text = text.replace("\\b", "\b");
            }
            if (spesialName.contains("\t")) {// 制表符
                text = text.replace("\\t", "\t");
            }
            if (spesialName.contains("\\")) {// 反斜杠
                text = text.replace("\\", "");
            }
        }
        return text;
    }

    /**
     * 取每项_前的值，不含_的项被忽略。
     * 如10003597_1,10003537_1,10003554_1,...,...,
     * 只取10003597,10003537,10003554,...,...,重新返回
     *
     * @param sourceString
     * @return
     */
    public static String keepIdPrefixes(String sourceString) {
        // Each comma-separated item keeps the text before its first underscore, and items without
        // one are skipped. For example, "1_a,2,3_c" gives "1" plus a comma, skips "2", then
        // appends "3" for "1,3". split drops trailing empty items, so "1_a,2_b," has two items and
        // gives "1,2". Null or empty input is returned as is.
        if (!TextUtils.isEmpty(sourceString)) {
            String[] arrayTag = sourceString.split(",");
            StringBuilder sbTag = new StringBuilder();
            for (int i = 0; i < arrayTag.length; i++) {
                String s = arrayTag[i];
                if (s.contains("_")) {
                    sbTag.append(s.split("_")[0]);
                } else {
                    continue;
                }
                if (i != arrayTag.length - 1) {
                    sbTag.append(",");
                }
            }
            sourceString = sbTag.toString();
        }
        return sourceString;
    }

    /**
     * 取每项_后的值，不含_的项原样保留，以、拼接返回。
     * 如10003597_1,10003537_2
     * 返回1、2
     *
     * @param sourceString
     * @return
     */
    public static String stripIdPrefixes(String sourceString) {
        StringBuilder sbTag = new StringBuilder();
        String tag = "";
        if (StringUtils.isNotEmpty(sourceString)) {
            String[] arrayTag = sourceString.split(",");
            for (int i = 0; i < arrayTag.length; i++) {
                // Keeps everything after the first underscore, so "20_2_3" becomes "2_3". Every
                // item is followed by "、", and the substring below removes the final one, so
                // "10_1,x" gives "1、x". Null or empty input returns "".
                int index = arrayTag[i].indexOf("_");
                if (index != -1) {
                    sbTag.append(arrayTag[i].substring(index + 1) + "、");
                } else {
                    sbTag.append(arrayTag[i] + "、");
                }
            }
            tag = sbTag.substring(0, sbTag.length() - 1);
        } else {
            tag = sbTag.substring(0);
        }

        return tag;
    }

    /**
     * 按顺序组装字符串中间添加两个空格
     *
     * @param one
     * @param two
     * @param three
     * @return
     */
    public static String joinNonEmpty(String one, String two, String three) {
        // An empty part is skipped, but the two-space separator goes before two and three whenever
        // they are present. So ("", "b", "c") gives "  b  c", and ("a", "", "c") gives "a  c".
        StringBuilder item = new StringBuilder();
        if (StringUtils.isNotEmpty(one)) {
            item.append(one);
        }
        if (StringUtils.isNotEmpty(two)) {
            item.append("  ").append(two);
        }
        if (StringUtils.isNotEmpty(three)) {
            item.append("  ").append(three);
        }
        return item.toString();
    }

    /**
     * 按照view的宽度折断字符串,宽度不足时自动添加\n并记录每行的字符量,
     * 在第maxLine行为baseSufixText+dynamicSufixText+dynamicSufixText2预留宽度
     *
     * @param view             调用的view
     * @param workingText      需要拆分的字符串
     * @param baseSufixText    后缀字符串,用于计算预留宽度
     * @param dynamicSufixText 后缀字符串,用于计算预留宽度
     * @param dynamicSufixText2 后缀字符串,用于计算预留宽度
     * @param maxLine          最大行数
     * @return Map,view宽度为0时返回null
     */
    public static Map splitTextForView(TextView view, String workingText, String baseSufixText, String dynamicSufixText, String dynamicSufixText2, int maxLine) {
        // Returns null when the content width is not positive, for example when called before the
        // view has been laid out (its paddings then make it negative).
        Paint paint = view.getPaint();
        // view的宽度扣除padding
        float rate = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        if (rate <= 0) {
            return null;
        }
        List<Integer> lengthLineList = new ArrayList<Integer>();

        // 去除回车符
        workingText = workingText.replaceAll("\r", "");
        // Every newline is removed here, so the split below always yields the whole text as its
        // single element.
        workingText = workingText.replaceAll("\n", "");

        StringBuilder result = new StringBuilder();
        int length = 0;// 每行的字符量

        // 回车,进行拆分
        String[] unCarry1 = workingText.split("\n");
        workingText = unCarry1[0];

        float lastPercent = 0;
        float lineChar = 0;// 当前行已占用的宽度

        // Text that fits on one line is returned unchanged, with an empty line list and a
        // lastPercent of 0.
        if (paint.measureText(workingText) <= rate) {
            result.append(workingText);
        } else {
            // Total width reserved on the last allowed line for the three suffixes. Each suffix is
            // measured separately, so none may be null.
            float sufixLength = paint.measureText(baseSufixText) + paint.measureText(dynamicSufixText) + paint.measureText(dynamicSufixText2);
            int maxLen = maxLine - 1;
            // Greedy per-character fill. When a character would overflow, the line's count is
            // stored, "\n" is appended, and i-- retries the same character on the new line. Once
            // maxLine-1 line counts are stored, the next line's width shrinks by sufixLength;
            // otherwise it resets to the full width. For example, with width 100, suffix 30 and
            // maxLine 2, line one fills to 100 and line two only to 70.
            for (int i = 0; i != workingText.length(); i++) {
                char ch = workingText.charAt(i);
                float candidate = paint.measureText(String.valueOf(ch));
                lineChar = lineChar + candidate;

                if (lineChar <= rate) {
                    result.append(ch);
                    length = length + 1;
                } else {
                    lengthLineList.add(length);// 每行的长度存放起来
                    result.append("\n");
                    length = 0;
                    lineChar = 0;
                    i--;
                    if (lengthLineList.size() == maxLen) {
                        rate = rate - sufixLength;
                    } else {
                        rate = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
                    }
                }
            }
            if (length != 0) {
                // When maxLine lines are already stored and the space used on the leftover line is
                // below the suffix width, the partial line is not added to the list. lastPercent
                // then becomes maxLine plus that line's count divided by the first line's count.
                if (lengthLineList.size() == maxLine && lineChar < sufixLength) { // 达到最大行并且剩余的不足以容纳后面的字符串
                    lastPercent = lengthLineList.size() + ((float) length / (float) lengthLineList.get(0));
                } else {
                    // 最后一行未放满
                    lengthLineList.add(length);// 每行的长度存放起来
                    // lastPercent is the number of full lines plus the last line's share of the
                    // first line's count. For line counts [20,20,10] this gives 2 + 10/20 = 2.5.
                    lastPercent = lengthLineList.size() - 1 + ((float) length / (float) lengthLineList.get(0));
                }
            } else if (length == 0) {
                // 回车后
                lastPercent = 0;
            }
        }
        Map mapResult = new HashMap();
        // The map holds "workingText" as a String containing "\n" breaks, "lengthLine" as a List
        // of Integer, and "lastPercent" as a boxed Float.
        mapResult.put("workingText", result.toString());
        mapResult.put("lengthLine", lengthLineList);
        mapResult.put("lastPercent", lastPercent);
        return mapResult;
    }

    /**
     * 空检查
     *
     * @param str
     * @return
     */
    public static boolean isNullOrEmpty(String str) {
        // True only for null or "", since isBlank also holds for both of those, while
        // whitespace-only text returns false.
        return (str == null || str.length() == 0) && TextFormatUtils.isBlank(str);
    }

    /**
     * String 为空检查
     *
     * @param str
     * @return
     */
    public static boolean isBlank(String str) {
        // trim drops leading and trailing characters up to and including space, so whitespace-only
        // text counts as blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 是否有值检查
     *
     * @param str
     * @return
     */
    public static boolean isNonEmptyValue(String str) {
        // The literal text "null" counts as having no value, while whitespace-only text counts as
        // having one.
        return str != null && str.length() > 0 && !"".equals(str)
                && !"null".equals(str);
    }

}
