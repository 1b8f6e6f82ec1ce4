/*
 * Draws a filled, anti-aliased circle in the white colour resource.
 */
package com.velrodex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.velrodex.R;

public class WhiteCircleView extends View {
    Paint paint;

    public WhiteCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.white));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float centerX = width / 2;
        // The centre and radius all come from the width, e.g. a view 100 wide draws a circle
        // centred at (50, 50) with radius 50, whatever its height.
        float centerY = width / 2;
        canvas.drawCircle(centerX, centerY, centerX, paint);

    }
}
