/*
 * Draws a white disc as wide as the view, then clips to that circle and draws the stored bitmap
 * inset by scaleSize on each side, so the image appears round inside a white ring. setBitmap only
 * stores the bitmap; it shows on the next onDraw.
 */
package com.velrodex.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.velrodex.utils.ScreenUtil;

public class CodeImageView extends View {

    private Bitmap mBitmap;
    Paint paint=new Paint(Paint.ANTI_ALIAS_FLAG);

    private Rect mRect = new Rect();

    private Rect bitmapRect = new Rect();


    private PaintFlagsDrawFilter pdf = new PaintFlagsDrawFilter(0,
            Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    private Path mPath = new Path();
    int scaleSize= ScreenUtil.dp2px(5);
    public CodeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setBitmap(Bitmap bitmap){
        mBitmap=bitmap;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mRect.set(0, 0, getWidth(), getHeight());

        int centerX = mRect.centerX();
        int centerY = mRect.centerY();

        // For a 100×100 px view, the circle has radius 50 at (50, 50). If scaleSize is 15 px, the
        // bitmap fills (15, 15) to (85, 85).
        int radius = mRect.width() / 2;

        canvas.drawCircle(centerX, centerY, radius, paint);

        canvas.save();


        canvas.setDrawFilter(pdf);


        mPath.addCircle(centerX, centerY, radius, Path.Direction.CCW);
        // From API 28, clipPath intersects with the current clip. Older versions replace the clip
        // using Region.Op.REPLACE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            canvas.clipPath(mPath);
        } else {
            canvas.clipPath(mPath, Region.Op.REPLACE);
        }

        bitmapRect.set(scaleSize,scaleSize, mRect.width()-scaleSize,mRect.bottom-scaleSize);
        canvas.drawBitmap(mBitmap,
                null,
                bitmapRect,
                mPaint);
        canvas.restore();


    }
}
