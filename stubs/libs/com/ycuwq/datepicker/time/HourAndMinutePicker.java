// Stand-in for the date picker library (com.ycuwq.datepicker): an hour column and a minute column side by side.
package com.ycuwq.datepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

public class HourAndMinutePicker extends LinearLayout {
    private final HourPicker mHourPicker;
    private final MinutePicker mMinutePicker;

    public HourAndMinutePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        mHourPicker = new HourPicker(context);
        mMinutePicker = new MinutePicker(context);
        addView(mHourPicker);
        addView(mMinutePicker);
    }

    public HourPicker getHourPicker() {
        return mHourPicker;
    }

    public MinutePicker getMinutePicker() {
        return mMinutePicker;
    }
}
