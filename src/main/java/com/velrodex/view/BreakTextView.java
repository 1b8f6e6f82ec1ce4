/*
 * Draws wrapped text with Paint.breakText and folds long text to five lines behind a tappable
 * toggle label and arrow. onMeasure estimates the line count from the total text width and stores
 * it in lines, which onDraw then uses to decide whether to draw the toggle. While drawing the
 * toggle, onDraw stores its touch area in rectF. A down event inside rectF flips isOpen and
 * requests a layout, so the height is recomputed for the expanded or folded state.
 */
package com.velrodex.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.velrodex.R;
import com.velrodex.utils.ImageUtil;
import com.velrodex.utils.LogUtil;
import com.velrodex.utils.TextUtils;

public class BreakTextView extends View {


    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Rect bounds = new Rect();
    int width = 0 ;
    String data ;
    float maxTextWidth ;
    String openTxt = "展开全部" ;
    String collect = "收起";
    boolean isOpen = false ;
    /**
     * Left inset of every line.
     */
    float startX = dp2px(0);
    /**
     * Starts at 2 dp; the constructor adds one text height so it becomes the first baseline.
     */
    float startY = dp2px(2);
    float x = startX;
    float y = 60f;
    float[] cutWidth = new float[1];
    int black = Color.parseColor("#333333");
    int gray = Color.parseColor("#8D92A1");
    Bitmap openBitmap ;
    Bitmap collectBitmap ;


    public BreakTextView(Context context ,AttributeSet attrs){
        super(context,attrs);
        paint.setColor(black);
        paint.setTextSize(sp2px(16)) ;
        openBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_open);
        // The fold icon is the expand icon rotated 180 degrees.
        collectBitmap =  ImageUtil.rotateBitmap(openBitmap,180);
        linePaint.setColor(Color.BLUE);
        linePaint.setStyle(Paint.Style.STROKE);
        paint.getTextBounds(collect,0,collect.length(),bounds);
        // Adding the measured text height makes startY the first line's baseline.
        startY += bounds.height();

    }

    /**
     * Estimated in getTextSumHeight during measure and reset by setData; onDraw relies on measure
     * having run first.
     */
    int lines = 0 ;   // 总行数
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.d("breaktext draw...");


        x= startX ;
        y = startY ;
        // The wrap width is the measured width minus the left inset.
        maxTextWidth = width - startX ;
        paint.setColor(black);
        breakDraw(canvas,data);
        // After breakDraw, x and y point to the start of the line below the last drawn text, which
        // is where the toggle goes.
        if(lines>=5) {   // 总行数达到五行 才显示展开收起
            paint.setColor(gray);
            String txt = openTxt ;
            Bitmap bitmap = openBitmap ;
            if(isOpen) {
                txt = collect ;
                bitmap = collectBitmap;
            }
            canvas.drawText(txt, x, y, paint);
            // The touch area is padded: 5 dp to the left, a 10 dp gap plus twice the icon width to
            // the right, and extra height above and below the baseline.
            rectF.left =x - dp2px(5);
            paint.getTextBounds(txt, 0, txt.length(), bounds);x+=bounds.width();
            x+=dp2px(10);
            rectF.right =x + bitmap.getWidth()*2 ;
            rectF.top = y - bitmap.getHeight()*2 -dp2px(10) ;
            rectF.bottom = y + bitmap.getHeight()+dp2px(10) ;
            canvas.drawBitmap(bitmap,x,y- bitmap.getHeight(),null);
        }


    }


    public void breakDraw(Canvas canvas , String txt ){
        // INVISIBLE keeps the space that was measured earlier.
        if( TextUtils.isEmpty(txt)) {
            setVisibility(INVISIBLE);
            return;
        }
        setVisibility(VISIBLE);
        int len = txt.length() ;
        int start = 0 ;
        int end  = 0 ;
        int l = 0 ;
        while (start<len){

            // breakText counts how many chars from start fit within maxTextWidth. For example, 40
            // chars with 15 fitting per line give three lines of 15, 15 and 10.
            int breakText = paint.breakText(txt, start, len, true, maxTextWidth, cutWidth);
            end = start+breakText ;
            canvas.drawText(txt,start,end,x,y,paint);
            l++;
            // The line step is the bounds height plus 10 dp; bounds holds whichever text was
            // measured last.
            y+= bounds.height()+ dp2px(10);
            x= startX ;
            start +=breakText ;
            // In the open state every line is drawn.
            if(l>=5 && !isOpen)    // 只画出五行
                break;
        }
    }

    RectF rectF = new RectF() ;
    @Override
    public boolean onTouchEvent(MotionEvent event) {  // 处理点击事件
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float y = event.getY();
            float x = event.getX();
            if(isClick(x,y)){
                isOpen = !isOpen ;
                // Only a layout is requested, so that onMeasure recomputes the height for the new
                // state.
                requestLayout();
            }

        }
        return super.onTouchEvent(event);
    }

    boolean isClick(float x, float y){
        // Edges are inclusive on the left and top, exclusive on the right and bottom.
        boolean x1 = x >= rectF.left && x < rectF.right;
        boolean y1 = y >= rectF.top && y < rectF.bottom;
        boolean all = x1 && y1;
        return all;
    }


    public void setData(String data) {
        if(TextUtils.isEmpty(data)) { // 内容为空 不显示
            // Returns before data is assigned, so the previous text stays stored.
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.data = data;

        lines  = 0 ;
        requestLayout();
        invalidate();

    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int fparentWidth = MeasureSpec.getSize(widthMeasureSpec); //获取最大的空间
        width = fparentWidth ;
        int textSumHeight = getTextSumHeight(fparentWidth);
        setMeasuredDimension(fparentWidth ,textSumHeight);
    }

    public int getTextSumHeight(int screenWidth) {
        if( TextUtils.isEmpty(data) || width == 0)     // 内容为空或没有宽度 不显示
            return 0 ;

        paint.getTextBounds(data,0,data.length(),bounds);


        // Rounds the total width over the view width up: text 1050 px wide in a 300 px view gives
        // 3 with remainder 150, so 4 lines.
        lines = bounds.width()/width ;
        if(bounds.width()%width!=0)
            lines+=1 ;
        int lineCount = lines ;
        // Folded long text reserves six rows, five of text and one for the toggle; expanded text
        // adds two rows below the text for the toggle.
        if(lineCount>=5) { // 只显示五行
            if(isOpen)   // 展开显示额外的行数
                lineCount = lineCount + 2;   // 为收起按钮多加两行
            else
                return (bounds.height() + dp2px(10)) * 6;  // 展开收起
        }
           // For fewer than five lines, the height is lines times (text height + 10 dp).
           return lineCount*(bounds.height()+dp2px(10));
    }


    private int sp2px( float sp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,sp, Resources.getSystem().getDisplayMetrics());
    }

    private int dp2px( float sp){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,sp, Resources.getSystem().getDisplayMetrics());
    }
}
