/*
 * Draws a one-row segmented control: an outlined box split into equal cells, one per Item, with
 * the chosen cell filled and its text turned white. fillData replaces the items and clears the
 * cached hit rectangles, and onDraw rebuilds them on the next draw. onTouchEvent hit-tests each
 * press with isClick, then moves clickIndex, redraws and notifies CallBack. The view's height is
 * fixed at 34dp.
 */
package com.velrodex.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MultiSegmentView extends View {
    CallBack callBack;

    public interface CallBack {
        void OnItemClick(int position, Item item);
    }

    /**
     * Fixed control height, converted with system display metrics so it can be set during field
     * initialisation.
     */
    int h = dp2px(34);
    Rect bouds = new Rect();
    int blueColor = Color.parseColor("#1D5EEA");
    int whiteColor = Color.parseColor("#FEFEFE");
    String[] datas = new String[]{"报名", "集合", "在职", "离职"};
    int top = dp2px(0);
    Rect bgRect = new Rect();
    /**
     * Index of the filled cell; onDraw compares each cell's position against it.
     */
    public int clickIndex = 0;
    List<Item> listData = new ArrayList<>();
    int strokeWidth = 2;

    /**
     * When true, presses are ignored for selection but are still passed to the superclass.
     */
    public boolean isDisableClick;

    public static class Item {
        public String value;
        public String text;

        public Item(String value, String text) {
            this.value = value;
            this.text = text;
        }
    }

    Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint txtPaint;
    Paint slidePaint;
    /**
     * Cached touch rectangles, one per item. onDraw fills them lazily and fillData clears them.
     */
    List<Rect> rectClickList;

    public MultiSegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        txtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        txtPaint.setTextSize(sp2px(16));
        txtPaint.setColor(whiteColor);

        rectPaint.setColor(blueColor);
        rectPaint.setStyle(Paint.Style.STROKE);
        rectPaint.setStrokeWidth(strokeWidth);
        rectPaint.setTextSize(sp2px(16));

        slidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        slidePaint.setColor(blueColor);
        slidePaint.setStyle(Paint.Style.FILL);

        rectClickList = new ArrayList<>();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int length = listData.size();
        // There must be at least one item before the first draw, because an empty list makes this
        // integer division throw. Example: width 403 with 4 items gives cells 100px wide, and the
        // last 3px belong to no cell.
        int w = this.getWidth() / length;
        // Inset by the stroke width so the 2px outline is drawn fully inside the view.
        bgRect.set(strokeWidth, strokeWidth, this.getWidth() - strokeWidth, h - strokeWidth);
        canvas.drawRect(bgRect, rectPaint);
        int startX = w;
        int left = 0;
        for (int i = 0; i < length; i++) {
            // A divider is drawn at the right edge of each cell, including one at w × length for
            // the last cell.
            canvas.drawLine(startX, strokeWidth, startX, h - strokeWidth, rectPaint);
            startX += w;
            // Rectangles are created only while the cache size differs from the item count, so
            // after fillData clears the cache, the first draw rebuilds it at the width at that
            // time.
            if (rectClickList.size() != length) {
                Rect rect = new Rect();
                rect.set(left, strokeWidth, left + w, h - strokeWidth);
                rectClickList.add(rect);
            }
            Rect rect = rectClickList.get(i);
            if (clickIndex == i) {
                canvas.drawRect(rect, slidePaint);
                txtPaint.setColor(whiteColor);
            } else {
                txtPaint.setColor(blueColor);
            }
            String txt = listData.get(i).text;
            txtPaint.getTextBounds(txt, 0, txt.length(), bouds);
            // getTextBounds measures from the baseline origin, so subtracting the bounds' centre
            // puts the text in the middle of the cell.
            canvas.drawText(txt, rect.centerX() - bouds.centerX(), rect.centerY() - bouds.centerY(), txtPaint);
            left += w;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is always h, whatever the parent asks for.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Selection changes on the press itself, not on release.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int clickTag = isClick(event.getX(), event.getY());
            if (clickTag != -1 && !isDisableClick) {
                clickIndex = clickTag;
                invalidate();
                if (callBack != null) {
                    callBack.OnItemClick(clickIndex, listData.get(clickIndex));
                }
            }
        }
        return super.onTouchEvent(event);
    }

    int isClick(float x, float y) {
        for (int i = 0; i < rectClickList.size(); i++) {
            Rect rect = rectClickList.get(i);
            // Left and top edges are inclusive and the right edge is exclusive, so a shared border
            // belongs to the cell on its right.
            if (x >= rect.left && x < rect.right && y >= rect.top && y <= rect.bottom) {
                return i;
            }
        }
        return -1;
    }

    /**
     * sp转px
     */
    private int sp2px(float dip) {
        int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dip, Resources.getSystem().getDisplayMetrics());
        return value;
    }

    /**
     * dp转px
     */
    private int dp2px(float dip) {
        // Uses system resources instead of a Context, so it works before the constructor body
        // runs.
        int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, Resources.getSystem().getDisplayMetrics());
        return value;
    }

    public void fillData(List<Item> data) {
        // Null or empty data is ignored and the previous items stay. clickIndex is kept as it was.
        if (data != null && data.size() > 0) {
            listData.clear();
            listData.addAll(data);
            rectClickList.clear();
            invalidate();
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
