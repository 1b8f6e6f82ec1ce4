// Stand-in for the calendar view library (com.haibin.calendarview), compile level only: the paints and sizes
// that MonthView and WeekView give their subclasses. No calendar view of the library exists here to draw them.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

public abstract class BaseView extends View implements View.OnClickListener {
    /**
     * These are plain paints with no colour, size or alignment, and the sizes below stay 0. The
     * library sets all of them from the calendar's attributes.
     */
    protected Paint mCurMonthTextPaint = new Paint();
    protected Paint mOtherMonthTextPaint = new Paint();
    protected Paint mCurDayTextPaint = new Paint();
    protected Paint mCurMonthLunarTextPaint = new Paint();
    protected Paint mOtherMonthLunarTextPaint = new Paint();
    protected Paint mCurDayLunarTextPaint = new Paint();
    protected Paint mSchemePaint = new Paint();
    protected Paint mSelectedPaint = new Paint();
    protected int mItemHeight;
    protected int mItemWidth;
    protected float mTextBaseLine;

    public BaseView(Context context) {
        super(context);
    }

    protected void onPreviewHook() {
    }

    @Override
    public void onClick(View v) {
    }
}
