// Stand-in for the date picker library (com.ycuwq.datepicker): the month column (1-12) of DatePicker. With a
// max date set, the months of that date's year stop at its month.
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.Calendar;

public class MonthPicker extends NumberPicker {
    private final DatePicker mDatePicker;
    private long mMaxDate;
    private int mYear;

    MonthPicker(Context context, DatePicker datePicker) {
        super(context);
        mDatePicker = datePicker;
        setMinValue(1);
        setMaxValue(12);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mDatePicker.onDateChanged();
            }
        });
    }

    public void setMaxDate(long maxDate) {
        mMaxDate = maxDate;
        updateMaxMonth();
    }

    public void setYear(int year) {
        mYear = year;
        updateMaxMonth();
    }

    public void setCurrentPosition(int position) {
        setValue(getMinValue() + position);
        mDatePicker.onDateChanged();
    }

    private void updateMaxMonth() {
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(mMaxDate);
        setMaxValue(mMaxDate > 0 && max.get(Calendar.YEAR) == mYear ? max.get(Calendar.MONTH) + 1 : 12);
    }
}
