package com.daldaro.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text helpers of the common helper library.
 */
public class DateUtil {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String now() {
        return getCurrentTime(DATE_TIME_PATTERN);
    }

    public static String getCurrentDate() {
        return getCurrentTime(DATE_TIME_PATTERN);
    }

    public static String getCurrentTime(String pattern) {
        // A fresh formatter per call keeps this usable from several threads, since
        // SimpleDateFormat instances are not thread-safe. Locale.CHINA fixes the output regardless
        // of the device locale.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Returns null when the text does not match the pattern.
     */
    public static Date parseDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        try {
            // Parsing is lenient. Out-of-range fields roll over, so month 13 lands in the next
            // year, and a matching prefix is enough.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Rewrites a date from one pattern into another; text that does not parse comes back as it was.
     */
    public static String convertFormat(String text, String fromPattern, String toPattern) {
        Date date = parseDate(text, fromPattern);
        if (date == null) {
            // Text that does not parse is returned unchanged, and null stays null.
            return text;
        }
        return new SimpleDateFormat(toPattern, Locale.CHINA).format(date);
    }
}
