/*
 * Draws a row of tab titles with a short underline under the selected one, and at the right edge
 * two text labels each followed by a small triangle: the filter text at index 0 and the city text
 * at index 1. onDraw both paints and records each item's hit rectangle, and onTouchEvent tests
 * touch x against those rectangles, updates the selected tab or label, calls the callback and
 * redraws. Touches therefore only register after the first draw. Setters for titles, city and
 * filter count redraw, while size, color and bold setters take effect on the next draw.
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

public class TabFilterView extends View {

    Paint paint;
    Paint rightPaint;
    Paint trianglePaint;
    /**
     * Horizontal gap between tab titles, also added once to the width in onMeasure.
     */
    int space = dp2px(20);
    Paint rectPaint;
    Paint measurePaint;
    /**
     * Scratch rectangle overwritten by every getTextBounds call.
     */
    Rect bonds = new Rect();
    String[] titles = {"集合", "报备"};
    /**
     * Must stay below titles.length, since onDraw indexes tabSet and titles with it.
     */
    public int clickTabIndex = 0;
    /**
     * -1 until a label is tapped, then 0 for the filter text or 1 for the city text.
     */
    public int clickFilterIndex = -1;

    int txtW;
    Rect clickRect;
    int lineHeight = dp2px(2);
    /**
     * One rectangle per title; added while its size differs from titles.length, otherwise updated
     * in place on each draw.
     */
    List<Rect> tabSet = new ArrayList<>();
    /**
     * Filled during the first draw, filter text then city text, and not updated afterwards, so
     * later text changes don't move these rectangles.
     */
    List<Rect> filterRect = new ArrayList<>();
    int bgHeight = dp2px(0);
    boolean bold;
    Callback callback;

    /**
     * Both margins are replaced by the view's padding in the constructor.
     */
    int marignLeft = dp2px(0);
    int marignTop = dp2px(5);

    int normalColor = Color.parseColor("#333333");
    int grayColor=Color.parseColor("#565566");
    int focusColor = Color.parseColor("#333333");//选中后的标题颜色
    int normalSize = sp2px(16);
    int focusSize = sp2px(16);
    /**
     * Distance from the top padding down to the text baseline.
     */
    int txtH = dp2px(15);
    /**
     * Gap between the baseline and the underline.
     */
    int divierSpace = dp2px(5);
    int y;
    String city = "全国";
    String filter = "筛选";

    public void setCity(String city) {
        this.city = city;
        invalidate();
    }


    /**
     * A positive count is appended, so 3 gives "筛选3"; zero or less gives "筛选" alone.
     */
    public void setFilterCount(int count) {
        filter = "";
        if (count>0) {
            filter = "筛选" + count;
        }else {
            filter+="筛选";
        }
        invalidate();
    }

    public TabFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        /**
         * Anti-alias;抗锯齿
         */
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rightPaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        this.trianglePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(normalSize);
        paint.setColor(grayColor);
        // bold is still false here; isBold later switches the typeface instead.
        paint.setFakeBoldText(bold);
        rightPaint.setTextSize(normalSize);
        rectPaint = new Paint();
        rectPaint.setColor(Color.parseColor("#1d5eea"));
        rectPaint.setStyle(Paint.Style.FILL);
        marignTop = getPaddingTop();

        marignLeft = getPaddingLeft();

        // The baseline is fixed here, so padding changed after construction doesn't move the text.
        y = marignTop + txtH;
        measurePaint = new Paint();
        measurePaint.setTextSize(normalSize);
        trianglePaint.setStyle(Paint.Style.FILL);
        trianglePaint.setColor(grayColor);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = marignLeft;

        // Titles run left to right, each starting at the previous start plus its width and space;
        // a 64px first title at x 0 puts the second at 64 + space.
        for (int i = 0; i < titles.length; i++) {
            if (clickTabIndex == i) {
                paint.setColor(focusColor);
                paint.setTextSize(focusSize);
            } else {
                paint.setTextSize(normalSize);
                paint.setColor(normalColor);
            }
            canvas.drawText(titles[i], x, y, paint);
            // Widths come from measurePaint, not the drawing paint; the hit rectangle spans from
            // the baseline downward and only its x range is used for touches.
            measurePaint.getTextBounds(titles[i], 0, titles[i].length(), bonds);
            if (tabSet.size() != titles.length) {
                Rect rect = new Rect();

                rect.set(x, y, x + bonds.width(), y + bonds.height());
                tabSet.add(rect);
            } else {
                tabSet.get(i).set(x, y, x + bonds.width(), y + bonds.height());
            }
            x += bonds.width() + space;
        }
        clickRect = tabSet.get(clickTabIndex);
        int startY = y + divierSpace;
        measurePaint.getTextBounds(titles[clickTabIndex], 0, titles[clickTabIndex].length(), bonds);

        // The bar is 60% of the selected title's width, centered on it: width 50 at center 100
        // gives a 30px bar from 85 to 115, starting divierSpace below the baseline.
        int lineW = (int) (bonds.width() * 0.6);
        int left = (int) (clickRect.centerX() - lineW / 2);
        canvas.drawRect(left, startY, left + lineW, startY + lineHeight, rectPaint);

        //第1个按钮的"三角形"
        int pX = getWidth() - dp2px(15);
        int size = dp2px(4);
        // Right-angled triangle whose vertical edge sits 15dp in from the right side and rises
        // size pixels above the baseline, with its slope ending size pixels to the left.
        int leftX = pX - size;
        int top = y - size;

        Path path = new Path();
        path.moveTo(pX, y);
        path.lineTo(pX, top);
        path.lineTo(leftX, y);

        // The filter label and its triangle share one color, focused only when index 0 was tapped.
        if (clickFilterIndex == 0) {
            trianglePaint.setColor(focusColor);
            rightPaint.setColor(focusColor);
        } else {
            trianglePaint.setColor(grayColor);
            rightPaint.setColor(grayColor);
        }
        canvas.drawPath(path, trianglePaint);

        //"筛选"文本
        rightPaint.getTextBounds(filter, 0, filter.length(), bonds);
        // The text ends size pixels before the triangle.
        int filterX = leftX - bonds.width() - size;
        canvas.drawText(filter, filterX, y, rightPaint);
        if (filterRect.size() != 2) {
            Rect rect = new Rect();
            // Hit area runs from the text start to the triangle's right edge.
            rect.set(filterX, y, pX, y + bonds.height());
            filterRect.add(rect);
        }

        //第2个按钮的"三角形"
        Path path1 = new Path();
        // The second triangle sits 25dp left of where the filter text starts.
        int pX1 = filterX - dp2px(25);
        int leftX1 = pX1 - size;
        path1.moveTo(pX1, y);
        path1.lineTo(pX1, top);
        path1.lineTo(leftX1, y);

        if (clickFilterIndex == 1) {
            trianglePaint.setColor(focusColor);
            rightPaint.setColor(focusColor);
        } else {
            trianglePaint.setColor(grayColor);
            rightPaint.setColor(grayColor);
        }
        canvas.drawPath(path1, trianglePaint);

        //"城市"文本
        rightPaint.getTextBounds(city, 0, city.length(), bonds);
        int cityX = leftX1 - bonds.width() - size;
        canvas.drawText(city, cityX, y, rightPaint);
        // Added in the same first draw as the filter rectangle, so the city takes index 1.
        if (filterRect.size() != 2) {
            Rect rect = new Rect();
            rect.set(cityX, y, pX1, y + bonds.height());
            filterRect.add(rect);
        }



    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is handled; tabs are tested before labels, and the y coordinate is
        // never compared.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int y = (int) event.getY();
            int x = (int) event.getX();

            if (isTabClick(x, y) || isFilterClick(x, y)) {
                invalidate();
                return true;
            }
        }

        return super.onTouchEvent(event);


    }

    boolean isTabClick(int x, int y) {
        for (int i = 0; i < tabSet.size(); i++) {
            Rect rect = tabSet.get(i);
            // Half-open x range: a touch exactly at rect.right misses this item.
            boolean clicked = x >= rect.left && x < rect.right;
            Log.d("", "rect.left==" + rect.left + "rect.right=" + rect.right);
            if (clicked) {
                clickTabIndex = i;
                clickRect = rect;

                if (callback != null)
                    callback.onTabClick(i);
                return true;
            }
        }

        return false;
    }

    boolean isFilterClick(int x, int y) {
        for (int i = 0; i < filterRect.size(); i++) {
            Rect rect = filterRect.get(i);
            boolean clicked = x >= rect.left && x < rect.right;
            Log.d("", "rect.left==" + rect.left + "rect.right=" + rect.right);
            if (clicked) {
                clickFilterIndex = i;

                if (callback != null)
                    callback.onFilterClick(i);
                return true;
            }
        }

        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For a non-exact width: left padding plus all title widths plus one space, measured at
        // focusSize; the right-side labels are not counted. Two 64px titles and a 55px space give
        // padding + 183. Setting focusSize on measurePaint here also changes later title
        // measurements in onDraw.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.UNSPECIFIED) {
            measurePaint.setTextSize(focusSize);
            int txtW = 0;
            for (String title : titles) {
                measurePaint.getTextBounds(title, 0, title.length(), bonds);
                txtW += bonds.width();
            }
            txtW += space;
            width = marignLeft + txtW;
        }

        int mheight = MeasureSpec.getMode(heightMeasureSpec);
        if (mheight == MeasureSpec.EXACTLY) {
            // An exact height is used as given; it already includes the padding.
            bgHeight = MeasureSpec.getSize(heightMeasureSpec);

        }
        // Height is top padding, the first title's height, the underline gap and bottom padding.
        if (mheight == MeasureSpec.AT_MOST || mheight == MeasureSpec.UNSPECIFIED) {
            paint.getTextBounds(titles[0], 0, titles[0].length(), bonds);
            bgHeight = marignTop + bonds.height() + divierSpace + getPaddingBottom();

        }

        setMeasuredDimension(width, bgHeight);

    }

    /**
     * Uses system display metrics rather than the view's context, which lets field initializers
     * call it before the constructor body runs.
     */
    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());

    }


    /**
     * Only redraws; the measured width keeps the old titles until the next layout pass, and
     * clickTabIndex must still be a valid index.
     */
    public void setTabTitle(String[] titles) {
        this.titles = titles;

        invalidate();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Changes the title typeface only, without redrawing.
     */
    public void isBold(boolean isBold) {
        this.bold = isBold;
        if (isBold)
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        else paint.setTypeface(Typeface.DEFAULT);


    }

    /**
     * Value in sp, converted to pixels; used from the next draw.
     */
    public void setNormalSize(int normalSize) {
        this.normalSize = sp2px(normalSize);
    }

    public void setFocusSize(int focusSize) {
        this.focusSize = sp2px(focusSize);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setFocusColor(int focusColor) {
        this.focusColor = focusColor;

    }


    /**
     * onTabClick gets a titles index; onFilterClick gets 0 for the filter text and 1 for the city
     * text.
     */
    public interface Callback {
        void onTabClick(int index);
        void onFilterClick(int index);
    }

}
