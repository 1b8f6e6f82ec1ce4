/*
 * Custom View with one equal-width column per item. Each column shows a bold value above a smaller
 * grey label, with vertical dividers between columns. The first blueColorCount values are drawn
 * blue and the rest black. onMeasure sizes the height from sample strings measured with both
 * paints, and onDraw rebuilds the hit rectangles each time. A press is mapped to a column index
 * through isClick and reported via CallBack.
 */
package com.velrodex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AverageButtonView extends View {

    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint bgPaint =new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint circlePaint =new Paint(Paint.ANTI_ALIAS_FLAG);
    android.graphics.Rect bgrect=new Rect();
    Rect drawRect=new Rect();
    android.graphics.Rect bounds = new android.graphics.Rect();
    android.graphics.Rect topBounds = new Rect();
    /**
     * Measured with textPaint in onMeasure to get the label line height.
     */
    String test = "辅";//获取高度
    /**
     * Measured with topPaint in onMeasure to get the value line height.
     */
    String topText = "45";//获取高度
    int lineSpace = 0;

    boolean showGridLine=true;//显示隔栏
    int black=Color.parseColor("#333333");
    int blue=Color.parseColor("#1d5eea");
    /**
     * Values at index below this are blue; the default of 1 colors only the first, and 0 makes all
     * black.
     */
    int blueColorCount=1;//前几个显示蓝色

    Paint.FontMetrics fontMetrics;
    Context context;
    public AverageButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setFakeBoldText(false);
        textPaint.setColor(Color.parseColor("#8D92A1"));
        int fontSize=12;
        textPaint.setTextSize(sp2px(context,fontSize));

        circlePaint.setColor(Color.parseColor("#FF1919"));
        circlePaint.setAntiAlias(true);//抗锯齿
        topPaint.setFakeBoldText(true);
        topPaint.setColor(blue);
        fontSize=16;
        topPaint.setTextSize(sp2px(context,fontSize));
        fontMetrics = topPaint.getFontMetrics();
        bgPaint.setColor(Color.parseColor("#30BBBCCC"));
        bgPaint.setStrokeWidth(1);
        bgPaint.setStyle(Paint.Style.STROKE);
        this.context=context;
        lineSpace=dp2px(context,5);
        rectClickList = new ArrayList<>();
        mItemList = new ArrayList<>();
        radius = dp2px(context, 3);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    CallBack callBack;

    public void setBlueColorCount(int blueColorCount) {
        this.blueColorCount = blueColorCount;
    }

    public void setShowGridLine(boolean showGridLine) {
        this.showGridLine = showGridLine;
    }

    float radius;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mItemList != null && mItemList.size() > 0) {
            int count = mItemList.size();
            // Integer division: width 400 with 3 items gives 133 per column, leaving 1 pixel
            // unused at the right.
            int colWidth = bgrect.width() / count,index=0;
            int preColWidth = 0;//记录上一次列宽度
            rectClickList.clear();
            // The loop has no exit test; it ends only through the break once index reaches the
            // item count.
            for (int col = colWidth; ; col += colWidth, index++) {
                int centerX = col;//默认x=列宽
                // Dividers go at the right edge of every column except the last; with three
                // columns of 133, they fall at 133 and 266.
                if (index < count - 1)//最后一列不画
                    canvas.drawLine(col, 0, col, bgrect.bottom, bgPaint);
                if (index < count) {
                    AverageButtonView.Item item = mItemList.get(index);
                    topPaint.getTextBounds(item.value,0,item.value.length(), topBounds);
                    // The click rects are rebuilt on every draw, so they always match the current
                    // layout. isClick returns the first match.
                    Rect rect = new Rect();
                    rect.set(preColWidth, bgrect.top, col, bgrect.bottom);
                    rectClickList.add(rect);
                    if (index == 0) {
                        centerX = col / 2;//第一列
                    } else {
                        centerX = (colWidth / 2) + index * colWidth;//居中画
                    }
                    float topX = centerX - (topBounds.width() / 2);
                    topPaint.measureText(item.value);
                    // topPaint is shared by all items, so its color is set again for each one.
                    // This overrides any color given through setTopStyle.
                    if (index < blueColorCount)
                        topPaint.setColor(blue);
                    else
                        topPaint.setColor(black);
                    // topBounds.top is negative, so this baseline puts the value's glyph top at y
                    // 0; a top of -30 gives a baseline of 30.
                    canvas.drawText(item.value, topX , 0-topBounds.top, topPaint);
                    textPaint.getTextBounds(item.text,0,item.text.length(), bounds);//字体宽高
                    int textTopMargin=dp2px(context,6);
                    // The label baseline uses a fixed 6dp gap rather than lineSpace, plus both
                    // measured text heights.
                    int h =textTopMargin+ topBounds.height()+ bounds.height();//仅计算文字高度
                    int textY = h;
                    canvas.drawText(item.text, centerX - bounds.width() / 2, textY, textPaint);
                }
                else {
                    break;
                }
                preColWidth = col;//记录新一次总的宽度
            }
        }
    }

    public void setLineSpace(int lineSpace) {
        this.lineSpace = dp2px(context,lineSpace);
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
        topPaint.getTextBounds(topText,0,topText.length(),topBounds);
        textPaint.getTextBounds(test,0,test.length(), bounds);
        // lineSpace, 5dp by default, separates the two sample heights here.
        int hei = topBounds.height() + lineSpace + bounds.height();//仅计算文字高度
        // 3dp of extra room below. Starting at (1,1), the measured height is this bottom minus one
        // and the width is wid-1.
        bgrect.set(1,1,wid,hei+ dp2px(getContext(),3));
        drawRect.set(bgrect.left,bgrect.top,bgrect.right,bgrect.bottom-1);
        setMeasuredDimension(bgrect.width(), bgrect.height());

    }

    private int dp2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }


    List<Item> mItemList;


    /**
     * A null or empty list is ignored and the previous items remain; otherwise the elements are
     * copied in and redrawn.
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
        // Fires on press; until the next draw after fillData, no rectangles exist and isClick
        // returns -1.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int click = isClick(event.getX(), event.getY());

            if (click != -1) {
                if (callBack != null) {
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
            // Right edge exclusive, bottom edge inclusive; the first matching column wins.
            if (x >= rect.left && x < rect.right && y >= rect.top && y <= rect.bottom) {
                return index;
            }
        }
        return -1;
    }

    public static class Item {

        public String value;//顶部数值

        public String text;//底部灰色字体

        public boolean showRedPoint;

        /**
         * Both strings must be non-null, because onDraw measures them.
         */
        public Item(String value,String text) {
            this.value=value;
            this.text = text;
        }
    }

    public interface CallBack {

        void OnItemClick(int index, Item item);
    }
}
