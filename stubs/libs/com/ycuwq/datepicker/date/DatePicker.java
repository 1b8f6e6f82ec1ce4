// Stand-in for the date picker library (com.ycuwq.datepicker, customised): a row of year, month and day
// NumberPickers, each followed by its indicator text. It starts on today and reports every change of the date,
// by the user or by the code, to the OnDateSelectedListener.
package com.ycuwq.datepicker.date;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Lays out year, month and day NumberPickers, each followed by an indicator TextView, and starts
 * on today. A user change in any column, or a year or month setter that calls onDateChanged, caps
 * the months for the chosen year and resets the day range from Calendar.getActualMaximum before
 * reporting the date. NumberPicker clamps its value to a lowered maximum, so day 31 becomes 28 on
 * moving to February 2023.
 */
public class DatePicker extends LinearLayout {
    private final YearPicker mYearPicker;
    private final MonthPicker mMonthPicker;
    private final NumberPicker mDayPicker;
    private final TextView[] mIndicators = new TextView[3];
    private OnDateSelectedListener mOnDateSelectedListener;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mYearPicker = new YearPicker(context, this);
        mMonthPicker = new MonthPicker(context, this);
        mDayPicker = new NumberPicker(context);
        mDayPicker.setMinValue(1);
        mDayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                onDateChanged();
            }
        });
        NumberPicker[] pickers = {mYearPicker, mMonthPicker, mDayPicker};
        for (int i = 0; i < pickers.length; i++) {
            addView(pickers[i]);
            mIndicators[i] = new TextView(context);
            addView(mIndicators[i]);
        }
        Calendar today = Calendar.getInstance();
        mYearPicker.setValue(today.get(Calendar.YEAR));
        mMonthPicker.setValue(today.get(Calendar.MONTH) + 1);
        updateDays();
        mDayPicker.setValue(today.get(Calendar.DAY_OF_MONTH));
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mOnDateSelectedListener = listener;
    }

    public void setIndicatorText(String year, String month, String day) {
        mIndicators[0].setText(year);
        mIndicators[1].setText(month);
        mIndicators[2].setText(day);
    }

    public void setIndicatorTextColor(int color) {
        for (TextView indicator : mIndicators) {
            indicator.setTextColor(color);
        }
    }

    /** Year and month only: the day picker is hidden. */
    public void setMonthMode() {
        mDayPicker.setVisibility(View.GONE);
        mIndicators[2].setVisibility(View.GONE);
    }

    public YearPicker getYearPicker() {
        return mYearPicker;
    }

    public MonthPicker getMonthPicker() {
        return mMonthPicker;
    }

    /** Called by the pickers whenever their value changes. */
    void onDateChanged() {
        mMonthPicker.setYear(mYearPicker.getValue());
        updateDays();
        if (mOnDateSelectedListener != null) {
            mOnDateSelectedListener.onDateSelected(mYearPicker.getValue(), mMonthPicker.getValue(), mDayPicker.getValue());
        }
    }

    private void updateDays() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mYearPicker.getValue(), mMonthPicker.getValue() - 1, 1);
        mDayPicker.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }
}
