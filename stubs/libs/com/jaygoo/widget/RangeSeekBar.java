// Stand-in for the range seek bar library (com.jaygoo.widget RangeSeekBar): a bar with a left and a right thumb
// between a minimum and a maximum. The range comes from the layout attributes rsb_min and rsb_max (read by
// name; 0 and 100 without them). A drag moves the nearer thumb and reports to the OnRangeChangedListener, as
// setProgress() does (with isFromUser false).
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {
    private float mMin = 0;
    private float mMax = 100;
    private float mLeft;
    private float mRight;
    private boolean mDraggingLeft;
    private OnRangeChangedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mThumbRadius;

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("rsb_min".equals(attrs.getAttributeName(i))) {
                // The raw attribute text is parsed, so a resource reference here makes parseFloat
                // throw. The library reads this value through its styled attributes.
                mMin = Float.parseFloat(attrs.getAttributeValue(i));
            } else if ("rsb_max".equals(attrs.getAttributeName(i))) {
                mMax = Float.parseFloat(attrs.getAttributeValue(i));
            }
        }
        mLeft = mMin;
        mRight = mMax;
        mThumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        mListener = listener;
    }

    public void setProgress(float leftValue, float rightValue) {
        mLeft = Math.max(mMin, Math.min(leftValue, mMax));
        mRight = Math.max(mLeft, Math.min(rightValue, mMax));
        changed(false);
    }

    private void changed(boolean fromUser) {
        invalidate();
        if (mListener != null) {
            mListener.onRangeChanged(this, mLeft, mRight, fromUser);
        }
    }

    private float xOf(float value) {
        return mThumbRadius + (getWidth() - 2 * mThumbRadius) * (value - mMin) / (mMax - mMin);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float width = getWidth() - 2 * mThumbRadius;
        float value = mMin + (mMax - mMin) * Math.max(0, Math.min((event.getX() - mThumbRadius) / width, 1));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDraggingLeft = Math.abs(value - mLeft) < Math.abs(value - mRight) || (value < mLeft);
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this, mDraggingLeft);
                }
                // the thumb jumps to the touch like it does on the move below
            case MotionEvent.ACTION_MOVE:
                if (mDraggingLeft) {
                    mLeft = Math.min(value, mRight);
                } else {
                    mRight = Math.max(value, mLeft);
                }
                changed(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this, mDraggingLeft);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (3 * mThumbRadius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        mPaint.setStrokeWidth(mThumbRadius / 3);
        // The track and progress colours are fixed, and attributes such as rsb_progress_color are
        // ignored, unlike in the library.
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(mThumbRadius, cy, getWidth() - mThumbRadius, cy, mPaint);
        mPaint.setColor(0xFF1D5EEA);
        canvas.drawLine(xOf(mLeft), cy, xOf(mRight), cy, mPaint);
        canvas.drawCircle(xOf(mLeft), cy, mThumbRadius, mPaint);
        canvas.drawCircle(xOf(mRight), cy, mThumbRadius, mPaint);
    }
}
