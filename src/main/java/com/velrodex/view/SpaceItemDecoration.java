/*
 * Spaces items of a two-column grid and paints behind them: even layout positions get the full
 * space on the left and half on the right, odd ones the reverse, and every item gets a 17dp top
 * offset. onDraw fills the whole canvas with the background color before items draw.
 */
package com.velrodex.view;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.R;
import com.velrodex.utils.ScreenUtil;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    int top=0;

    public SpaceItemDecoration(int space) {
        this.space = space;
        top=ScreenUtil.dp2px(17);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // With space 20, an even item gets left 20 and right 10 and its odd neighbour left 10 and
        // right 20, so the 10 + 10 column gap equals the outer margins.
        if (parent.getChildLayoutPosition(view) % 2 == 0) {

            outRect.set(space, top, space / 2, 0);

        } else {

            outRect.set(space / 2, top, space, 0);

        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        c.drawColor(parent.getContext().getResources().getColor(R.color.background_space));

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }


}
