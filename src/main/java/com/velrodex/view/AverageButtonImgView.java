/*
 * Custom View that splits its width into four equal columns. Each column draws an icon bitmap with
 * label text below it, plus an optional red badge for the item's message count. onMeasure sets the
 * height from one fixed mipmap, the line spacing and the measured text height, and ignores the
 * height spec. onDraw lays out at most four items and fills rectClickList with one hit rectangle
 * per column while it has fewer entries than items. fillData clears those rectangles, so taps
 * before the next draw hit nothing. onTouchEvent maps a press to a column index through isClick
 * and reports it via CallBack.
 */
package com.velrodex.view;

import android.content.Context;
import android.content.Intent;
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

import java.util.ArrayList;
import java.util.List;

public class AverageButtonImgView extends View {

    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint bgPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint circlePaint =new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint circleTxtPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
    android.graphics.Rect bgrect=new Rect();
    Rect drawRect=new Rect();
    android.graphics.Rect bounds = new android.graphics.Rect();
    /**
     * Mixes letters with ascenders and descenders, so its bounds give a full line height for
     * sizing before any items exist.
     */
    String test = "gjyprmxl";//获取高度
    String topText = "45";
    /**
     * Pixels between icon bottom and label baseline area; 11dp by default, and setLineSpace takes
     * dp.
     */
    int lineSpace = 0;

    boolean showGridLine=true;//显示隔栏

    int bitmapH=0;
    Paint.FontMetrics fontMetrics;


    Context context;
    public AverageButtonImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setFakeBoldText(false);
        textPaint.setColor(Color.parseColor("#333333"));
        int fontSize=14;
        textPaint.setTextSize(sp2px(context,fontSize));

        circlePaint.setColor(Color.parseColor("#FA5555"));
        circlePaint.setAntiAlias(true);//抗锯齿


        circleTxtPaint.setTextSize(sp2px(getContext(),10));
        circleTxtPaint.setColor(Color.WHITE);

        topPaint.setFakeBoldText(true);
        topPaint.setColor(Color.parseColor("#1d5eea"));
        fontSize=16;
        topPaint.setTextSize(sp2px(context,fontSize));
        fontMetrics = topPaint.getFontMetrics();
        bgPaint.setColor(Color.GRAY);
        bgPaint.setStyle(Paint.Style.STROKE);
        this.context=context;
        // Converted once here; a later setLineSpace call replaces it with a new dp conversion.
        lineSpace=dp2px(context,11);
        rectClickList = new ArrayList<>();
        mItemList = new ArrayList<>();
        // Badge circle radius and rounded-rect corner radius, 8dp.
        radius = dp2px(context, 8);
        // Gap above each icon, also added to the measured height in onMeasure.
        topOffset = dp2px(context, 5);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    CallBack callBack;

    public void setShowGridLine(boolean showGridLine) {
        this.showGridLine = showGridLine;
    }

