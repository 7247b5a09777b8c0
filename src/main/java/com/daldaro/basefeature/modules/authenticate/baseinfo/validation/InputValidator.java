/*
 * Static checks that match a whole string against a regular expression, compiling the pattern
 * again on every call.
 */
package com.daldaro.basefeature.modules.authenticate.baseinfo.validation;

import java.util.regex.Pattern;

public class InputValidator {
    public static boolean isChinese(String text) {
        // With no quantifier, matches() succeeds only when the text is exactly one character from
        // U+4E00 to U+9FA5.
        String largeReg = "[\\u4e00-\\u9fa5]";
        Pattern pattern = Pattern.compile(largeReg);
        return pattern.matcher(text).matches();
    }
    public static boolean isLetters(String text){
        // Likewise true only for a single ASCII letter.
        String largeReg = "[a-zA-Z]";
        Pattern pattern = Pattern.compile(largeReg);
        return pattern.matcher(text).matches();
    }
    public static boolean isDigits(String str){
        // The * quantifier lets an empty string pass as digits.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }
    public static boolean isChineseOrEnglishName(String str){
        String reg = "^[a-zA-Z. \\u4E00-\\u9FA5]+$";
        Pattern pattern = Pattern.compile(reg);
        return pattern.matcher(str).matches();
    }
}
