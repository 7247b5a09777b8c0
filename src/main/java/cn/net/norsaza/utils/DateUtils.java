/*
 * Turns "yyyy-MM-dd HH:mm:ss" timestamp strings into short display labels, and formats durations
 * given in seconds. parseDate is the single parsing step. relativeTime, relativeTimeShort and
 * dayLabel each parse the input, subtract it from the current Calendar time to get whole elapsed
 * seconds, and pick a Chinese label by range. Older times fall through to formatDateSmart, which
 * drops the year when it matches currentYear, the first four characters of currentDateTime.
 * formatSeconds and formatSecondsCompact are plain arithmetic with no shared state.
 */
package cn.net.norsaza.utils;

import android.text.TextUtils;

import com.daldaro.common.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils
{

    public static String dateTimePattern = "yyyy-MM-dd HH:mm:ss";

    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 月－日
     */
    private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");

    /**
     * 月－日
     */
    private static SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日");

    /**
     * 月.日
     */
    private static SimpleDateFormat monthDotDayFormat = new SimpleDateFormat("MM.dd");

    /**
     * 时:分
     */
    private static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

    /**
     * 完整的日期
     */
    private static SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");


    /**
     * 完整的日期
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Formats the current date in
     * the device's default Locale as defined
     * by the given pattern.
     *
     * @param pattern a pattern
     * @return date
     */
    public static String formatNow(String pattern)
    {
        Date now = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return sdf.format(now);
    }

    public static String currentYear()
    {
        // Takes the first four characters of the formatted string, so it gives the year only while
        // the year formats as four digits.
        return currentDateTime().substring(0,4);
    }
    public static String currentDateTime()
    {
        return formatNow("yyyy-MM-dd HH:mm:ss");
    }

    public static Date parseDate(String date,String formatStr)
    {
        if(TextUtils.isEmpty(date))
        {
            // Empty input and unparseable input both give null; callers must check for it
            // before Calendar.setTime.
            return null;
        }
        Date time = null;
        // Uses the default locale, and parsing is lenient by default, so an out-of-range field
        // such as month 13 rolls over into the next year instead of failing.
        SimpleDateFormat simpleDate = new SimpleDateFormat(formatStr);
        try
        {
            time = simpleDate.parse(date);
        }
        catch (ParseException e)
        {
            // A ParseException leaves time as null, which is then returned.
            e.printStackTrace();
        }
        return time;
    }


    /**
     * 根据时间智能来获取时间
     * @param date
     * @param para "yyyy-MM-dd HH:mm:ss"
     * @return
     */
    public static String formatDateSmart(String date,String para)
    {
        // The date must parse with para: a null from parseDate goes straight into
        // Calendar.setTime.
        Date targetDate = parseDate(date,para);
        Calendar currentTime = Calendar.getInstance();
        currentTime.setTime(targetDate);
        // Same year as now gives "MM-dd"; any other year gives the full "yyyy-MM-dd".
        if(currentTime.get(Calendar.YEAR) == Integer.parseInt(DateUtils.currentYear()))
        {
            return monthDayFormat.format(targetDate);
        }
        else
        {
            return dateFormat.format(targetDate);
        }
    }

    /**
     * 获取和当前时间的比较描述
     *
     * @param time
     * @return
     */
    public static String relativeTime(String time)
    {
        // 获取当前时间
        Calendar cc = Calendar.getInstance();
        int DAY = cc.get(Calendar.DAY_OF_MONTH);// 获取这个月的第？天
        long currentTimeMils = cc.getTimeInMillis();// 当前时间

        // 设置并计算给定的时间
        Date createTime = parseDate(time, "yyyy-MM-dd HH:mm:ss");
        if(createTime == null)
        {
            return "";
        }
        cc.setTime(createTime);// 设置发布时间

        long createTimeMils = cc.getTimeInMillis();

        // Positive for past times and negative for future ones; the division truncates, so 1500 ms
        // counts as 1 second.
        long intervalSecond = (currentTimeMils - createTimeMils) / 1000;

        StringBuffer result = new StringBuffer();

        // Only 1 to 59 seconds land here. Zero, future times and exactly 60 seconds pass every
        // later test and reach the final else, which returns 刚刚.
        if(intervalSecond>0&&intervalSecond < 60)
        {
            result.append(intervalSecond + "秒前");
            return result.toString();
        }
        else if(intervalSecond > 60&&intervalSecond < 60*60)
        {
            // Truncated minutes, e.g. 150 s gives 150/60 = 2, shown as 2分钟前.
            result.append(intervalSecond / 60 + "分钟前");
            return result.toString();
        }
        else if(intervalSecond >= 60*60 &&intervalSecond < 60*60*24)
        {
            // For example, 7200 s gives 2小时前 and 86399 s gives 23小时前.
            result.append(intervalSecond/(60*60) + "小时前");
            return result.toString();
        }
        else if(intervalSecond >= 60*60*24 &&intervalSecond < 60*60*24*7)
        {
            // Covers 1 to 6 whole days; 200000 s gives 200000/86400 = 2, shown as 2天前.
            result.append(intervalSecond/(60*60*24) + "天前");
            return result.toString();
        }
        else if (intervalSecond>=60*60*24*3)
        {
            result.append(formatDateSmart(time, dateTimePattern));
            return  result.toString();
        }
        else
        {
            return "刚刚";
        }
    }

    /**
     * 获取和当前时间的比较描述
     *
     * @param time
     * @return
     */
    public static String relativeTimeShort(String time)
    {
        if(!StringUtils.isNotEmpty(time))
        {
            return "";
        }
        // 获取当前时间
        Calendar cc = Calendar.getInstance();
        int DAY = cc.get(Calendar.DAY_OF_MONTH);// 获取这个月的第？天
        long currentTimeMils = cc.getTimeInMillis();// 当前时间

        // 设置并计算给定的时间
        Date createTime = parseDate(time, "yyyy-MM-dd HH:mm:ss");
        if(createTime == null)
        {
            return "";
        }
        cc.setTime(createTime);// 设置发布时间

        long createTimeMils = cc.getTimeInMillis();

        // Seconds from the created time to now, truncated; negative when the time is in the
        // future.
        long intervalSecond = (currentTimeMils - createTimeMils) / 1000;

        StringBuffer result = new StringBuffer();

        // Also takes zero and negative intervals, so future times show 刚刚 here.
        if (intervalSecond < 60)
        {
            result.append("刚刚");
            return result.toString();
        } else if (intervalSecond > 60 && intervalSecond < 60*60)
        {
            result.append(intervalSecond / 60 + "分钟前");
            return result.toString();
        } else if (intervalSecond >= 60*60 && intervalSecond < 60*60* 24)
        {

            result.append(intervalSecond / (60*60) + "小时前");
            return result.toString();
        } else if (intervalSecond >= 60 * 60 * 24 && intervalSecond < 60 * 60 * 24 * 7)
        {
            result.append(intervalSecond / (60 * 60 * 24) + "天前");
            return result.toString();
        } else if (intervalSecond >= 60 * 60 * 24 * 3)
        {
            result.append(formatDateSmart(time, dateTimePattern));
            return result.toString();
        }

        // Reached only when the interval is exactly 60 seconds, which then shows a date instead of
        // a minute count.
        return formatDateSmart(time,dateTimePattern);
    }

    /**
     * 根据目前时间返回相应的时间标签文字
     * @param time
     * @return
     */
    public static String dayLabel(String time)
    {
        // 获取当前时间
        Calendar cc = Calendar.getInstance();
        int DAY = cc.get(Calendar.DAY_OF_MONTH);// 获取这个月的第？天
        long currentTimeMils = cc.getTimeInMillis();// 当前时间

        // 设置并计算给定的时间
        Date targetTime = parseDate(time, "yyyy-MM-dd HH:mm:ss");
        if(targetTime == null)
        {
            return "";
        }
        cc.setTime(targetTime);// 设置发布时间

        long targetTimeMils = cc.getTimeInMillis();

        long intervalSecond = (currentTimeMils - targetTimeMils) / 1000;

        // Buckets by elapsed time, not by calendar day: a time 23 hours ago is 今日 even if it fell
        // on the previous date.
        if (intervalSecond >= 0 && intervalSecond < 60* 60* 24)
        {
            return  "今日";
        }
        else if (intervalSecond >= 60* 60 * 24 && intervalSecond < 60 * 60 * 24 * 2)
        {
            return "昨日";
        } else if (intervalSecond >= 60 * 60 * 24 * 2)
        {
            return  "更早";
        }

        // Reached only for future times (negative intervals), which are labelled 今日.
        return "今日";
    }

    //输入参数为 时间 秒 返回【23:30:30】 这样的格式
    public static String formatSeconds(long totalSeconds)
    {
        // For 3725 s: hour 3725/3600 = 1, minute (3725%3600)/60 = 2, second 125%60 = 5, giving
        // "01:02:05". Hours of 100 or more print three digits.
        String hour = String.format("%02d", totalSeconds / 3600);
        String minute = String.format("%02d", (totalSeconds % 3600) / 60);
        String second = String.format("%02d", (totalSeconds % 3600) % 60);
        // A zero hour is dropped, so 125 s gives "02:05".
        if (TextUtils.isEmpty(hour) || hour.equals("00"))
        {
            return minute + ":" + second;
        }
        return hour + ":" + minute + ":" + second;
    }

    //输入参数为 时间 秒 返回【23:30:30】 这样的格式
    public static String formatSecondsCompact(int totalSeconds)
    {
        int MAX_HOUR = 60 * 60;
        int MAX_MINUTE = 60;
        // Always three fields, even when hours are zero: 59 gives "00:00:59". Hours are not
        // wrapped at 24, so 90061 gives 25, 1 and 1, shown as "25:01:01".
        int second = totalSeconds % MAX_MINUTE;
        int minute = (totalSeconds / MAX_MINUTE) % MAX_MINUTE;
        int hour = totalSeconds / MAX_HOUR;

        return  String.format("%02d:%02d:%02d", hour, minute, second);
    }


}
