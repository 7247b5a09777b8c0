/*
 * Each public picker method delegates to show with a picker type and the matching pattern. show
 * seeds the picker from the current text; on selection it formats the date with that same pattern
 * into one target view and then dismisses. Because parse and format share the pattern, a value a
 * picker writes reads back into it unchanged.
 */
package cn.net.norsaza.utils;

import android.app.Activity;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the older résumé editors: formatting, and the date pickers that write the chosen
 * date into a text view (start and end times as yyyy-MM, single dates as yyyy-MM-dd, years as
 * yyyy).
 */
public class DateUtils2 {

    public static String format(Date date, String pattern) {
        // A new formatter is made on each call, since SimpleDateFormat instances are not safe to
        // share across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static void showStartTimePicker(Activity activity, String current, TextView startView, TextView endView) {
        show(activity, TimePickerView.Type.YEAR_MONTH, "yyyy-MM", current, startView);
    }

    public static void showEndTimePicker(Activity activity, String current, TextView startView, TextView endView) {
        show(activity, TimePickerView.Type.YEAR_MONTH, "yyyy-MM", current, endView);
    }

    public static void showDatePicker(Activity activity, String current, TextView dateView, TextView otherView) {
        show(activity, TimePickerView.Type.YEAR_MONTH_DAY, "yyyy-MM-dd", current, dateView);
    }

    public static void showYearPicker(Activity activity, String current, TextView yearView, TextView otherView) {
        show(activity, TimePickerView.Type.YEAR, "yyyy", current, yearView);
    }

    private static void show(Activity activity, TimePickerView.Type type, final String pattern, String current,
                             final TextView target) {
        final TimePickerView picker = new TimePickerView(activity, type);
        // Years outside 1900 to 2100 can't be picked.
        picker.setRange(1900, 2100);
        picker.setTime(parse(current, pattern));
        picker.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A null date leaves the text as it was, but the picker still closes.
                if (date != null) {
                    target.setText(format(date, pattern));
                }
                picker.dismiss();
            }
        });
        picker.show();
    }

    private static Date parse(String text, String pattern) {
        // Only the first pattern.length() characters are parsed: with yyyy-MM, "2019-03-15" reads
        // as March 2019. Null, shorter or unparsable text seeds the picker with the current time.
        if (text != null && text.length() >= pattern.length()) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.substring(0, pattern.length()));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return new Date();
    }
}
