// Stand-in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView), not served by Maven Central.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/** Wheels for year, month, day, hour, minute and second (those the type turns on). */
public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;
    private final Calendar calendar;
    private final NumberPicker[] wheelsByField = new NumberPicker[6];

    public TimePickerView(Context context, Options options, OnTimeSelectListener selectListener,
            OnTimeSelectChangeListener changeListener, Calendar date, boolean[] type, String[] labels) {
        super(context, options);
        this.selectListener = selectListener;
        this.changeListener = changeListener;
        this.calendar = (Calendar) (date != null ? date : Calendar.getInstance()).clone();
        initViews();
        int[][] ranges = {{1900, 2100}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (type != null && !type[i]) {
                continue;
            }
            int value = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            String label = labels != null ? labels[i] : "";
            NumberPicker wheel = addWheel(ranges[i][0], ranges[i][1], value, v -> v + label);
            final int field = i;
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(field, newVal));
            wheelsByField[i] = wheel;
        }
        fitDays();
    }

    private void onWheel(int field, int value) {
        if (field == 2) {
            calendar.set(Calendar.DAY_OF_MONTH, value);
        } else {
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(FIELDS[field], field == 1 ? value - 1 : value);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            fitDays();
        }
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(calendar.getTime());
        }
    }

    /** The day wheel ends at the last day of the chosen month. */
    private void fitDays() {
        NumberPicker days = wheelsByField[2];
        if (days != null) {
            days.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            days.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (selectListener != null) {
            selectListener.onTimeSelect(new Date(calendar.getTimeInMillis()), v);
        }
    }
}
