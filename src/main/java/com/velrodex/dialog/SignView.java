/*
 * Custom view that draws a row of seven equal day cells and marks the first signCount of them as
 * signed. Paints, text metrics and bitmaps are all prepared once in the constructor, and onDraw
 * only lays the cells out from the view width. The cell at index signCount-1 is filled with
 * waitSignColor, earlier cells with signedColor, and the rest get the gray bitmap. Signed cells
 * show a check bitmap and a numbered Day label; unsigned cells show their number, except the
 * seventh, which shows the surprise bitmap. setSignCount stores the count and requests a redraw.
 */
package com.velrodex.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodex.R;

public class SignView extends View {

    Paint paint, txtPaint;
    RectF rect = new RectF();
    Rect bounds = new Rect();
    /**
     * Height of the "Day1" text in txtPaint, used to place the Day row.
     */
    int topTxtH;
    /**
     * Horizontal centre of that text's bounds, subtracted so Day labels are centred in a cell.
     */
    int centerX;

    String txt = "Day1";
    /**
     * Height of every cell rect and the extent of the gradient.
     */
    int height = dp2px(60);
    int digitW = 0;

    /**
     * Sample glyph measured once to size and place the day numbers.
     */
    String digit = "9";
    int digitH;
    Paint digitPaint;

    Bitmap signBitmap;
    Bitmap supriseBitmap;
    Bitmap bgGrayBitmap;

    Paint shaderPaint;
    Shader linear;

    int signedColor = Color.parseColor("#FAA670"), waitSignColor = Color.parseColor("#FC805A");

    Paint grayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 0 draws all seven cells unsigned; any value above 7 draws all seven as signed, none in
     * waitSignColor.
     */
    int signCount = 0;

    public void setSignCount(int signCount) {
        this.signCount = signCount;
        invalidate();
    }

    public SignView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor("#FC805A"));
        paint.setStyle(Paint.Style.FILL);

        txtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        txtPaint.setColor(Color.parseColor("#F3F5F8"));
        txtPaint.setTextSize(sp2px(12));
        txtPaint.getTextBounds(txt, 0, txt.length(), bounds);
        topTxtH = bounds.height();
        centerX = bounds.centerX();

        grayPaint.setColor(Color.parseColor("#F3F5F8"));
        grayPaint.setStyle(Paint.Style.FILL);

        digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        digitPaint.setColor(Color.WHITE);
        digitPaint.setTextSize(sp2px(18));
        digitPaint.setFakeBoldText(true);
        // Reuses bounds, so after this call bounds holds the digit's box, which onDraw reads when
        // computing stt.
        digitPaint.getTextBounds(digit, 0, digit.length(), bounds);
        digitH = bounds.height();
        digitW = bounds.width();

        signBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sign_ok);
        supriseBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_suprise);
        bgGrayBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sign_bg);

        shaderPaint = new Paint(paint);
        linear = new LinearGradient(0, 0, 0, height, new int[]{Color.parseColor("#565B72"), Color.parseColor("#3E3E51")}, null, Shader.TileMode.CLAMP);
        shaderPaint.setShader(linear);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Splits the width into seven cells; e.g. a 700px view gives unit 100, with cell i
        // spanning 100*i to 100*(i+1).
        float unit = getWidth() / 7f;
        paint.setColor(Color.parseColor("#FC805A"));
        paint.setStyle(Paint.Style.FILL);


        // x of the first Day label: half a cell minus the label's centre offset, shifted 1dp left;
        // later cells do not get that shift.
        float stx1 = unit / 2 - centerX - dp2px(1);
        float dayY = topTxtH + dp2px(10);

        float stx2 = unit / 2 - digitW;
        // Baseline of the digit: bounds still holds the digit box from the constructor, so this
        // sits one digit height plus 10dp below the Day baseline.
        float stt =  bounds.height() + dayY + dp2px(10);

        rect.set(1, 0, getWidth(), height);

        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);

        float bx = unit/2 - signBitmap.getWidth() / 2;
        float by = dayY + dp2px(6);

        float sx1 = unit;
        float lt = 0;
        float rb = unit;
        // 0-based index of the latest signed day; e.g. signCount 3 gives 2, drawn in waitSignColor
        // while cells 0 and 1 use signedColor.
        int currDayPos = signCount - 1;

        for(int i = 0; i < 7; i++) {

            rect.set(lt, 0, rb, height);

            // Checked before the signed case so the latest day gets its own colour instead of
            // signedColor.
            if(currDayPos == i) {
                paint.setShader(null);
                paint.setColor(waitSignColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(rect, paint);
            } else if(signCount > 0 && i < signCount) {
                paint.setShader(null);
                paint.setColor(signedColor);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRect(rect, paint);
            } else {
                canvas.drawBitmap(bgGrayBitmap, null, rect, grayPaint);
            }

            if(signCount > 0 && i < signCount) {
                canvas.drawText("Day" + (i + 1), stx1, dayY, txtPaint);
            } else {
                canvas.drawText("Day", stx1, dayY, txtPaint);
            }

            if(signCount > 0 && i < signCount) {
                canvas.drawBitmap(signBitmap, bx, by, null);
            } else {
                // The seventh cell shows the surprise bitmap instead of the number 7 until that
                // day is signed.
                if(i == 6) {
                    canvas.drawBitmap(supriseBitmap, stx1, dp2px(1) + by, null);
                } else {
                    canvas.drawText("" + (i + 1), stx2, stt, digitPaint);
                }
            }
            by = dayY + dp2px(6);
            // Positions for the next cell come from sx1, which is already one cell ahead of the
            // cell just drawn.
            bx = sx1 + unit / 2 - signBitmap.getWidth() / 2;
            stx1 = sx1 + unit / 2 - centerX;
            sx1 += unit;
            stx2 += unit;
            lt += unit;
            rb += unit;

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width follows the parent's spec; height is fixed at 50dp whatever the height spec says.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), dp2px(50));
    }

    private int sp2px(float sp) {
        // Uses the system display metrics rather than this view's resources, and truncates the
        // result to an int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
