/*
 * Draws a row of tab titles, with the selected one bold in focusColor and underlined at 60% of its
 * width, and selects a tab on touch. The layout matches a left-to-right title row: onDraw rebuilds
 * rectSet as per-title hit areas, and isClick reads them to set clickIndex and notify Callback.
 * The baseline y is fixed at construction from titles[0]; setHeight45 and setMarignTop recompute
 * it from the stored txtH. The color setters take resource ids and resolve them through the
 * context.
 */
package com.velrodex.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.velrodex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：tabview
 */
public class TabView2 extends View {
    String[] titles = new String[]{"sfsd", "sfsddf", "ouiu"};
    Paint paint;
    int space = dp2px(20);
    Paint rectPaint, measurePaint;
    int txtW;
    Rect bonds = new Rect();
    int lineHeight = dp2px(2);
    List<Rect> rectSet = new ArrayList<>();
    /**
     * Default height 50dp; setHeight45 switches it to 45dp.
     */
    int bgHeight = dp2px(50);
    int marignLeft = dp2px(15);
    int marignTop = dp2px(17);
    public int clickIndex = 0;
    int normalColor = Color.parseColor("#8D92A1");//默认的TAB
    int focusColor = Color.parseColor("#333333");//默认的TAB
    int normalSize = dp2px(20);//默认普通文字大小
    int focusSize = dp2px(20);//默认加粗文字大小
    Rect clickRect;
    int txtH = dp2px(15);
    int y;
    int divierSpace = dp2px(8);//分割区域

    final int smallMode = 11, nomalMode = 12;
    int currentMode = smallMode;

    /**
     * Measures titles[0] with measurePaint at focusSize, without bold, to get txtH and y.
     */
    public TabView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(normalSize);
        paint.setColor(normalColor);
        paint.setFakeBoldText(true);
        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        measurePaint = new Paint();
        rectPaint.setColor(getContext().getResources().getColor(R.color.blue_color));
        rectPaint.setStyle(Paint.Style.FILL);
        measurePaint.setTextSize(focusSize);
        measurePaint.getTextBounds(titles[0], 0, titles[0].length(), bonds);
        txtH = bonds.height();
        y = marignTop + bonds.height();
    }

    public void setMarignLeft(int marignLeft) {
        // Takes dp and does not redraw.
        this.marignLeft = dp2px(marignLeft);
    }

    public void setNormalColor(int nomailColor) {
        // Expects a color resource id, not a color value; takes effect on the next draw.
        this.normalColor = getContext().getResources().getColor(nomailColor);
    }

    public void setFocusColor(int focusColor) {
        this.focusColor = getContext().getResources().getColor(focusColor);
    }

    /**
     * Pairs a 45dp height with a 14dp top margin. The height applies at the next measure pass.
     */
    public void setHeight45() {
        bgHeight = dp2px(45);
        marignTop = dp2px(14);
        y = marignTop + txtH;
    }

    public void setLineColor(int color) {
        // Expects a color resource id.
        rectPaint.setColor(getContext().getResources().getColor(color));
    }

    /**
     * Moves the baseline to the new margin; a later setHeight45 overwrites marignTop with 14dp.
     */
    public void setMarignTop(int marignTop) {
        this.marignTop = dp2px(marignTop);
        y = this.marignTop + txtH;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int marignLeft = this.marignLeft;
        // The shared paint gets its typeface, size and color reset for every title, so each title
        // is drawn in the style matching its selection state.
        for (int i = 0; i < titles.length; i++) {
            if (clickIndex == i) {
                paint.setColor(focusColor);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setTextSize(focusSize);
            } else {
                paint.setTypeface(Typeface.DEFAULT);
                paint.setTextSize(normalSize);
                paint.setColor(normalColor);
            }
            canvas.drawText(titles[i], marignLeft, y, paint);
            paint.getTextBounds(titles[i], 0, titles[i].length(), bonds);
            // Existing rects are reused only while their count equals titles.length.
            if (rectSet.size() == titles.length) {
                Rect rect = rectSet.get(i);
                rect.set(marignLeft, y, marignLeft + bonds.width(), y + bonds.height());
            } else {
                Rect rect = new Rect();
                rect.set(marignLeft, y, marignLeft + bonds.width(), y + bonds.height());
                rectSet.add(rect);
            }
            // Each title starts after the previous title's width plus space.
            marignLeft = marignLeft + bonds.width() + space;

        }
        // clickIndex must index an existing rect, that is, it must be below titles.length.
        clickRect = rectSet.get(clickIndex);
        int top = y + divierSpace;
        int right = top + lineHeight;
        measurePaint.getTextBounds(titles[clickIndex], 0, titles[clickIndex].length(), bonds);
        // The underline is measured with the unbolded measurePaint. A 100px title gives a 60px
        // line centered under the tab.
        int lineWith = (int) (bonds.width() * 0.6);//长度是文字的60%
        int left = clickRect.centerX() - lineWith / 2;
        canvas.drawRect(left, top, left + lineWith, right, rectPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled; a hit is consumed and triggers a redraw.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int y = (int) event.getY();
            if (isClick((int) event.getX(), y)) {
                invalidate();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }


    /**
     * Exact half-open x range with no extra margin, and y is ignored. The first rect that matches
     * wins.
     */
    boolean isClick(int x, int y) {
        Log.d("", "x==" + x + "y=" + y);
        for (int i = 0; i < rectSet.size(); i++) {
            Rect rect = rectSet.get(i);
            boolean filter = x >= rect.left && x < rect.right;
            if (filter) {
                clickIndex = i;
                clickRect = rect;
                if (callback != null) {
                    callback.onItemClick(clickIndex);
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is always bgHeight, whatever the measure spec says.
        setMeasuredDimension(width, bgHeight);
    }

    /**
     * sp2px
     */
    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 传入dp，转换为px
     */
    private int dp2px(final float dp) {
        // Uses the system display metrics so the field initializers can call it. The result is
        // truncated to an int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public void setTabTitle(String[] title) {
        // Neither clears rectSet nor redraws; the new titles show on the next draw.
        titles = title;
    }

    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    boolean isBold;

    public void setBold(boolean isBold) {
        this.isBold = isBold;
    }


    public interface Callback {
        void onItemClick(int position);
    }
}
