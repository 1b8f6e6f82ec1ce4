// Stand-in for the date picker library (com.ycuwq.datepicker): the year column of DatePicker, 1900 to 2100
// unless setEndYear() moves the end.
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * Year column from 1900 to 2100 whose scrolls and setters call DatePicker.onDateChanged.
 * setCurrentPosition counts from the first year, so position 0 is 1900.
 */
public class YearPicker extends NumberPicker {
    private final DatePicker mDatePicker;

    YearPicker(Context context, DatePicker datePicker) {
        super(context);
        mDatePicker = datePicker;
        setMinValue(1900);
        setMaxValue(2100);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                mDatePicker.onDateChanged();
            }
        });
    }

    public void setEndYear(int endYear) {
        setMaxValue(endYear);
    }

    /** The years offered, first to last. */
    public List<Integer> getDataList() {
        List<Integer> years = new ArrayList<>();
        for (int year = getMinValue(); year <= getMaxValue(); year++) {
            years.add(year);
        }
        return years;
    }

    public void setCurrentPosition(int position) {
        setValue(getMinValue() + position);
        mDatePicker.onDateChanged();
    }

    public void setSelectedYear(int year, boolean smoothScroll) {
        setValue(year);
        mDatePicker.onDateChanged();
    }
}
