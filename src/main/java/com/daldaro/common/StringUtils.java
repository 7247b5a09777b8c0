package com.daldaro.common;

import java.security.MessageDigest;

/**
 * Text checks of the common helper library.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isNonEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * True when the text holds something other than white space.
     */
    public static boolean hasText(CharSequence text) {
        // trim only strips characters up to U+0020, so other Unicode white space counts as text.
        return text != null && text.toString().trim().length() > 0;
    }

    /**
     * True when the text has content and is not the literal "null" that a null value turns into.
     */
    public static boolean isValid(String text) {
        // The check is case-sensitive, so "NULL" counts as valid, and so does text that is only
        // white space.
        return text != null && text.length() > 0 && !"null".equals(text);
    }

    /**
     * Null becomes "", other text is trimmed.
     */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits; null or empty text gives "".
     */
    public static String encode(String text) {
        if (isEmpty(text)) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking keeps each byte in 0 to 255, so it prints as exactly two digits. For
                // example, byte -1 gives ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure gives "", the same result as empty input.
            return "";
        }
    }
}
