/*
 * Draws a thin progress bar along the bottom of the view: a translucent track across the full
 * width, overlaid by a filled part whose length is progress divided by max of that width. Callers
 * set the range with setMax and the value with setProgress, and each accepted progress triggers a
 * redraw. The measured height is always text height plus bar height, whatever the parent offers.
 */
package com.velrodex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class ProgressView extends View {

    private int mTextColor = Color.parseColor("#FFFFFF");
    /**
     * These initializers call getResources(), which works because field initializers run after the
     * super constructor has stored the context.
     */
    private float mTextSize = sp2px(13);
    private   int mTextHeight = (int)dp2px(30);   // 以 px 计算，字体高度
    private int barHeight = (int)dp2px(4);
    Rect bgViewRect = new Rect();

    private Paint mReachedBarPaint;//已到达部分画笔
    Paint bgPaint;
    private float mDrawTextStart, mDrawTextEnd;

    private Rect mReachedRect = new Rect(0, 0, 0, 0);
    private Rect mUnReachedRect = new Rect(0, 0, 0, 0);
    Rect bounds = new Rect();
    private Paint mTextPaint;

    private String mCurrentDrawText ="";
    private int mProgress = 0;
    /**
     * Overwritten in every onDraw from the current progress.
     */
    private int reachRight = 500;
    float textoffset = dp2px(5);
    private float mMax = 100;
    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.FILL);
        bgPaint.setColor(Color.parseColor("#70AAABBB"));

        //用于初始化已到达部分画笔
        mReachedBarPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mReachedBarPaint.setColor(Color.parseColor("#1D5EEA"));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
       // The track fills the bottom barHeight pixels of the height recorded in onMeasure.
       mUnReachedRect.set(0, bgViewRect.bottom - barHeight, getWidth(), bgViewRect.bottom);
        canvas.drawRect(mUnReachedRect,bgPaint);

        // mMax is a float, so the division keeps fractions: progress 30, max 100 and width 600
        // give 180 px.
        reachRight = (int) ((mProgress/mMax)*getWidth());
        mReachedRect.set(0,mUnReachedRect.top, reachRight,mUnReachedRect.bottom);
        canvas.drawRect(mReachedRect,mReachedBarPaint);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measure(widthMeasureSpec, true);
        // The height ignores heightMeasureSpec and is recorded in bgViewRect for onDraw.
        int height = mTextHeight+barHeight;
        bgViewRect.set(0,0,width,height);
        setMeasuredDimension(width, height);
    }

    public void setText(String text){
       this.mCurrentDrawText =  text;
       invalidate();
    }

    public void setMax(int max){
        // A non-positive max is ignored; no redraw happens here, so a new range shows on the next
        // invalidate.
        if(max>0)
           this.mMax = max;
    }

    public void setProgress(int progress) {
        // Values outside 0 to mMax inclusive are dropped, keeping the previous progress.
        if (progress <=mMax&& progress >=0) {
            this.mProgress = progress;
            invalidate();
        }
    }

    /**
     * 测量
     */
    private int measure(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);//测量模式
        int val = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        if (mode == MeasureSpec.EXACTLY) {
            //match_parent,accurate
            result = val;
        } else {
            result = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
            //加上内边距
            result += padding;
            // Under AT_MOST the width takes the larger of the minimum and the offered size, so it
            // fills what the parent allows, while height takes the smaller; with UNSPECIFIED the
            // minimum plus padding stands.
            result = (mode == MeasureSpec.AT_MOST) ? (isWidth ? Math.max(result, val) : Math.min(result, val)) : result;
        }
        return result;
    }

    public float dp2px(float dp){
        // The added 0.5 rounds to nearest when callers cast the result to int.
        return dp * getResources().getDisplayMetrics().density + 0.5f;
    }
    public   float sp2px(float sp){
        return sp * getResources().getDisplayMetrics().scaledDensity;
    }
}
