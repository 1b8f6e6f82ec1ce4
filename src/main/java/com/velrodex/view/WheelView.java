/*
 * Builds a scroll-based picker. setItems fills a vertical LinearLayout with one TextView per
 * padded item, and the first row created fixes itemHeight, which every position calculation
 * divides by. Scrolling recolours the rows through onScrollChanged and refreshItemView, and
 * lifting a finger starts the polling scrollerTask. Once the scroll offset stops changing, the
 * task snaps to a row boundary, updates selectedIndex and reports it. dispatchDraw frames the
 * centre row using the same itemHeight and offset.
 */
package com.velrodex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. setItems pads the list with offset blank rows at both ends, so the
 * centred row is items[selectedIndex] and onSelected reports that padded index (list position +
 * offset). After a fling or a programmatic scrollBy, startScrollerTask snaps to the nearest row.
 */
public class WheelView extends ScrollView {

    /**
     * A class rather than an interface, so a listener overrides only onSelected; the default does
     * nothing.
     */
    public static class OnWheelViewListener {
        public void onSelected(int selectedIndex, String item) {
        }
    }

    LinearLayout views;
    List<String> items = new ArrayList<>();
    /**
     * offset is the number of blank rows padded at each end, and also the number of rows shown
     * above and below the centre row.
     */
    int offset = 1;
    /**
     * selectedIndex indexes the padded items list, so its starting value of 1 matches the first
     * real item for the default offset.
     */
    int selectedIndex = 1;
    /**
     * Stays 0 until the first createView measures a row; while it is 0, refreshItemView and the
     * snap task do nothing.
     */
    int itemHeight;
    int initialY;
    Runnable scrollerTask;
    OnWheelViewListener onWheelViewListener;
    Paint linePaint = new Paint();

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(2);
        scrollerTask = new Runnable() {
            @Override
            public void run() {
                // The task reposts itself every 50 ms until two reads of getScrollY agree, so it
                // snaps only once the scroll has come to rest.
                if (initialY != getScrollY()) {
                    // still moving: check again shortly
                    initialY = getScrollY();
                    postDelayed(scrollerTask, 50);
                    return;
                }
                if (itemHeight == 0) {
                    return;
                }
                // Example with itemHeight 100 and offset 1. A stop at y 260 has remainder 60,
                // which is more than 50, so it scrolls to 300 and selects 2 + 1 + 1 = 4. A stop at
                // 240 scrolls to 200 and selects 3.
                final int remainder = initialY % itemHeight;
                final int divided = initialY / itemHeight;
                if (remainder == 0) {
                    selectedIndex = divided + offset;
                } else if (remainder > itemHeight / 2) {
                    smoothScrollTo(0, initialY - remainder + itemHeight);
                    selectedIndex = divided + offset + 1;
                } else {
                    smoothScrollTo(0, initialY - remainder);
                    selectedIndex = divided + offset;
                }
                // Reported at once, while smoothScrollTo may still be moving; the index already
                // matches the row being scrolled to.
                onSelectedCallBack();
            }
        };
    }

    /**
     * Takes effect at the next setItems or setSeletion, which read offset for the padding, the
     * wheel's height and the index.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * position is the index in the list given to setItems; the scroll waits for the rows to
     * exist, so it may be called before setItems.
     */
    public void setSeletion(final int position) {
        // selectedIndex changes at once, but the scroll is posted and reads itemHeight only when
        // it runs. No onSelected callback is made for this selection.
        selectedIndex = position + offset;
        post(new Runnable() {
            @Override
            public void run() {
                // Scrolling position rows down puts list item position in the centre, because
                // offset blank rows sit above it: position 2 with itemHeight 100 scrolls to 200.
                scrollTo(0, position * itemHeight);
            }
        });
    }

    public void setItems(List<String> list) {
        // The entries are copied into the wheel's own list, so later changes to the caller's list
        // are not seen. A null list gives only blank rows.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        for (int i = 0; i < offset; i++) {
            // Each pass adds one blank at the front and one at the end, so offset 1 turns [A, B]
            // into ["", A, B, ""].
            items.add(0, "");
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            // The wheel is sized to show the centre row and offset rows on each side: offset 1
            // with 100px rows gives 300px. If the view has no layout params yet, its size is left
            // alone.
            lp.height = itemHeight * (offset * 2 + 1);
            setLayoutParams(lp);
        }
        // The scroll position is kept, and the rows are coloured for it.
        refreshItemView(getScrollY());
    }

    public int getItemHeight() {
        return itemHeight;
    }

    public void setOnWheelViewListener(OnWheelViewListener onWheelViewListener) {
        this.onWheelViewListener = onWheelViewListener;
    }

    public void startScrollerTask() {
        initialY = getScrollY();
        postDelayed(scrollerTask, 50);
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        // 12dp of padding on every side, converted to pixels with the display density.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding, padding, padding);
        // Only the first row is measured, with unspecified specs. Every row has the same
        // single-line text size and padding, and its height is used for all of them.
        if (itemHeight == 0) {
            tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    /**
     * Darkens the centred row and greys the others.
     */
    private void refreshItemView(int y) {
        if (itemHeight == 0) {
            return;
        }
        // Same rounding as the snap task: y 260 with itemHeight 100 and offset 1 gives 2 + 1 = 3,
        // and then 4 because the remainder of 60 is past half a row.
        int position = y / itemHeight + offset;
        if (y % itemHeight > itemHeight / 2) {
            position++;
        }
        for (int i = 0; i < views.getChildCount(); i++) {
            TextView tv = (TextView) views.getChildAt(i);
            tv.setTextColor(i == position ? Color.parseColor("#333333") : Color.parseColor("#BBBBBB"));
        }
    }

    private void onSelectedCallBack() {
        // When selectedIndex falls outside the padded list, the callback is skipped.
        if (onWheelViewListener != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            onWheelViewListener.onSelected(selectedIndex, items.get(selectedIndex));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        refreshItemView(t);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // Only a finger lift starts the snap; a fling that is still moving is caught by the
            // polling in scrollerTask.
            startScrollerTask();
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Two lines frame the selected row.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // getScrollY is added because the canvas uses content coordinates. The lines sit offset
        // rows below the visible top: 100 and 200 px down for offset 1 and itemHeight 100.
        int top = getScrollY() + itemHeight * offset;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }
}
