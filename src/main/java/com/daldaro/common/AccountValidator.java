package com.daldaro.common;

import java.util.regex.Pattern;

/**
 * Checks the form of an account name: a mainland mobile number or a mail address.
 */
public class AccountValidator {

    /**
     * A 1 followed by ten digits, 11 in all, with no spaces, dashes or country prefix. The text is
     * trimmed first.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static final Pattern MAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Used with find, so one ideograph anywhere in the text is enough.
     */
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    /**
     * Unlike the other checks, the text is not trimmed. Empty text fails.
     */
    private static final Pattern ID = Pattern.compile("^\\d+$");

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    public static boolean isPhone(String text) {
        return isMobile(text);
    }

    public static boolean isValidMobile(String text) {
        return isMobile(text);
    }

    public static boolean isMobileNumber(String text) {
        return isMobile(text);
    }

    public static boolean isEmail(String text) {
        return text != null && MAIL.matcher(text.trim()).matches();
    }

    public static boolean isMail(String text) {
        return isEmail(text);
    }

    public static boolean isValidEmail(String text) {
        return isEmail(text);
    }

    public static boolean isValidMail(String text) {
        return isEmail(text);
    }

    /**
     * A usable account: either a mobile number or a mail address.
     */
    public static boolean isValid(String text) {
        return isMobile(text) || isEmail(text);
    }

    public static boolean containsChinese(String text) {
        return text != null && CHINESE.matcher(text).find();
    }

    /**
     * A user id as the server gives it: digits only.
     */
    public static boolean isValidId(String text) {
        return text != null && ID.matcher(text).matches();
    }
}
