/*
 * Separates list rows with a 1-pixel line: getItemOffsets leaves a 1-pixel gap above every row
 * except adapter position 0, and onDraw fills the gap above each visible child with a rectangle
 * inset 15dp on both sides. The paint color is set in getItemOffsets, where a Context is reachable
 * through the parent.
 */
package com.velrodex.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.R;
import com.velrodex.utils.ScreenUtil;

public class ShortItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    float mDivider=1;

    public ShortItemDecoration() {
        mPaint=new Paint();
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        mPaint.setColor(parent.getContext().getResources().getColor(R.color.line_ab70));
        mPaint.setStrokeWidth(1f);
        if(parent.getChildAdapterPosition(view)!=0){
            outRect.top=1;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount=parent.getChildCount();
        // With a single visible child no line is drawn.
        if(childCount==1)
            return;

        for(int i=0;i<childCount;i++){
            View view=parent.getChildAt(i);
            int left=view.getLeft()+ScreenUtil.dp2px(15);
            // Starts mDivider pixels above the child's top, matching the 1-pixel offset.
            float top=view.getTop()-mDivider;
            int right=view.getRight()-ScreenUtil.dp2px(15);
            int bottom=view.getTop();
            c.drawRect(left,top,right,bottom,mPaint);
        }

    }




}
