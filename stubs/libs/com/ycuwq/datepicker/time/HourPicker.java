// Stand-in for the date picker library (com.ycuwq.datepicker): the hour column of HourAndMinutePicker, 0-23
// until setHour() gives the hours to offer.
package com.ycuwq.datepicker.time;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.List;

public class HourPicker extends NumberPicker {

    HourPicker(Context context) {
        super(context);
        setMaxValue(23);
    }

    public void setHour(List<Integer> hours) {
        showValues(this, hours);
    }

    public int getSelectedHour() {
        return selected(this);
    }

    /** The number shown in the centre: the offered value at the picker's position. */
    static int selected(NumberPicker picker) {
        String[] shown = picker.getDisplayedValues();
        return shown == null ? picker.getValue() : Integer.parseInt(shown[picker.getValue()]);
    }

    /** Offers the given numbers, shown with two digits. */
    static void showValues(NumberPicker picker, List<Integer> values) {
        String[] shown = new String[values.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = String.format("%02d", values.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(shown.length - 1);
        picker.setDisplayedValues(shown);
    }
}
