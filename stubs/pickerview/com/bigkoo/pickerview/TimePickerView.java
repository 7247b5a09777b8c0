// Stand-in for pickerview's TimePickerView (2.x API plus the fork's YEAR type and extra option): date wheels; confirm reports the date and leaves closing to the caller.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

import cn.net.norsaza.R;

public class TimePickerView extends BasePickerView {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS, MONTH_DAY_HOUR_MIN, YEAR_MONTH, YEAR
    }

    public interface OnTimeSelectListener {
        /** date is null when the extra option (e.g. "until now") is picked. */
        void onTimeSelect(Date date);
    }

    /**
     * pickerview's own default start year is 1990; this stub starts at 1900 when setRange is not
     * called.
     */
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final Type type;
    private final String extraOption;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private int startYear = DEFAULT_START_YEAR;
    private int endYear = DEFAULT_END_YEAR;
    private OnTimeSelectListener timeSelectListener;

    public TimePickerView(Context context, Type type) {
        this(context, type, null);
    }

    /** extraOption adds one more entry after the last year; picking it reports a null date. */
    public TimePickerView(Context context, Type type, String extraOption) {
        super(context);
        this.type = type;
        this.extraOption = extraOption;
        boolean y = type == Type.ALL || type == Type.YEAR_MONTH_DAY || type == Type.YEAR_MONTH || type == Type.YEAR;
        boolean m = type != Type.HOURS_MINS && type != Type.YEAR;
        boolean d = type == Type.ALL || type == Type.YEAR_MONTH_DAY || type == Type.MONTH_DAY_HOUR_MIN;
        boolean hm = type == Type.ALL || type == Type.HOURS_MINS || type == Type.MONTH_DAY_HOUR_MIN;
        year = addWheel(y);
        month = addWheel(m);
        day = addWheel(d);
        hour = addWheel(hm);
        minute = addWheel(hm);
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setDisplayedValues(labels(1, 12, context.getString(R.string.pickerview_month)));
        hour.setMinValue(0);
        hour.setMaxValue(23);
        hour.setDisplayedValues(labels(0, 23, context.getString(R.string.pickerview_hours)));
        minute.setMinValue(0);
        minute.setMaxValue(59);
        minute.setDisplayedValues(labels(0, 59, context.getString(R.string.pickerview_minutes)));
        NumberPicker.OnValueChangeListener refresh = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDays();
            }
        };
        year.setOnValueChangedListener(refresh);
        month.setOnValueChangedListener(refresh);
        updateYears();
        setTime(null);
    }

    private static String[] labels(int from, int to, String suffix) {
        String[] out = new String[to - from + 1];
        for (int i = from; i <= to; i++) {
            out[i - from] = i + suffix;
        }
        return out;
    }

    private boolean extraPicked() {
        return extraOption != null && year.getValue() > endYear;
    }

    private void updateYears() {
        int max = extraOption != null ? endYear + 1 : endYear;
        String[] names = labels(startYear, max, context.getString(R.string.pickerview_year));
        if (extraOption != null) {
            names[names.length - 1] = extraOption;
        }
        year.setDisplayedValues(null);
        year.setMinValue(startYear);
        year.setMaxValue(max);
        year.setDisplayedValues(names);
    }

    private void updateDays() {
        boolean extra = extraPicked();
        month.setEnabled(!extra);
        day.setEnabled(!extra);
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(Math.min(year.getValue(), endYear), month.getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int keep = Math.min(day.getValue() < 1 ? 1 : day.getValue(), max);
        day.setDisplayedValues(null);
        day.setMinValue(1);
        day.setMaxValue(max);
        day.setDisplayedValues(labels(1, max, context.getString(R.string.pickerview_day)));
        day.setValue(keep);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
        updateYears();
        updateDays();
    }

    /** Shows the given time on the wheels, or now when date is null; years outside the range are clamped. */
    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        year.setValue(Math.max(startYear, Math.min(endYear, c.get(Calendar.YEAR))));
        month.setValue(c.get(Calendar.MONTH) + 1);
        updateDays();
        day.setValue(Math.min(c.get(Calendar.DAY_OF_MONTH), day.getMaxValue()));
        hour.setValue(c.get(Calendar.HOUR_OF_DAY));
        minute.setValue(c.get(Calendar.MINUTE));
    }

    public void setCyclic(boolean cyclic) {
        year.setWrapSelectorWheel(cyclic);
        month.setWrapSelectorWheel(cyclic);
        day.setWrapSelectorWheel(cyclic);
        hour.setWrapSelectorWheel(cyclic);
        minute.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        timeSelectListener = listener;
    }

    /** The date on the wheels; columns that this type does not show are taken from the first possible value. */
    private Date getTime() {
        if (extraPicked()) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        int y = year.getVisibility() == View.VISIBLE ? year.getValue() : c.get(Calendar.YEAR);
        // pickerview reads hidden wheels too, so their values come from the last setTime (now by
        // default); here a hidden month becomes January, day 1 and time 00:00 unless the type is
        // HOURS_MINS, which keeps today's date.
        int mo = month.getVisibility() == View.VISIBLE ? month.getValue() - 1 : (type == Type.HOURS_MINS ? c.get(Calendar.MONTH) : 0);
        int d = day.getVisibility() == View.VISIBLE ? day.getValue() : (type == Type.HOURS_MINS ? c.get(Calendar.DAY_OF_MONTH) : 1);
        int h = hour.getVisibility() == View.VISIBLE ? hour.getValue() : 0;
        int mi = minute.getVisibility() == View.VISIBLE ? minute.getValue() : 0;
        c.clear();
        c.set(y, mo, d, h, mi, 0);
        return c.getTime();
    }

    @Override
    protected void onSubmit() {
        // pickerview's TimePickerView dismisses itself after calling the listener; this stub does
        // not, so the panel stays shown until the caller closes it.
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(getTime());
        }
    }
}
