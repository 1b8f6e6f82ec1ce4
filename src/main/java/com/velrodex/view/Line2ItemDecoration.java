/*
 * Draws a thin line in a color resource at the top edge of RecyclerView items, optionally inset
 * 15dp from both sides. getItemOffsets reserves 1 px above every item except adapter position 0
 * and sets the paint color from the resource. onDraw then paints a 0.5 px high rect ending at each
 * attached child's top, and draws nothing when only one child is attached.
 */
package com.velrodex.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.utils.ScreenUtil;

public class Line2ItemDecoration extends RecyclerView.ItemDecoration {


    float mDivider = 0.5f;
    private Paint mPaint = new Paint();


    int mColor;

    int offset;


    public Line2ItemDecoration(@ColorRes int color,boolean justLine) {
        mPaint.setStyle(Paint.Style.FILL);
        // Stores the resource id, not a color; it is resolved with the parent's resources in
        // getItemOffsets, which runs during layout before onDraw.
        this.mColor = color;
        if(justLine){
            offset = 0;
        }else {
            offset = ScreenUtil.dp2px(15);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        mPaint.setColor(parent.getContext().getResources().getColor(mColor));
        if(parent.getChildAdapterPosition(view)!=0){
            outRect.top = 1;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int itemCount = parent.getChildCount();
        if(itemCount==1){
            return;
        }
        for(int i =0;i<itemCount;i++){
            View view = parent.getChildAt(i);
            // mDivider is in pixels, not dp, and the rect sits inside the 1 px gap above the
            // child.
            c.drawRect(view.getLeft()+offset,view.getTop()-mDivider,view.getRight()-offset,view.getTop(),mPaint);
        }
    }
}
