/*
 * String helpers: lenient int parsing, null and "null" checks, reading map values as text with
 * escape sequences restored, turning coded lists into display text, and masking phone numbers and
 * email addresses.
 */
package cn.net.norsaza.utils;

import com.daldaro.common.AccountValidator;

import java.util.Map;

/**
 * @Description: 字符串工具类
 */
public class StringUtils {


    public static String SEPARATOR = "$*";

    private static String charTable = "YN8K1JOZVURB3MDETS5GPL27AXW`IHQ94C6F0~qwert!@yuiop#$asdfghj%kl^&*zxc vbn(m)_+|{}:\"<>?-=\\[];,./'";
    private static String altCharTable = "qazwsxcderfvbgtyhnmjuiklop~!@#$%^&*()_+|{ }:\"<>?-=\\[];,./'ABCDE`FGHIJKLMNOPQRSTUVWXYZ0123456789";


    public static int parseIntSafe(String v) {
        try {
            // Any NumberFormatException gives 0, including for null, "12a" or a value beyond the
            // int range.
            return Integer.parseInt(v);
        } catch (NumberFormatException ignored) {
        }
        return 0;
    }

    public static boolean isValid(String str) {
        // The literal text "null" also counts as invalid, as well as null and "".
        return str != null && str.length() > 0 && !"".equals(str) && !"null".equals(str);
    }

    public static String getMapText(Map map, String key) {
        if (map == null || !isValid(key)) {
            return "";
        }
        String str = "";
        if (map.get(key) != null) {
            str = map.get(key).toString();
        }
        // Only \n and \r are in the symbol set, so escaped "\n" and "\r" become real line breaks
        // and other backslashes are kept.
        return unescape(str, "\n\r");
    }

    /**
     * symbols chooses which replacements run, and they run in this order. Backslashes are removed
     * last, after the escape sequences have been turned into real characters.
     */
    public static String unescape(String srcLine, String symbols) {

        if (srcLine != null) {
            if (symbols.contains("\n")) {
                srcLine = srcLine.replace("\\n", "\n");
            }

            if (symbols.contains("\r")) {
                srcLine = srcLine.replace("\\r", "\r");
            }

            if (symbols.contains("<br>")) {
                srcLine = srcLine.replace("<br>", "");
            }
            if (symbols.contains("\b")) {
                srcLine = srcLine.replace("\\b", "\b");
            }
            if (symbols.contains("\t")) {
                srcLine = srcLine.replace("\\t", "\t");
            }
            if (symbols.contains("\\")) {
                srcLine = srcLine.replace("\\", "");
            }
        }
        return srcLine;
    }

    public static boolean isEmpty(String str) {
        // True only for null or a zero-length string, since isBlank is always true for those; "  "
        // is not empty here.
        return (str == null || str.length() == 0) && isBlank(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /** The value, or the default when the value is null or empty. */
    public static String defaultIfEmpty(String value, String defaultValue) {
        // A whitespace-only value is kept, not replaced by the default.
        return isEmpty(value) ? defaultValue : value;
    }

    /** A "code_label,code_label" list as shown: its labels joined with "，". */
    public static String formatDisplayText(String codedList) {
        if (isEmpty(codedList)) {
            return "";
        }
        StringBuilder shown = new StringBuilder();
        // "a_x,b_y" gives "x，y". Only the text after the first underscore is kept, and an item
        // with no underscore is shown whole.
        for (String item : codedList.split(",")) {
            if (shown.length() > 0) {
                shown.append("，");
            }
            int underscore = item.indexOf('_');
            shown.append(underscore >= 0 ? item.substring(underscore + 1) : item);
        }
        return shown.toString();
    }

    /** Puts the cursor after the text of a field that was just filled in. */
    public static void initEditText(android.widget.EditText editText) {
        if (editText == null) {
            return;
        }
        CharSequence text = editText.getText();
        // An empty or null text puts the cursor at 0.
        editText.setSelection(text == null ? 0 : text.length());
    }

    public static boolean isBlank(String str) {
        if (str == null || str.trim().length() == 0) {
            return true;
        }
        return false;
    }


    public static String maskPhone(String phone) {
        if (AccountValidator.isMobile(phone)) {
            StringBuilder builder = new StringBuilder();
            // Assumes the 11 characters that isMobile accepted: "13800001234" becomes
            // "138****1234".
            phone = builder.append(phone.substring(0, 3))
                    .append("****")
                    .append(phone.substring(7, 11)).toString();
        }
        return phone;
    }


    public static String maskEmail(String email) {
        if (AccountValidator.isEmail(email)) {
            int at = email.indexOf("@");
            if (at > 2) {
                StringBuilder emailBuilder = new StringBuilder();
                email = emailBuilder.append(email.substring(0, 2))
                        .append("****")
                        .append(email.substring(at))
                        .toString();
            }
        }
        return email;
    }

}
