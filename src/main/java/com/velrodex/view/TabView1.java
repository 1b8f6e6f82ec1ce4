/*
 * Draws a row of tab titles with an underline under the selected one and, when filter options are
 * set, up to two right-aligned filter labels each with a small triangle, then maps touches back to
 * a tab or a filter. onDraw lays titles out left to right from marignLeft, storing each title's
 * hit area in rectSet, and places the filterRect entries measured from the right edge.
 * onTouchEvent tests those rects on ACTION_DOWN, updates clickIndex or clickFilterIndex, notifies
 * Callback or CallFilterback, and invalidates. Hit rects exist only after a draw, so a touch
 * before the first draw matches nothing.
 */
package com.velrodex.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：tabview
 */
public class TabView1 extends View {
    String[] titles = new String[]{"今日集合", "今日报备"};
    Paint paint;
    /**
     * Horizontal gap between tab titles; isClick also uses it to widen each tab's hit area.
     */
    int space = dp2px(20);
    Paint rectPaint, measurePaint;
    int txtW;
    Rect bonds = new Rect();
    int lineHeight = dp2px(2);
    List<Rect> rectSet = new ArrayList<>();
    /**
     * The constructor replaces this with 45dp, and onMeasure always reports it as the view height.
     */
    int bgHeight = dp2px(0);
    /**
     * Overwritten in the constructor with the left padding, so that padding becomes the start of
     * the first title.
     */
    int marignLeft = dp2px(0);
    int marignTop = dp2px(15);
    public int clickIndex = 0;//点击的tab
    /**
     * Copied from clickIndex on every draw; the underline's rect is looked up by this index.
     */
    public int lastClickIndex = 0;

    int normalColor = Color.parseColor("#333333");//默认的TAB
    int focusColor = Color.parseColor("#1d5eea");//默认的TAB
    int indicateColor = Color.parseColor("#1d5eea");//默认下划线
    int color56 = Color.parseColor("#565566");//筛选项的默认颜色
    int normalSize = dp2px(16);//默认普通文字大小
    int focusSize = dp2px(16);//默认加粗文字大小
    Rect clickRect;
    int txtH = dp2px(15);
    /**
     * Shared text baseline for the tabs and the filter labels. The constructor fixes it once, so
     * later title or size changes do not move it.
     */
    int y;
    int divierSpace = dp2px(8);//分割区域
    CallFilterback filterback;
    public int clickFilterIndex = -1;//0->right  1->left
    Paint rightPaint, trianglePaint;
    public int filterColor = color56;//文字的选中颜色
    String city = "全国";
    String filter = "筛选";
    /**
     * 0 draws no filters, 1 draws only the city label, and any other value draws both labels.
     */
    int filterItemCount = 0;
    List<Rect> filterRect = new ArrayList<>();
    boolean isSecondFilterClick = false;
    /**
     * Hides only the second triangle; its label and hit rect are still drawn and updated.
     */
    public boolean secondDrawTriangle = true;
    int offsetClick = dp2px(1);

