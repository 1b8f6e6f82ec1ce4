/*
 * Draws each day cell of a month grid for the calendar library's MonthView: a filled circle behind
 * the selected day, the day number coloured by its state, and a small dot under days that carry a
 * scheme. The constructor prepares the dot paint and the base class's selection paint.
 * onPreviewHook then sizes the selection circle before cells are painted. onDrawSelected and
 * onDrawText run once per cell, using the item size and text baseline that the base class
 * supplies.
 */
package com.velrodex.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.velrodex.R;
import com.velrodex.utils.DateUtils;

public class CoustomMonthView extends MonthView {


    /**
     * 选中的时候用这个
     */
    private int mRadius;
    private Paint textPaint;
    boolean isClick = false;
    String point = ".";
    Paint lunarPaint;
    Rect rect = new Rect();
    float textHeight = 0;

    public CoustomMonthView(Context context) {
        super(context);
        // The dot paint's size of 80 is in raw pixels and is not scaled by screen density.
        lunarPaint = new Paint();
        lunarPaint.setColor(getResources().getColor(R.color.point_color));
        lunarPaint.setTextSize(80);
        lunarPaint.setAntiAlias(true);
        lunarPaint.setFakeBoldText(true);
        mSelectedPaint.setColor(getResources().getColor(R.color.white));//设置画笔 的颜色
        mSelectedPaint.setAntiAlias(true);//抗锯齿
        mSelectedPaint.setStyle(Paint.Style.FILL_AND_STROKE);//设置画笔的样式 FILL：填充内部 FILL_AND_STROKE  描边并填充内部


    }


    @Override
    protected void onPreviewHook() {
        // Runs before cells are drawn, so the radius is ready for onDrawSelected; a 120 by 90 cell
        // gives 90 / 3 = 30.
        mRadius = Math.min(mItemWidth, mItemHeight) / 3;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onLoopStart(int x, int y) {
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // x and y are the cell's top-left corner, so adding half the item width and height centres
        // the circle in the cell.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);
        return false;
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        isClick = true;

    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        float baseLine = mTextBaseLine + y;
        int cx = x + mItemWidth / 2;
        // Single digits are zero-padded so the string fits the yyyy/MM/dd pattern passed with it;
        // month 3 and day 7 become "03" and "07".
        String month = calendar.getMonth() > 9 ? "" + calendar.getMonth() : "0" + calendar.getMonth();
        String day = calendar.getDay() > 9 ? "" + calendar.getDay() : "0" + calendar.getDay();
        String date = calendar.getYear() + "/" + month + "/" + day;
        int result = DateUtils.compareToDateByFormat(date, "yyyy/MM/dd");
        // These paints belong to the base class and are shared by every cell, so each branch below
        // sets a colour explicitly; otherwise the colour set for one cell would carry over to the
        // next.
        textPaint = calendar.isCurrentDay() ? mCurDayTextPaint :
                calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        if (isSelected) {
            textPaint.setColor(getResources().getColor(R.color.blue_color));
        } else {
            // A zero or positive comparison result dims the number to half_white, except on today,
            // which stays full white.
            if (result >= 0 && !calendar.isCurrentDay()) {
                textPaint.setColor(getResources().getColor(R.color.half_white));
            } else {
                textPaint.setColor(getResources().getColor(R.color.white));
            }
        }
        if (hasScheme) {
            lunarPaint.getTextBounds(point, 0, point.length(), rect);
            // The dot starts one dot-width left of the centre and sits below the baseline by its
            // height plus a third; a bound height of 9 places it 9 + 3 = 12 pixels lower.
            canvas.drawText(".", cx - rect.width(), baseLine + rect.height() + rect.height() / 3f, lunarPaint);
        }
        canvas.drawText(String.valueOf(calendar.getDay()), cx, baseLine, textPaint);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        textHeight = fontMetrics.descent - fontMetrics.ascent;


    }

    /**
     * 选中的效果
     */
    private void setSelect(Canvas canvas, int x, int y) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSelectedPaint);

    }

}
