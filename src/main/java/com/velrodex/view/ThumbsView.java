/*
 * Shows a heart bitmap followed by a wrapped run of names and reports which name was tapped.
 * setData fills datas with shortened names, a comma after each but the last, copies the beans into
 * listData, stores the joined width in sumTxtLen and requests layout. onMeasure estimates the
 * height from sumTxtLen and the width, while onDraw flows the names left to right with wrapping
 * and, while rectSet and datas differ in size, adds a hit rectangle per drawn name. A down event
 * picks the first rectangle containing it and passes its index and that bean's user id to the
 * Callback.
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
import com.velrodex.bean.CircleCopywritingPraiseListRBOList;
import com.velrodex.utils.LogUtil;
import com.velrodex.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ThumbsView extends View {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    String name = "样例名";
    /**
     * Scratch bounds shared by all measurement; onDraw and both height methods read whatever text
     * was measured last.
     */
    Rect bounds = new Rect();
    List<String> datas = new ArrayList<>();
    //图片
    Bitmap loveBitmap;
    int height = 0;
    int width = 0;

    public ThumbsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#617AC5"));
        paint.setTextSize(sp2px(14));
        paint.getTextBounds(name, 0, name.length(), bounds);
        loveBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_love2);
        linePaint.setColor(Color.BLUE);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LogUtil.d("onDraw 111");
        //第一行的高度
        float firstLineY = bounds.height() + dp2px(10);
        float ownerLeft = dp2px(10);
        // The bitmap's bottom ends half a dp above the first baseline, and names begin right after
        // it.
        canvas.drawBitmap(loveBitmap, ownerLeft, firstLineY - loveBitmap.getHeight() - dp2px(0.5f), null);
        float nextLineY = firstLineY;
        float startX = ownerLeft + loveBitmap.getWidth();
        float top, right;
        float bottom;
        for (String s : datas) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            paint.getTextBounds(s, 0, s.length(), bounds);
            if (startX + bounds.width() + dp2px(10) >= width) {
                nextLineY += bounds.height() + dp2px(12);
                startX = ownerLeft;
            } else {
                startX += dp2px(10);
            }
            //点击事件
            if (rectSet.size() != datas.size()) {
                // The hit box spans from 5dp above the text top to half the text height under the
                // baseline, and 10dp past the name's end.
                top = nextLineY - bounds.height() - dp2px(5);
                bottom = nextLineY + bounds.height() / 2;
                right = startX + bounds.width() + dp2px(10);
                RectF rectF = new RectF(startX, top, right, bottom);
                rectSet.add(rectF);
            }
            canvas.drawText(s, startX, nextLineY, paint);
            // These 5dp plus the 10dp added before the next name on the same line give a 15dp gap.
            startX += bounds.width() + dp2px(5);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        //高度=文字总高度+留白
        height = getTextSumHeight() + dp2px(10);
        setMeasuredDimension(width, height);
    }

    List<RectF> rectSet = new ArrayList<>();

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            float y = event.getY();
            // Only the down event is hit-tested; the value returned still comes from the
            // superclass.
            isClick(x, y);
        }
        return super.onTouchEvent(event);
    }

    //是否在点中
    boolean isClick(float x, float y) {
        for (int i = 0; i < rectSet.size(); i++) {
            RectF rectF = rectSet.get(i);
            // Ranges include left and top but exclude right and bottom, and the first matching
            // rectangle wins.
            boolean isXClick = x >= rectF.left && x < rectF.right;
            boolean isYClick = y >= rectF.top && y < rectF.bottom;
            if (isXClick && isYClick) {
                if (callback != null) {
                    // The index guard keeps a rectangle beyond listData from calling back, though
                    // such a hit still returns true.
                    if (i < listData.size()) {
                        callback.onItemClick(i, listData.get(i).getUserId());
                    }
                }
                return true;
            }
        }
        return false;
    }

    List<CircleCopywritingPraiseListRBOList> listData = new ArrayList<>();

    public void setData(List<CircleCopywritingPraiseListRBOList> lists) {
        // Null or empty input hides the view and leaves the earlier names and rectangles in place.
        if (lists == null || lists.size() == 0) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        datas.clear();
        // Old hit boxes are dropped; onDraw rebuilds them because rectSet is now smaller than
        // datas.
        rectSet.clear();
        listData.clear();
        listData.addAll(lists);
        StringBuffer stringBuffer = new StringBuffer();
        int size = lists.size();
        for (int i = 0; i < size; i++) {
            String subStr = subStr(lists.get(i).getNickName());
            //最后一个点赞人，没有逗号
            if (i == size - 1) {
                datas.add(subStr);
            } else datas.add(subStr + ",");
            stringBuffer.append(subStr);
        }
        //判断文字是否有换行
        String txt = stringBuffer.toString();
        paint.getTextBounds(txt, 0, txt.length(), bounds);
        //得到总长度
        sumTxtLen = bounds.width();
        requestLayout();
    }

    public String subStr(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        int length = str.length();
        // Names over 8 characters keep only their last 7; e.g. a 10-character name keeps
        // characters 3 to 9.
        if (length > 8) {
            return str.substring(str.length() - 7);
        }
        return str;
    }

    Callback callback;


    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        /**
         * position is the index of the hit rectangle in rectSet.
         */
        void onItemClick(int position, String userKey);
    }

    /**
     * 等文本的高度
     *
     * @param backContent 容器内容的宽度
     * @return
     */
    public int getTextSumHeight(int backContent) {
        int excess = dp2px(10);
        int lineNum = 1;
        int sumLen = 0;
        for (String s : datas) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            // Greedy count: before each name is added, a line whose width plus 10dp reaches the
            // container width minus 10dp is closed.
            if (sumLen + excess >= backContent - excess) {
                lineNum++;
                sumLen = 0;
            }
            paint.getTextBounds(s, 0, s.length(), bounds);
            sumLen += bounds.width() + dp2px(10);
        }
        // A full last line adds one more row and 2dp; bounds here hold the last name measured.
        if (sumLen + excess >= backContent - excess) {
            lineNum += 1;
            return lineNum * (dp2px(10) + bounds.height()) + dp2px(2);
        }
        return lineNum * (dp2px(10) + bounds.height());
    }

    //所有名字的总宽度
    int sumTxtLen;

    /**
     * 按总宽度估算文本的高度
     *
     * @return
     */
    public int getTextSumHeight() {
        int excess = dp2px(10);
        //所有字段的长度
        int sumLen = sumTxtLen + datas.size() * excess;
        // Widths with gaps are divided by width minus 10dp and rounded up; e.g. 2000px of names,
        // 10 names and 30px gaps give 2300, and 2300 / 1050 is 2 with 200 left, so 3 lines.
        int lineNum = sumLen / (width - excess);
        int excessLen = sumLen % (width - excess);
        if (excessLen != 0) {
            lineNum++;
        }
        return lineNum * (dp2px(10) + bounds.height());
    }

    /**
     * sp换算像素
     *
     * @param sp
     * @return
     */
    private int sp2px(float sp) {
        // Scales by the system display metrics and truncates the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
