/*
 * Draws a bottom tab bar on a canvas. fillData supplies the Items, and onDraw lays them out in
 * equal-width slots, each with an icon, a label and an optional red count badge. onTouchEvent maps
 * a press to a slot and makes it clickIndex, which selects the pressed bitmap and color on the
 * next draw; Callback receives the item's id. Hit rectangles in rectSet are built during onDraw
 * and cleared by fillData, so a press only matches a slot after a draw. When prominent is true,
 * the background starts marginTop down and the middle icon is raised above it.
 */
package com.velrodex.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.velrodex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航
 */

public class BottomNatigationView extends View {

    /**
     * Fixed view height. onMeasure always reports this height, whatever the parent offers.
     */
    int height = dp2px(55);

    /**
     * Per-tab data: pressBitmap is drawn when the tab is clickIndex, bitmap otherwise. A non-zero
     * normalColor replaces the view's colors for this tab and the tabs after it.
     */
    public static class Item {
        public Bitmap bitmap;
        public Bitmap pressBitmap;
        public String id;//唯一id 需要 时间内唯一 也可用于点击回调标识
        public String text;
        public int normalColor;
        public int pressColor;
        /**
         * Badge count. A value of 0 or less draws no badge.
         */
        public int msgCount ;
    }
    /**
     * Scratch rectangle shared by the label and badge measurements, so each measurement overwrites
     * the previous one.
     */
    Rect bounds = new Rect();
    List<Item> list = new ArrayList<>();
    String txt = "首页" ;
    int bitmapH = 0 ;
    int h = 0 ;
    int marginTop = dp2px(5);
    int prominentH = dp2px(10);
    List<Rect> rectSet = new ArrayList<>();
    /**
     * Selected tab index. It starts at 0, so the first tab is drawn pressed until a touch changes
     * it.
     */
    public int clickIndex = 0 ;
    int normalColor = getResources().getColor(R.color.color_33);
    int pressColor = getResources().getColor(R.color.blue_color);

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setPressColor(int pressColor) {
        this.pressColor = pressColor;
    }

    Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint circleTxtPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Rect bgRect= new Rect();
    Rect txtRect= new Rect();
    Paint txtBgPaint = new Paint();

