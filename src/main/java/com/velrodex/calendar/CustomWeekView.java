/*
 * Draws each day cell of a single-row week strip for the calendar library's WeekView, with the
 * same look as the month grid: a circle behind the selected day, a coloured day number and a dot
 * for days with a scheme. The constructor configures the private paints and converts the padding
 * from dip to pixels. onPreviewHook sizes the circle and the solar-term text before drawing. After
 * that, onDrawSelected, onDrawScheme and onDrawText run per cell. Because there is only one row,
 * these methods receive only an x offset, and vertical positions come from the item height and
 * mTextBaseLine.
 */
package com.velrodex.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;
import com.velrodex.R;
import com.velrodex.utils.DateUtils;

public class CustomWeekView extends WeekView {

    private int mRadius;
    boolean isClick = false;
    private Paint mTextPaint = new Paint();
    private Paint mSolarTermTextPaint = new Paint();
    private Paint mPointPaint = new Paint();
    private Paint mCurrentDayPaint = new Paint();
    private Paint mSchemeBasicPaint = new Paint();
    Paint lunarPaint = new Paint();
    float textHeight = 0;
    private int mPadding;
    Rect bound = new Rect();

    public CustomWeekView(Context context) {
        super(context);

        // Text size is given in dip and converted with dipToPx, so it scales with screen density.
        mTextPaint.setTextSize(dipToPx(context, 8));
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setFakeBoldText(true);

        mSolarTermTextPaint.setColor(0xff489dff);
        mSolarTermTextPaint.setAntiAlias(true);
        mSolarTermTextPaint.setTextAlign(Paint.Align.CENTER);

        mSchemeBasicPaint.setAntiAlias(false);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setFakeBoldText(true);
        mSchemeBasicPaint.setColor(0xffffffff);

        mPointPaint.setAntiAlias(false);
        mPointPaint.setStyle(Paint.Style.FILL);
        mPointPaint.setTextAlign(Paint.Align.CENTER);

        //这个是日历选择里面的圆点颜色
        mPointPaint.setColor(0xffff0000);

        mCurrentDayPaint.setAntiAlias(false);
        mCurrentDayPaint.setStyle(Paint.Style.FILL);
        mCurrentDayPaint.setColor(0x2da96d);

        lunarPaint.setStyle(Paint.Style.FILL);
        lunarPaint.setAntiAlias(true);

        mPadding = dipToPx(getContext(), 3);
    }

    @Override
    protected void onPreviewHook() {
        // The solar-term paint copies the current-month lunar text size so both render at the same
        // size, and the radius is a third of the smaller cell side.
        mSolarTermTextPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());
        mRadius = Math.min(mItemWidth, mItemHeight) / 3;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        if (isSelected(calendar)) {
            // The y centre is half the item height with no row offset; dividing by a float keeps
            // half pixels, so a height of 91 gives 45.5.
            canvas.drawCircle(x + mItemWidth / (float) 2, mItemHeight / (float) 2, mRadius, mSelectedPaint);
        }
        // Returns true whether or not a circle was drawn.
        return true;
    }


    @Override
    public void onClick(View view) {
        super.onClick(view);
        isClick = true;
    }


    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Only switches the dot paint to white for the selected day; nothing is drawn in this
        // method.
        if (isSelected(calendar)) {
            mPointPaint.setColor(Color.WHITE);
        }
    }


    /**
     * Draws the same circle as onDrawSelected, but first forces the selection paint to white and
     * anti-aliased and the current-day text paint to blue_color.
     */
    private void setSelect(Canvas canvas, Calendar calendar, int x) {
        int cx = x + mItemWidth / 2;
        int cy = mItemHeight / 2;//计算圆心坐标的X，Y坐标
        mSelectedPaint.setColor(getResources().getColor(R.color.white));
        mSelectedPaint.setAntiAlias(true);
        mCurDayTextPaint.setColor(getResources().getColor(R.color.blue_color));
        canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);

    }


    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int top = mItemHeight / 2;

        String month = calendar.getMonth() > 9 ? "" + calendar.getMonth() : "0" + calendar.getMonth();
        String day = calendar.getDay() > 9 ? "" + calendar.getDay() : "0" + calendar.getDay();
        String date = calendar.getYear() + "/" + month + "/" + day;

        Paint dayTextPaint = calendar.isCurrentDay() ? mCurDayTextPaint :
                calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint;
        // The dot paint is chosen in priority order: today, then any day with a non-empty solar
        // term, then current-month versus other-month days.
        Paint curTextPaint = calendar.isCurrentDay() ? mCurDayLunarTextPaint :
                !TextUtils.isEmpty(calendar.getSolarTerm()) ? mSolarTermTextPaint :
                        calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint;

        // The chosen lunar paint is shared with the base class, so after this it keeps
        // point_color, size 80 and bold text for every later cell that uses it.
        curTextPaint.setColor(getResources().getColor(R.color.point_color));
        curTextPaint.setTextSize(80);
        curTextPaint.setAntiAlias(true);
        curTextPaint.setFakeBoldText(true);
        int result = DateUtils.compareToDateByFormat(date, "yyyy/MM/dd");
        // Selection takes precedence over dimming, so a selected day is blue_color even when the
        // comparison result would make it half_white.
        if (isSelected) {
            dayTextPaint.setColor(getResources().getColor(R.color.blue_color));
        } else {
            if (result >= 0 && !calendar.isCurrentDay()) {
                dayTextPaint.setColor(getResources().getColor(R.color.half_white));
            } else {
                dayTextPaint.setColor(getResources().getColor(R.color.white));
            }
        }

        if (hasScheme) {
            curTextPaint.getTextBounds(".", 0, 1, bound);
            // The dot is drawn starting at cx rather than one width to the left, and sits below
            // the baseline by its height plus a third; a bound height of 9 gives 12 pixels.
            canvas.drawText(".", cx, mTextBaseLine + bound.height() + bound.height() / 3f, curTextPaint);
        }

        canvas.drawText(String.valueOf(calendar.getDay()),
                cx,
                mTextBaseLine,
                dayTextPaint);

        // Saves the day paint's full line height, descent minus ascent, in textHeight after each
        // cell is drawn.
        Paint.FontMetrics fontMetrics = dayTextPaint.getFontMetrics();
        textHeight = fontMetrics.descent - fontMetrics.ascent;

    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 8 dip at density 3.0 gives
     * 24.5, which becomes 24.
     */
    private static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }


}