    /**
     * Measures titles[0] in bold at normalSize to fix txtH and y. For example, marignTop 15dp at
     * density 2 is 30px; with a 32px text height the baseline lands at 62px.
     */
    public TabView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(normalSize);
        paint.setColor(color56);
        rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        measurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rectPaint.setColor(indicateColor);
        rectPaint.setStyle(Paint.Style.FILL);
        marignLeft = getPaddingLeft();
        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setTextSize(sp2px(14));
        trianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.getTextBounds(titles[0], 0, titles[0].length(), bonds);
        txtH = bonds.height();
        y = marignTop + bonds.height();
        measurePaint.setTextSize(focusSize);
        bgHeight = dp2px(45);
    }


    public void setFilterback(CallFilterback filterback) {
        this.filterback = filterback;
    }

    public void setDivierSpace(int divierSpace) {
        this.divierSpace = dp2px(divierSpace);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int marignLeft = this.marignLeft;
        for (int i = 0; i < titles.length; i++) {
            // The paint is shared, so color and size are set again for every title.
            if (clickIndex == i) {
                paint.setColor(focusColor);
                paint.setTextSize(focusSize);
            } else {
                paint.setTextSize(normalSize);
                paint.setColor(normalColor);
            }
            canvas.drawText(titles[i], marignLeft, y, paint);
            // Bounds are measured with the same paint used for drawing, so the rect width matches
            // the drawn text. The rect top is the baseline, but isClick only checks x.
            paint.getTextBounds(titles[i], 0, titles[i].length(), bonds);
            // Hit rects are reused only while their count matches titles.length. setTabTitle
            // clears them, so a new title array gets fresh rects.
            if (rectSet.size() == titles.length) {
                Rect rect = rectSet.get(i);
                rect.set(marignLeft, y, marignLeft + bonds.width(), y + bonds.height());
            } else {
                Rect rect = new Rect();
                rect.set(marignLeft, y, marignLeft + bonds.width(), y + bonds.height());
                rectSet.add(rect);
            }
            // Widths 100 and 120 with space 40 put the titles' left edges at 0 and 140.
            marignLeft = marignLeft + bonds.width() + space;

        }
        lastClickIndex = clickIndex;
        if (titles.length < 0) {
            return;
        }
        // clickIndex must be below titles.length, because rectSet holds exactly one rect per
        // title.
        clickRect = rectSet.get(lastClickIndex);
        //画下划线
        int top = y + divierSpace;
        int right = top + lineHeight;
        measurePaint.getTextBounds(titles[clickIndex], 0, titles[clickIndex].length(), bonds);
        // Measured with measurePaint (focusSize, optionally fake bold). A 100px title gives a 60px
        // line; with centerX 50 it spans 20 to 80.
        int lineWith = (int) (bonds.width() * 0.6);//长度是文字的60%
        int left = clickRect.centerX() - lineWith / 2;
        canvas.drawRect(left, top, left + lineWith, right, rectPaint);
        //画右侧城市和筛选,需要动态的视图
        if (filterItemCount == 0) {
            return;
        }
        //画三角形
        int rgiht = getWidth() - dp2px(15);
        int trHe = dp2px(4);
        int rightFillRight = rgiht - trHe;
        int rightFillTop = y - trHe;
        Path path = new Path();
        path.moveTo(rgiht, y);
        path.lineTo(rgiht, rightFillTop);
        path.lineTo(rightFillRight, y);

        if (clickFilterIndex == 0) {
            trianglePaint.setColor(indicateColor);
            rightPaint.setColor(indicateColor);
        } else {
            trianglePaint.setColor(color56);
            rightPaint.setColor(color56);
        }
        canvas.drawPath(path, trianglePaint);
        rightPaint.getTextBounds(city, 0, city.length(), bonds);
        int cityOffset = dp2px(7);
        // The city text ends 7dp left of the triangle, so a longer city name moves everything
        // placed after it to the left.
        int cityLeft = rightFillRight - bonds.width() - cityOffset;
        canvas.drawText(city, cityLeft, y, rightPaint);
        // Filter hit rects are created once and moved on every redraw, so they follow the
        // current city text width.
        if (filterRect.size() < 1) {
            filterRect.add(new Rect());
        }
        // Hit rect 0 spans from the city text's left edge to the triangle's right edge.
        filterRect.get(0).set(cityLeft, y, rgiht, y + bonds.height());
        if (filterItemCount == 1) {
            return;
        }

        //画第二个控件的三角形
        Path path2 = new Path();
        // The second group sits 25dp left of where the city text starts, so its position depends
        // on the city width.
        int rgiht2 = cityLeft - dp2px(25);
        int trHe2 = dp2px(4);
        int rightFillRight2 = rgiht2 - trHe2;
        int rightFillTop2 = y - trHe2;

        path2.moveTo(rgiht2, y);
        path2.lineTo(rgiht2, rightFillTop2);
        path2.lineTo(rightFillRight2, y);
        if (isSecondFilterClick) {
            trianglePaint.setColor(indicateColor);
            rightPaint.setColor(indicateColor);
        } else {
            trianglePaint.setColor(color56);
            rightPaint.setColor(color56);
        }
        if (secondDrawTriangle) {
            canvas.drawPath(path2, trianglePaint);
        }
        rightPaint.getTextBounds(filter, 0, filter.length(), bonds);
        int filterOffset = trHe2;
        int filterLeft = rightFillRight2 - bonds.width() - filterOffset;
        canvas.drawText(filter, filterLeft, y, rightPaint);
        if (filterRect.size() < 2) {
            filterRect.add(new Rect());
        }
        filterRect.get(1).set(filterLeft, y, rgiht2, y + bonds.height());
    }

    public void setCity(String city) {
        this.city = city;
        // Redrawing also moves the filter hit rects to fit the new text width.
        invalidate();
    }

    /**
     * Only stores the count and does not redraw; the next draw places one filter hit rect per
     * option.
     */
    public void setFilterOptionCount(int count) {
        this.filterItemCount = count;
    }

    /**
     * Does not redraw; the new label appears on the next draw.
     */
    public void setFirstFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled. Tabs are tested before filters, so a tab wins wherever both
        // match on x.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int y = (int) event.getY();
            int x = (int) event.getX();
            if (isClick(x, y)) {
                invalidate();
                return true;
            }
            if (isFilterClick(x, y)) {
                invalidate();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Ignores y. Each title's range is extended by space/3 on the left and space/2 on the right:
     * with space 40 and a rect from 0 to 100, x from -13 to 120 matches. The first match in list
     * order wins.
     */
    boolean isClick(int x, int y) {
        for (int i = 0; i < rectSet.size(); i++) {
            Rect rect = rectSet.get(i);
            boolean filter = x >= rect.left - space / 3 && x <= rect.right + space / 2;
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

    /**
     * Half-open x range with y ignored. Rect 1 exists only after a draw with two filters.
     */
    boolean isFilterClick(int x, int y) {
        for (int i = 0; i < filterRect.size(); i++) {
            Rect rect = filterRect.get(i);
            boolean filter = x >= rect.left && x < rect.right;
            Log.d("", "rect.left==" + rect.left + "rect.right=" + rect.right);
            if (filter) {
                clickFilterIndex = i;
                if (i == 1) {
                    isSecondFilterClick = true;
                }
                if (filterback != null) {
                    // filterColor changes only when a listener is set.
                    filterColor = indicateColor;
                    filterback.onFilterClick(i);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores the measure spec and is always bgHeight; the width is the spec's
        // size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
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
        // Uses the system display metrics rather than the view's context, which lets the field
        // initializers call it before the constructor body runs. The result is truncated to an
        // int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Clearing rectSet makes the next draw build one rect per new title. clickIndex is kept as it
     * is, so it must be valid for the new array.
     */
    public void setTabTitle(String[] title) {
        titles = title;
        rectSet.clear();
        invalidate();
    }

    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    boolean bold;

    /**
     * Affects only measurePaint, so it changes the underline width and not the drawn text.
     */
    public void setBold(boolean bold) {
        this.bold = bold;
        measurePaint.setFakeBoldText(bold);
    }

    /**
     * Changes only the underline; the filter highlight still uses the indicateColor field.
     */
    public void setIndicateColor(int resColor) {
        rectPaint.setColor(resColor);
        invalidate();
    }

    /**
     * Takes sp and does not redraw.
     */
    public void setNormalSize(int nomalSize) {
        this.normalSize = sp2px(nomalSize);
    }

    public void setFocusSize(int focusSize) {
        this.focusSize = sp2px(focusSize);
        measurePaint.setTextSize(this.focusSize);
    }

    public void setNormalColor(int nomailColor) {
        this.normalColor = nomailColor;
    }

    public void setFocusColor(int focusColor) {
        this.focusColor = focusColor;
    }

    public interface Callback {
        void onItemClick(int position);
    }

    public interface CallFilterback {
        void onFilterClick(int position);
    }
}
