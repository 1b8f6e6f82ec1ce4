// Stand-in for the date picker library (com.ycuwq.datepicker): the minute column of HourAndMinutePicker, 0-59
// until setMunute() gives the minutes to offer.
package com.ycuwq.datepicker.time;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

public class MinutePicker extends NumberPicker {

    MinutePicker(Context context) {
        super(context);
        setMaxValue(59);
    }

    public void setMunute(List<Integer> minutes) {
        HourPicker.showValues(this, minutes);
    }

    public int getSelectedMinute() {
        return HourPicker.selected(this);
    }
}
