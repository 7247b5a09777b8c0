package com.daldaro.common.utils;

/**
 * Number parsing that falls back to a default instead of throwing.
 */
public class NumberUtils {

    /**
     * The integer in text (surrounding white space allowed), or defaultValue when text is null,
     * empty or not an integer.
     */
    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // Trimmed, so " 42 " parses. "4.2", "" and values outside the int range give the
            // default; a leading + or - is accepted.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * toInt and parseIntOrDefault are the same as parseInt.
     */
    public static int toInt(String text, int defaultValue) {
        return parseInt(text, defaultValue);
    }

    public static int parseIntOrDefault(String text, int defaultValue) {
        return parseInt(text, defaultValue);
    }
}
