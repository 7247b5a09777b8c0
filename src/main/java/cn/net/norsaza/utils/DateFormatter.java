/*
 * Holds shared date pattern strings and SimpleDateFormat instances, and formats the current moment
 * with a given pattern. formatNow builds a fresh formatter in the default locale on every call.
 * currentDateTime feeds it the date-time pattern, so neither method touches the shared static
 * formatters.
 */
package cn.net.norsaza.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * <p/>
 * This class formats dates.
 */
public class DateFormatter {

    public static String emptyPattern = "";

    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";
    public static String hourMinutePattern = "HH:mm";

    public static String datePattern = "yyyy-MM-dd";
    public static String dotDatePattern = "yyyy.MM.dd";

    /**
     * Zero-padded, unlike chineseMonthDayFormat below, which drops leading zeros: month 3 day 5
     * gives 03月05日 here and 3月5日 there.
     */
    public static String monthDayPattern = "MM月dd日";

    public static String chineseDatePattern = "yyyy年MM月dd日";

    /**
     * Same pattern as dateTimePattern, but this is one shared instance, while formatNow creates
     * its own for each call.
     */
    public static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 月－日
     */
    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");

    /**
     * 年－月－日
     */
    public static SimpleDateFormat chineseYearMonthDayFormat = new SimpleDateFormat("yyyy年M月d日");

    /**
     * 月－日
     */
    public static SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("M月d日");

    /**
     * 月.日
     */
    public static SimpleDateFormat monthDotDayFormat = new SimpleDateFormat("MM.dd");

    /**
     * 时:分
     */
    public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

    /**
     * 完整的日期
     */
    public static SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");


    /**
     * 完整的日期
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 时:分:秒
     */
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Formats the current date in
     * the device's default Locale as defined
     * by the given pattern.
     *
     * @param pattern a pattern
     * @return date
     */
    public static String formatNow(String pattern) {
        Date now = new Date();
        // A new formatter per call means the caller's pattern never changes any of the shared
        // static formats.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(now);
    }

    public static String currentDateTime() {
        // The result is always 19 characters: a four-digit year, then zero-padded month, day,
        // 24-hour hour, minute and second.
        return formatNow(dateTimePattern);
    }
}
