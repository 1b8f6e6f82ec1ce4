/*
 * A plain View that draws a fixed numeric string in opaque blue near its top-left corner.
 */
package com.velrodex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 显示数字文本的View
 */
public class DigView extends View {

    Paint paint;
    /**
     * This is the only text drawn, because nothing in the class changes it.
     */
    String text = "344000";
    int width;
    int height;

    public DigView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        // The size is in raw pixels and is not scaled for density.
        paint.setTextSize(23);
        int color = 0xff0000ff;
        paint.setColor(color);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The y of 23 is the text baseline, not its top.
        canvas.drawText(text, 23f, 23f, paint);
    }
}
