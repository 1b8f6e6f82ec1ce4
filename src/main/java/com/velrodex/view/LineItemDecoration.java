/*
 * Draws a thin divider above each visible row of a RecyclerView and reserves one pixel of top
 * spacing for every row except adapter position 0. The paint colour is reloaded from
 * R.color.line_division30 on each offset pass, and onDraw then uses that paint.
 */
package com.velrodex.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.R;

public class LineItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Divider height in pixels; the strip ends at a child's top edge, so a child whose top is 100
     * gets a strip from 99.5 to 100.
     */
    float mDivider = 0.5f;
    private android.graphics.Paint mPaint;
    public LineItemDecoration(  ) {
        mPaint = new android.graphics.Paint();
        mPaint.setStyle( android.graphics.Paint.Style.FILL );
    }
    @Override    public void getItemOffsets( android.graphics.Rect outRect, View view, RecyclerView parent,
                                             RecyclerView.State state) {        super.getItemOffsets(outRect, view, parent, state);
        mPaint.setColor( parent.getContext().getResources().getColor( R.color.line_division30 ) );
        int position = parent.getChildAdapterPosition( view );
        if ( position == 0 ) {
        } else {
            outRect.top = 1;
        }    }
    @Override    public void onDraw( android.graphics.Canvas canvas, RecyclerView parent, RecyclerView.State state ) {
        super.onDraw(canvas, parent, state);
        int count = parent.getChildCount();
        // A single visible child gets no divider at all; with zero children the loop below draws
        // nothing.
        if ( count==1 ){
            return;
        }
        for ( int i = 0; i < count; i++ ) {
            View view = parent.getChildAt( i );
            int left = view.getLeft();            int right = view.getRight();            int bottom = view.getTop();            float top = bottom - mDivider;
            canvas.drawRect( left, top, right, bottom, mPaint );        }    }}
