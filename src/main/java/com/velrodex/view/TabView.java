/*
 * Draws a single row of tab titles left to right on one baseline, with a filled bar under the
 * selected one, and picks the selected tab from the horizontal position of a touch. onDraw
 * measures each title with measurePaint, advances the x position by that width plus the gap, and
 * caches one hit rect per title in rectSet. onTouchEvent passes the touch X to isClick, which
 * scans those cached rects, updates clickIndex and notifies the callback. The mode methods and
 * setTabTitle change sizes, typefaces or titles and empty rectSet, so the next draw rebuilds the
 * rects. A draw has to run before a touch can hit anything, because rectSet starts empty.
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

import androidx.annotation.Nullable;

import com.velrodex.R;

import java.util.ArrayList;
import java.util.List;

public class TabView extends View {


    String[] titles = new String[]{"sfsd", "sfsddf", "ouiu"};
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    int txtW;
    /**
     * Horizontal gap added after each title's measured width before the next title starts; bigMode
     * and bigMode2 widen it.
     */
    int space = dp2px(20);
    Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Rect clickRect;
    Paint measurePaint = new Paint();
    Rect bonds = new Rect();
    int lineHeight = dp2px(2);
    List<Rect> rectSet = new ArrayList<Rect>();
    int bgHeight = dp2px(52);
    int marignLeft = dp2px(17);
    int marignTop = dp2px(23);

    /**
     * Index of the selected title; onDraw reads rectSet at this index to place the underline, so
     * it must stay below the title count.
     */
    public int clickIndex = 0;
    int normalColor = Color.parseColor("#565566");
    int focusColor = Color.parseColor("#333333");
    boolean isBold;
    int textSize = sp2px(15);
    int normalSize = textSize;
    int focusSize = normalSize;
    Callback callback;

    /**
     * These mode values are only compared against currentMode, in onDraw, to decide whether
     * unselected titles get their typeface reset to default.
     */
    final int smallMode = 11;
    final int nomalMode = 12;
    final int bigMode = 13;
    final int bigMode2 = 14;
    int currentMode = smallMode;

    int txtH = dp2px(15);
    int divierSpace = dp2px(8);
    /**
     * Text baseline shared by drawing and hit rects; the constructor and the top-margin setters
     * keep it equal to marignTop plus txtH.
     */
    int y;

    /**
     * Takes dp and stores pixels; the change shows only after rectSet is rebuilt, since cached
     * rects keep the old left edge.
     */
    public void setMarignLeft(int marignl) {
        this.marignLeft = dp2px(marignl);
    }

    public void setNormalColor(int color) {
        normalColor = color;
    }

    public void setFocusColor(int color) {
        focusColor = color;
    }

    /**
     * 设置高度
     */

    public void setHeight45() {
        bgHeight = dp2px(45);
        marignTop = dp2px(15);
        // Also recomputes the baseline, as setMarignTop does.
        y = marignTop + txtH;
    }


    public void setMarignTop(int marignTop) {
        this.marignTop = dp2px(marignTop);
        y = this.marignTop + txtH;
    }

    public void setTabTitle(String[] titles) {
        this.titles = titles;
        rectSet.clear();
    }

    public void setCallback(Callback call) {
        this.callback = call;
    }

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(textSize);
        paint.setColor(Color.parseColor("#565566"));
        paint.setFakeBoldText(true);
        rectPaint.setColor(getContext().getResources().getColor(R.color.blue_color));
        rectPaint.setStyle(Paint.Style.FILL);
        y = marignTop + txtH;
        measurePaint.setTextSize(textSize);
    }

    public void smallMode() {
        textSize = sp2px(15);
    }

    /**
     * Afterwards measurePaint is the same Paint object as paint, so title widths follow whatever
     * size and typeface onDraw last set on it.
     */
    public void normalMode() {
        currentMode = nomalMode;
        isBold = true;
        focusSize = sp2px(17);
        normalColor = focusColor;
        if (paint != null) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(focusSize);
            measurePaint = paint;
        }
        rectSet.clear();
    }

    public void setBold(boolean isBold) {
        this.isBold = isBold;
    }

    /**
     * onDraw never resets the typeface in this mode, so the bold set here carries over to
     * unselected titles, which differ from the focused one only in size and color.
     */
    public void bigMode() {
        currentMode = bigMode;
        focusSize = sp2px(22);
        normalSize = sp2px(15);
        normalColor = focusColor;
        space = dp2px(29);
        if (paint != null) {
            isBold = true;
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setTextSize(focusSize);
        }
        measurePaint.setTypeface(Typeface.DEFAULT_BOLD);
        measurePaint.setTextSize(focusSize);
        rectSet.clear();
    }

    /**
     * Titles start in the default typeface at normalSize, but widths are still measured bold at
     * focusSize, so every hit rect is sized as if its title were focused.
     */
    public void bigMode2() {
        currentMode = bigMode2;
        focusSize = sp2px(22);
        normalSize = sp2px(15);
        space = dp2px(29);
        if (paint != null) {
            paint.setTypeface(Typeface.DEFAULT);
            paint.setTextSize(normalSize);
        }
        measurePaint.setTypeface(Typeface.DEFAULT_BOLD);
        measurePaint.setTextSize(focusSize);
        rectSet.clear();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int start = marignLeft;


        for (int i = 0; i < titles.length; i++) {
            {
                if (clickIndex == i) {
                    paint.setColor(focusColor);
                    paint.setTypeface(Typeface.DEFAULT_BOLD);
                    paint.setTextSize(focusSize);
                } else {
                    if (currentMode == smallMode || currentMode == bigMode2 || currentMode == nomalMode)
                        paint.setTypeface(Typeface.DEFAULT);
                    paint.setTextSize(normalSize);
                    paint.setColor(normalColor);
                }

                canvas.drawText(titles[i], start, y, paint);
            }


            measurePaint.getTextBounds(titles[i], 0, titles[i].length(), bonds);

            // Hit rects are built only on the first draw after rectSet is emptied, so later mode
            // or title changes keep stale bounds unless rectSet is cleared. The mode methods and
            // setTabTitle clear it.
            if (rectSet.size() != titles.length) {
                Rect rect = new Rect();
                rect.set(start, y, bonds.width() + start, y + bonds.height());
                rectSet.add(rect);
            }
            // Example: with marignLeft at 34px, a first title 60px wide and space at 40px, the
            // second title is drawn from x = 134.
            start += bonds.width() + space;
        }
        clickRect = rectSet.get(clickIndex);
        Rect lineRect = new Rect();
        int heig = y + divierSpace;
        // The bar spans the selected title's measured width, starts divierSpace below the baseline
        // and is lineHeight thick.
        lineRect.set(clickRect.left, heig, clickRect.left + clickRect.width(), heig + lineHeight);
        canvas.drawRect(lineRect, rectPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int x = (int) event.getY();
                // The horizontal test uses view-local X, matching the rects. Y is passed
                // but isClick ignores it.
                if (isClick((int) event.getX(), x)) {
                    invalidate();
                    return true;
                }
                break;
        }
        // Touches that miss every rect, and all actions other than a press, get the default View
        // handling.
        return super.onTouchEvent(event);
    }

    boolean isClick(int x, int y) {
        Log.d("", "x==" + x + "y=" + y);
        // The first rect whose span from left up to but not including right holds x wins; an x
        // inside a gap between titles matches none and returns false.
        for (int i = 0; i < rectSet.size(); i++) {
            Rect r = rectSet.get(i);
            boolean isContain = x >= r.left && x < r.right;
            Log.d("", "rect.left==" + r.left + "rect.right=" + r.right);
            if (isContain) {
                clickIndex = i;
                clickRect = r;
                // The callback runs before onTouchEvent calls invalidate, so it sees the new
                // clickIndex while the old selection is still drawn.
                if (callback != null) {
                    callback.onItemClick(i);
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
        // The height is always bgHeight, whatever the parent asks; the width is simply the size in
        // the width spec.
        setMeasuredDimension(width, bgHeight);
    }


    /**
     * Uses the system display metrics, and the int cast truncates: 15sp at a scale of 2.75 gives
     * 41.25, stored as 41.
     */
    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }


    /**
     * Receives the index of a title hit by a press, called from isClick.
     */
    public interface Callback {
        void onItemClick(int index);
    }
}
