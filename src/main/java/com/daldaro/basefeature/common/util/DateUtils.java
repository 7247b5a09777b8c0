/*
 * Formats and parses dates with SimpleDateFormat, and shows TimePickerView dialogs that write a
 * chosen date into a TextView. Each picker method first hides the soft keyboard via
 * KeyboardWatcher. It limits the years to 1915 through the current year and seeds the picker from
 * the field's text or a fixed default. In onTimeSelect the choice is reformatted and reparsed with
 * the picker's pattern, so comparisons against now and against the paired start or end field
 * happen at that precision. A failed check shows a toast and keeps the dialog open, while success
 * sets the text and dismisses it.
 */
package com.daldaro.basefeature.common.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.daldaro.common.StringUtils;
import com.daldaro.basefeature.R;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date工具类。
 */

public class DateUtils {
    public static String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static String DATE_PATTERN = "yyyy-MM-dd";
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    private static SimpleDateFormat chineseMonthDayFormat = new SimpleDateFormat("MM月dd日");
    private static SimpleDateFormat dotMonthDayFormat = new SimpleDateFormat("MM.dd");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private static SimpleDateFormat dotDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    private static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 当前时间,返回格式化的字符串
     *
     * @param format
     * @return
     */
    public static String formatNow(String format) {
        Date now = new Date();
        // A new formatter is built on each call, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared between callers.
        SimpleDateFormat fmt = new SimpleDateFormat(format, Locale.getDefault());
        return fmt.format(now);
    }

    /**
     * 当前时间,返回“yyyy”格式字符串
     */
    public static String currentYear() {
        String current = currentDateTime();
        // Relies on "yyyy-MM-dd HH:mm:ss" starting with a four-digit year, so characters 0 to 3
        // are the year.
        return current.substring(0, 4);
    }


    /**
     * 格式化日期
     *
     * @return 返回格式化的字符串对象
     */
    public static String formatDate(Date date, String format) {
        // Uses the default locale, as SimpleDateFormat(String) does. A null date throws
        // NullPointerException.
        SimpleDateFormat fmt = new SimpleDateFormat(format);
        return fmt.format(date);
    }

