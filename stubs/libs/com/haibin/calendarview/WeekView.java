// Stand-in for the calendar view library (com.haibin.calendarview), compile level only: the week row that the
// app's calendar/CustomWeekView draws the days of.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/**
 * Nothing here calls the draw hooks, while the library's onDraw calls them for each day of the
 * week.
 */
public abstract class WeekView extends BaseView {

    public WeekView(Context context) {
        super(context);
    }

    /** Whether the day is the selected one; no day is selected here. */
    protected boolean isSelected(Calendar calendar) {
        return false;
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