    public BottomNatigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp2px(1));
        paint.setColor(Color.parseColor("#DEDFEB"));

        txtPaint   = new Paint(Paint.ANTI_ALIAS_FLAG);
        txtPaint.setColor(Color.BLACK);
        txtPaint.setTextSize(sp2px(11));
        txtPaint.getTextBounds(txt,0,txt.length(),bounds);

        centerX = bounds.centerX();  // 记录文字的中心位置

        grayPaint = new Paint();
        grayPaint.setStyle(Paint.Style.FILL);
        grayPaint.setColor(getResources().getColor(R.color.white));
        // msgPaint
        circlePaint.setColor(Color.parseColor("#FA5555"));
        circlePaint.setAntiAlias(true);
        circleTxtPaint.setTextSize(sp2px(10));
        circleTxtPaint.setColor(Color.WHITE);

        txtBgPaint.setColor(Color.YELLOW);
        txtBgPaint.setStyle(Paint.Style.FILL);

        imgPaint.setFilterBitmap(true);

    }
    Paint paint;
    Paint txtPaint;
    Paint grayPaint ;
    int centerX ;
    boolean newYearVersion = true ;
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        int size = list.size() ;

        // Integer slot width: 1000 px over 3 tabs gives 333, leaving 1 px unused at the right
        // edge.
        int  eachw = getWidth()/size ;
        if(prominent)
            h = height - marginTop;
        else {
            h = height;
            // This writes the field itself, so later draws keep using 0 even if prominent is
            // switched on afterwards.
            marginTop = 0;
        }
        bitmapH = list.get(0).bitmap.getHeight() ;
        bgRect.set(0,marginTop,getWidth(),height);
        canvas.drawRect(bgRect,grayPaint);
        canvas.drawLine(0,marginTop,getWidth(),marginTop,paint);
        int y = dp2px(5)+marginTop;      // 图标的垂直坐标
        int x = eachw/2 ; // 第一个图标的水平中心坐标
        // Label baseline: a 5 dp margin, 20 dp for the icon area, the measured text height, then a
        // 5 dp gap.
        int larty = y + dp2px(20) + bounds.height() + dp2px(5);  // 文字的垂直坐标
        int prominentIndex ;
        // Picks the raised slot: the middle one for an odd count, the left of the two middle ones
        // for an even count. 5 tabs give index 2; 4 tabs give index 1.
        if( size % 2 ==0)   // 凸起位置
            prominentIndex = (size / 2) -1;
        else
            prominentIndex = size/2;
        // rear is the current slot's right edge and start its left edge; both move by one slot per
        // iteration.
        int top,rear = eachw ;
        int start = 0 ;
        for(int i =0 ; i < size ; i ++ ) {
            // These assignments write the view's fields, so a later tab with color 0 inherits the
            // last non-zero colors seen in this loop.
            if(list.get(i).normalColor!=0) {
                normalColor = list.get(i).normalColor;
                pressColor = list.get(i).pressColor;
            }
            Item item= list.get(i);
            // The raised icon is moved up by prominentH (10 dp).
            if(prominentIndex == i && prominent)
                top = y - prominentH   ;
            else
                top = y ;
            // 要绘制的的是 选中状态的图片 还是 正常状态的图片
            Bitmap bitmap;
            String txt ;
            // 绘制Icon
            imgW =dp2px(22);
            int imgh =dp2px(22);
            // The icon is a 22 dp square centered on x, the slot's horizontal center.
            float left =  x-imgW/2  ;
            imgDst.setEmpty();
            imgDst.left = (int)left;
            imgDst.top = top ;
            imgDst.right = imgDst.left + imgW ;
            imgDst.bottom = top+imgh;

            if(clickIndex == i) {
                txtPaint.setColor(pressColor) ; // pressColor
                bitmap = item.pressBitmap;
                txt = item.text;
                canvas.drawBitmap(bitmap, null, imgDst, imgPaint);
            }else {
                txtPaint.setColor(normalColor); // normalColor
                bitmap = item.bitmap;
                txt = item.text;
                canvas.drawBitmap(bitmap, null, imgDst, imgPaint);
            }

            // Hit rectangles are only appended while the set is shorter than the tab count, so
            // after the first full draw they keep that draw's slot edges.
            if(rectSet.size()!=size){
                Rect rect = new Rect();
                // Each hit area spans the slot width, from the top line down to h.
                rect.set(start,marginTop,rear,h);
                rectSet.add(rect);
            }
            String msg = "";
            if(item.msgCount >0 ) {   // 小红点
                // Counts above 99 are formatted as "99+", which the rounded-rect branch later
                // replaces.
                if(item.msgCount>99)
                    msg = "99+" ;
                else
                    msg = item.msgCount + "";
                circleTxtPaint.getTextBounds(msg, 0, msg.length(), bounds);
                // Single digits get an 8 dp circle centered just past the icon's right edge, one
                // radius below the icon top. Counts of 10 and up get a 25 x 16 dp rounded
                // rectangle.
                if(item.msgCount<=9){
                    float radiuscle = left + imgW + radius / 3.0f ;
                    float radiusy = top + radius ;
                    canvas.drawCircle(radiuscle,radiusy,radius,circlePaint);
                    canvas.drawText(msg,radiuscle-bounds.centerX(),radiusy-bounds.centerY(),circleTxtPaint);
                }else {
                    RectF rectF = new RectF();
                    float rectLeft = x + imgW -dp2px(18);
                    rectF.set(rectLeft,top,rectLeft+dp2px(25) ,top+dp2px(16)) ;
                    canvas.drawRoundRect(rectF,radius,radius,circlePaint);
                    // Counts above 99 draw "..." instead of "99+", and the bounds are re-measured
                    // so the text stays centered.
                    if(item.msgCount>99) {
                        txt = "...";
                        circleTxtPaint.getTextBounds(txt,0,3,bounds);
                    } else
                        txt = msg ;

                    canvas.drawText(txt,rectF.centerX()-bounds.centerX(),rectF.centerY()-bounds.centerY(),circleTxtPaint);

                }
            }

            txtPaint.getTextBounds(item.text,0,item.text.length(),bounds); // 测量txt的边界
            // rear/2 + eachw/2*i is the slot center. With eachw 200 and i 1, rear is 400, giving
            // 200 + 100 = 300, the middle of 200..400.
            canvas.drawText(item.text,rear/2+eachw/2*i- bounds.centerX(),larty , txtPaint);
            // The next icon center is half a slot past the current right edge.
            x = rear + eachw/2 ;
            start = rear ;
            rear += eachw ;

        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure( widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int fparentWidth = MeasureSpec.getSize(widthMeasureSpec); //获取最大的空间
        // Width comes from the spec; height is always the fixed 55 dp.
        setMeasuredDimension(fparentWidth, height);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {  // 处理点击事件
        // Only ACTION_DOWN selects a tab, so the selection changes as soon as the finger lands.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int y = (int) event.getY();
            int x = (int) event.getRawX();
            if(isClick(x,y)){
                invalidate() ;
                // The down event is consumed once a slot has matched, and the view redraws with
                // the new selection.
                return true ;
            }

        }
        return super.onTouchEvent(event);
    }

    boolean isClick(int x, int y){
        for (int i=0 ;i<rectSet.size() ; i++){
            Rect rect = rectSet.get(i);
            // Only the x range is tested, so any y position counts.
            boolean x1 = x >= rect.left && x < rect.right;
            Log.d("","rect.left=="+rect.left+"rect.right="+rect.right);

            if(x1){
                // clickIndex is set before the callback runs, so the callback already sees the new
                // selection.
                clickIndex = i ;
                if(callback!=null)
                    callback.onItemClick(list.get(i).id ,list.get(i));
                return true;
            }
        }
        return false;
    }




    public interface Callback{
        void onItemClick(String id ,Item item);
    }

    Callback callback ;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private int sp2px( float sp){
        // Converts using the system display metrics and truncates to int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,sp, Resources.getSystem().getDisplayMetrics());
    }

    private int dp2px( float sp){
        // Same conversion for dp units, also truncated to int.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,sp, Resources.getSystem().getDisplayMetrics());
    }


    public void fillData(List<Item> list ){
        this.list.clear();
        // Clearing rectSet makes the next draw rebuild the hit areas for the new tab count.
        rectSet.clear();
        this.list.addAll(list) ;
        invalidate();

    }

    public void changeMsgCount(int index, int msgCount){
        // Indexes at or past the end of the list are ignored.
        if(index<list.size()){
            list.get(index).msgCount = msgCount ;
            invalidate();
        }
    }

    public int getMsgCount(int index){
        if(index<list.size())
            return list.get(index).msgCount;
        return 0 ;
    }


    /**
     * Read on every draw; it raises the middle tab and moves the background down by marginTop.
     */
    public boolean prominent ;



    int imgW = dp2px(22);
    int imgMaxH = dp2px(23);
    int imgMaxSize = dp2px(22);
    /**
     * Used as both the badge circle radius and the rounded-rect corner radius.
     */
    float radius = dp2px(8);
    Rect imgDst = new Rect() ;
    Paint imgPaint = new Paint(Paint.ANTI_ALIAS_FLAG) ;
}