    /**
     * 将时间字符串转换成毫秒级时间戳
     *
     * @param timeStr
     * @param format
     * @return
     * @throws ParseException
     */
    public static long parseTimeMillis(String timeStr, String format) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        // Fields missing from the pattern default to zero. A "yyyy-MM" value therefore becomes
        // midnight on the first of that month in the default time zone, which is what makes the
        // month-level comparisons in the pickers work. Text that does not match at its start
        // throws ParseException.
        return sdf.parse(timeStr).getTime();
    }

    /**
     * 当前时间(yyyy-MM-dd HH:mm:ss)
     *
     * @return
     */
    public static String currentDateTime() {
        return formatNow("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * 当前时间(yyyy-MM)
     *
     * @return
     */
    public static String currentYearMonth() {
        return formatNow("yyyy-MM");
    }

    /**
     * 字符型转Date型
     *
     * @param source 日期串
     * @param format 转换格式
     * @return 转换后的Date型，格式不正确返回null
     */
    public static Date parseDate(String source, String format) {
        // Null or empty source returns null without parsing, and a ParseException is logged and
        // also gives null. parse(String) ignores trailing text, so "2020-05-17" with "yyyy-MM"
        // yields May 2020.
        if (!TextUtils.isEmpty(source)) {
            Date sourceDate;
            SimpleDateFormat sf = new SimpleDateFormat(format);
            try {
                sourceDate = sf.parse(source);
                return sourceDate;
            } catch (ParseException ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 显示DatePicker，所选时间不能晚于当前时间，且需早于endTextView的值。
     *
     * @param context       上下文
     * @param selectedValue 文本框初始值
     * @param targetView    日期选择器的动作目标
     * @param endTextView   结束时间
     * @param type          显示年月日或者年月
     */
    public static void showDatePicker(final Context context, String selectedValue, final TextView targetView, final TextView endTextView, TimePickerView.Type type) {
        // The cast requires the context to be an Activity, and any other Context type throws
        // ClassCastException. The keyboard is hidden so that it does not cover the picker.
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher((Activity) context, targetView);
        if (keyboardWatcher.isKeyboardShown()) {
            keyboardWatcher.hideKeyboard();
        }
        String pattern;
        // Only YEAR_MONTH_DAY gets day precision; every other type is validated at month
        // precision.
        if (type == TimePickerView.Type.YEAR_MONTH_DAY) {
            pattern = "yyyy-MM-dd";
        } else {
            pattern = "yyyy-MM";
        }
        final TimePickerView picker = new TimePickerView(context, type);
        // The range caps only the year, so later months of the current year can still be chosen,
        // which is why onTimeSelect checks against now.
        picker.setRange(1915, Calendar.getInstance().get(Calendar.YEAR));//设置最大范围
        // An existing value is parsed with the same pattern used for validation; an empty value
        // falls back to the fixed default string.
        picker.setTime(StringUtils.isNotEmpty(selectedValue) ? parseDate(selectedValue, pattern) : parseDate("1970-07", pattern));

        picker.setCyclic(false);
        picker.setCancelable(false);
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                try {
                    // Reformatting now and the choice to the pattern drops the finer fields before
                    // comparing. At month precision, any day of the current month equals now and
                    // passes, while next month is rejected.
                    String date1 = formatDate(new Date(), pattern);
                    String date2 = formatDate(date, pattern);
                    long dateLong1 = parseTimeMillis(date1, pattern);
                    long dateLong2 = parseTimeMillis(date2, pattern);
                    if (dateLong2 > dateLong1) {
                        ToastUtils.show(context, context.getString(R.string.starttime_cannot_exceed_now_base_feature));
                        return;
                    }
                    // The start must be strictly before a filled-in end, so start 2020-05 against
                    // end 2020-05 is rejected.
                    if (endTextView != null) {
                        String endTime = endTextView.getText().toString();
                        // An end of "至今" is open, so it is not parsed or compared.
                        if (!TextUtils.isEmpty(endTime) && !endTime.equals("至今") && dateLong2 >= parseTimeMillis(endTime, pattern)) {
                            ToastUtils.show(context, context.getString(R.string.endtime_need_exceed_starttime_base_feature));
                            return;
                        }
                    }

                    targetView.setText(date2);
                    picker.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        picker.show();
    }

    /**
     * 弹出年月控件，所选时间不能晚于当前时间，且需早于endTextView的值
     * <p>
     * 用于设置tag传值的文本框
     *
     * @param context
     * @param selectedValue
     * @param targetView
     * @param endTextView
     */
    public static void showDatePickerWithClick(final Context context, String selectedValue, final TextView targetView, final TextView endTextView, TimePickerView.Type type, final View.OnClickListener onClickListener) {
        // Performs the same checks as showDatePicker, but always at "yyyy-MM" precision whatever
        // the picker type, with "1975-01" as the default.
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher((Activity) context, targetView);
        if (keyboardWatcher.isKeyboardShown()) {
            keyboardWatcher.hideKeyboard();
        }
        final TimePickerView picker = new TimePickerView(context, type);
        picker.setRange(1915, Calendar.getInstance().get(Calendar.YEAR));//设置最大范围
        picker.setTime(StringUtils.isNotEmpty(selectedValue) ? parseDate(selectedValue, "yyyy-MM") : parseDate("1975-01", "yyyy-MM"));

        picker.setCyclic(false);
        picker.setCancelable(false);
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                try {
                    String currentYearMonth = formatDate(new Date(), "yyyy-MM");
                    String startMonth = formatDate(date, "yyyy-MM");

                    long currentYearMonthLong = parseTimeMillis(currentYearMonth, "yyyy-MM");
                    long startMonthLong = parseTimeMillis(startMonth, "yyyy-MM");
                    if (startMonthLong > currentYearMonthLong) {
                        ToastUtils.show(context, context.getString(R.string.starttime_cannot_exceed_now_base_feature));
                        return;
                    }
                    if (endTextView != null) {
                        String endMonth = endTextView.getText().toString();
                        if (!TextUtils.isEmpty(endMonth) && !endMonth.equals("至今") && startMonthLong >= parseTimeMillis(endMonth, "yyyy-MM")) {
                            ToastUtils.show(context, context.getString(R.string.endtime_need_exceed_starttime_base_feature));
                            return;
                        }
                    }

                    // The tag is set before the listener runs, so the listener can read the chosen
                    // "yyyy-MM" value from the view. The text is updated only afterwards, so the
                    // listener still sees the old text.
                    if (onClickListener != null) {
                        targetView.setTag(startMonth);
                        onClickListener.onClick(targetView);
                    }
                    targetView.setText(startMonth);
                    picker.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        picker.show();
    }

    /**
     * 显示年份的选择器,类似上面的
     * @param context
     * @param selectedValue
     * @param targetView
     * @param endTextView
     */
    public static void showYearPicker(final Context context, String selectedValue, final TextView targetView, final TextView endTextView) {
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher((Activity) context, targetView);
        if (keyboardWatcher.isKeyboardShown()) {
            keyboardWatcher.hideKeyboard();
        }

        // The YEAR picker validates at year precision, so any date within the current year passes
        // the not-after-now check.
        final TimePickerView picker = new TimePickerView(context, TimePickerView.Type.YEAR);
        picker.setRange(1915, Calendar.getInstance().get(Calendar.YEAR));//设置最大范围
        picker.setTime(StringUtils.isNotEmpty(selectedValue) ? parseDate(selectedValue, "yyyy") : parseDate("1975", "yyyy"));

        picker.setCyclic(false);
        picker.setCancelable(false);
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                try {
                    String currentYearMonth = formatDate(new Date(), "yyyy");
                    String startMonth = formatDate(date, "yyyy");

                    long currentYearMonthLong = parseTimeMillis(currentYearMonth, "yyyy");
                    long startMonthLong = parseTimeMillis(startMonth, "yyyy");
                    if (startMonthLong > currentYearMonthLong) {
                        ToastUtils.show(context, context.getString(R.string.starttime_cannot_exceed_now_base_feature));
                        return;
                    }
                    if (endTextView != null) {
                        String endMonth = endTextView.getText().toString();
                        // Unlike the other pickers, this method parses any non-empty end text as
                        // "yyyy", and a parse failure lands in the catch below.
                        if (!TextUtils.isEmpty(endMonth) && startMonthLong >= parseTimeMillis(endMonth, "yyyy")) {
                            ToastUtils.show(context, context.getString(R.string.endtime_need_exceed_starttime_base_feature));
                            return;
                        }
                    }

                    targetView.setText(startMonth);
                    picker.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        picker.show();
    }

    /**
     * DatePicker结束时间额外添加至今选项
     * <p>
     * 弹出年月控件，编辑endTextView之前需要校验startTextView的值
     *
     * @param context
     * @param selectedValue
     * @param startTextView
     * @param targetView
     */
    public static void showEndDatePicker(final Context context, String selectedValue, final TextView startTextView, final TextView targetView, TimePickerView.Type type) {
        // The watcher is anchored on startTextView here. The extra "至今" argument adds an option to
        // TimePickerView whose selection arrives as a null date.
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher((Activity) context, startTextView);
        if (keyboardWatcher.isKeyboardShown()) {
            keyboardWatcher.hideKeyboard();
        }
        String pattern;
        if (type == TimePickerView.Type.YEAR_MONTH_DAY) {
            pattern = "yyyy-MM-dd";
        } else {
            pattern = "yyyy-MM";
        }
        final TimePickerView picker = new TimePickerView(context, type, "至今");
        picker.setRange(1915, Calendar.getInstance().get(Calendar.YEAR));//设置最大范围
        // With no existing value, the picker opens at the current year and month.
        picker.setTime(StringUtils.isNotEmpty(selectedValue) ? parseDate(selectedValue, pattern) : parseDate(currentYearMonth(), pattern));

        picker.setCyclic(false);
        picker.setCancelable(false);
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                try {
                    String startTime = startTextView.getText().toString();
                    // The start must be chosen first. An empty start shows a toast and closes the
                    // dialog, whereas the later failures keep it open.
                    if (TextUtils.isEmpty(startTime)) {
                        ToastUtils.show(context,context.getString(R.string.please_select_starttimr_base_feature));
                        picker.dismiss();
                        return;
                    }
                    //选择了至今
                    if (date == null) {
                        // The literal "至今" is written without the range checks; the start pickers
                        // above recognise this text as an open end.
                        targetView.setText("至今");
                        picker.dismiss();
                        return;
                    }
                    String currentTime = formatDate(new Date(), pattern);
                    String endTime = formatDate(date, pattern);
                    long dateLong1 = parseTimeMillis(currentTime, pattern);
                    long dateLong2 = parseTimeMillis(endTime, pattern);
                    if (dateLong2 > dateLong1) {
                        ToastUtils.show(context,context.getString(R.string.endtime_cannot_exceed_now_base_feature));
                        return;
                    }

                    // The end must be strictly after the start at the pattern's precision. The
                    // start text is parsed with this pattern, so it must have been written by a
                    // picker of the same type.
                    if (dateLong2 <= parseTimeMillis(startTime, pattern)) {
                        ToastUtils.show(context,context.getString(R.string.endtime_need_exceed_starttime_base_feature));
                        return;
                    }
                    targetView.setText(endTime);
                    picker.dismiss();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        picker.show();
    }
}