    float radius;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mItemList != null && mItemList.size() > 0) {
            if (showGridLine){//是否开启表格线
                canvas.drawRect(drawRect, bgPaint);
            }
            // Always a quarter of the width, whatever the item count; a bgrect width of 400 gives
            // columns 100 wide.
            int colWidth = bgrect.width() / 4,index=0;
            int preColWidth = 0;//记录上一次列宽度

            int count = mItemList.size();
            // 最多绘制4列
            for (int col = colWidth; index < 4; col += colWidth) {
                int centerX = col;//默认x=列宽
                if (showGridLine){
                    canvas.drawLine(col, 0, col, bgrect.bottom, bgPaint);
                }
                if (index < count) {
                    AverageButtonImgView.Item item = mItemList.get(index);
                    Rect rect;
                    // Rectangles are appended only while the list is shorter than the item count.
                    // They span from the previous column edge to this one over the full height.
                    if (rectClickList.size() != count) {
                        rect = new Rect();
                        rect.set(preColWidth, bgrect.top, col, bgrect.bottom);
                        rectClickList.add(rect);
                    }

                    // Both branches give colWidth/2 + index*colWidth; with colWidth 100, the
                    // centers are 50, 150, 250 and 350.
                    if (index == 0) {
                        centerX=col / 2;//第一列
                    } else {
                        centerX=(colWidth / 2) + index * colWidth;//居中画
                    }
                    // Centers the icon horizontally; item.bitmap must be non-null here.
                    float bttopcenterX = centerX - (item.bitmap.getWidth() /2);
                   canvas. drawBitmap(item.bitmap,bttopcenterX,bgrect.top+topOffset,null);
                   if (item.msgCount>0){//消息数
                       // The badge is anchored on the icon's top-right corner, with its circle
                       // center one radius below the top.
                       float  cl=bttopcenterX+item.bitmap.getWidth(),ct= bgrect.top+radius;
                       String msgcountStr = item.msgCount + "";
                       circleTxtPaint.getTextBounds(msgcountStr, 0, msgcountStr.length(), bounds);
                       // Counts 1 to 8 get a circle. 9 and above get a 25dp by 16dp rounded rect
                       // starting 15dp left of the icon's right edge. Above 99, the rect shows
                       // "..." instead of the number.
                       if (item.msgCount<9){
                       canvas.drawCircle( cl,ct, radius, circlePaint);
                       // Subtracting the text bounds' center places the glyphs' visual center on
                       // the circle center.
                       canvas.drawText(msgcountStr, cl-bounds.centerX(), ct-bounds.centerY(), circleTxtPaint);
                       }else {
                           RectF rectf=new RectF();
                           float left = bttopcenterX + item.bitmap.getWidth()-dp2px(getContext(),15);
                           rectf.set(left,bgrect.top,left+dp2px(getContext(),25),bgrect.top+dp2px(getContext(),16));
                        canvas.drawRoundRect(rectf, radius, radius, circlePaint);//圆角背景
                           String msgstr = msgcountStr;
                           if (item.msgCount>99){//超过99以上一样显示...
                               msgstr="...";
                               circleTxtPaint.getTextBounds("...", 0, 3, bounds);
                           }
                        canvas.drawText(msgstr, rectf.centerX()-bounds.centerX(), rectf.centerY()-bounds.centerY(), circleTxtPaint);

                       }
                   }
                    textPaint.getTextBounds(item.text,0,item.text.length(), bounds);//字体宽高
                    // The label baseline is icon height plus lineSpace plus label height, measured
                    // from the view top without topOffset.
                    int h = item.bitmap.getHeight()+lineSpace + bounds.height();//图片高度加文字高度
                    int textY = h;
                    canvas.drawText(item.text, centerX - bounds.width() / 2, textY, textPaint);
                }
                else {
                    break;
                }
                preColWidth = col;//记录新一次总的宽度
                index++;
            }
        }
    }

    public void setLineSpace(int lineSpace) {
        this.lineSpace =  dp2px(context,lineSpace);
    }

    public void setTopStyle(int textSp,int colorRes){
        topPaint.setTextSize(sp2px(context,textSp));
        topPaint.setColor(context.getResources().getColor(colorRes));
    }

    public void setBottomStyle(int textSp,int colorRes){
        textPaint.setTextSize(sp2px(context,textSp));
        textPaint.setColor(context.getResources().getColor(colorRes));
    }

    private int sp2px(Context context,float spVal)
    {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spVal, context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //设置界面宽度
        int wid = MeasureSpec.getSize(widthMeasureSpec);

        //计算文字高度
        textPaint.getTextBounds(test,0,test.length(), bounds);
        // Decoded on every measure only to read its height, so all icons are assumed to be about
        // this tall.
        Bitmap bitmap= BitmapFactory.decodeResource(getResources(), R.mipmap.ic_sign_up);//图片
        int hei = bitmap.getHeight()+ lineSpace + bounds.height();//图片高度加文字高度
        // Height is image + lineSpace + text, plus a third of the text height and topOffset. With
        // 60, 33 and 40 and a topOffset of 15, the bottom is 161. Starting at (1,1), the measured
        // size is (wid-1) by 160.
        bgrect.set(1,1,wid,hei+ bounds.height() / 3+topOffset);

        // Same as bgrect but one pixel shorter; used for the grid border.
        drawRect.set(bgrect.left,bgrect.top,bgrect.right,bgrect.bottom-1);
        setMeasuredDimension(bgrect.width(), bgrect.height());

    }

    int topOffset;

    private int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    List<Item> mItemList;


    /**
     * A null or empty list is ignored and the previous items remain. Otherwise the elements are
     * copied in, and stale hit rectangles are dropped so the next draw rebuilds them.
     */
    public void fillData(List<Item> items) {
        if (items != null && items.size() > 0) {
            rectClickList.clear();
            mItemList.clear();
            mItemList.addAll(items);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires on press, not release; the event still goes to the default View handling.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int click = isClick(event.getX(), event.getY());

            if (click != -1) {
                if (callBack != null) {
                    // The index comes from rectClickList, which holds one entry per drawn column,
                    // so it also indexes mItemList.
                    callBack.OnItemClick(click, mItemList.get(click));
                }
            }
        }

        return super.onTouchEvent(event);
    }

    //记录每个item可点击范围
    List<Rect> rectClickList;

    //如果点击了则返回item的角标，否则返回-1
    int isClick(float x, float y) {
        for (int index = 0; index < rectClickList.size(); index++) {
            Rect rect = rectClickList.get(index);
            // Left and top edges are inclusive, the right edge is exclusive and the bottom edge is
            // inclusive; the first matching column wins.
            if (x >= rect.left && x < rect.right && y >= rect.top && y <= rect.bottom) {
                return index;
            }
        }
        return -1;
    }

    public static class Item {
        public int msgCount;
        Bitmap bitmap;//顶部绘制内容
        /**
         * text and bitmap must be non-null, because onDraw measures the text and reads the bitmap
         * size.
         */
        public Item(String text, Bitmap bitmap, int msgCount) {
            this.text = text;
            this.bitmap = bitmap;
            this.msgCount = msgCount;
        }

        public Item(String text,Bitmap bitmap, Intent in,int msgCount) {
            this.text = text;
            this.bitmap = bitmap;
            this.intent = in;
            this.msgCount = msgCount;
        }

        /**
         * msgCount stays 0, so no badge is drawn.
         */
        public Item(String text,Bitmap bitmap, Intent in) {
            this.text = text;
            this.bitmap = bitmap;
            this.intent = in;
        }

        public String text;//图片下方文字

        public Intent intent;//默认null，如果为非空则跳转
    }

    public interface CallBack {

        /**
         * Receives the column index and the item at that position in the filled list.
         */
        void OnItemClick(int index, Item item);
    }
}
