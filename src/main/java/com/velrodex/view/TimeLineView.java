/*
 * Draws a fixed three-step vertical status timeline joined by vertical lines. The top step shows
 * the company text, with the publisher note at the right. The middle step shows the approval
 * result, its time and, for a rejection, the reason; the bottom step shows the application text
 * and its time. setBorrowStatus stores the status and rewrites the step texts, and onDraw reads
 * borrowStatus to pick which step gets the large circle and the top title's colour. Positions are
 * derived top-down from dp offsets, and onMeasure fixes the height.
 */
package com.velrodex.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.velrodex.R;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.utils.TextUtils;

public class TimeLineView extends View {
    //圆圈
    Paint circlePaint;
    //标题文字画笔
    Paint bigPaint;
    //右边文字画笔
    Paint rightPaint;
    //线和时间文字画笔
    Paint linePaint;
    //进行的文字
    public String company = "劳务公司待打款";
    String publicCompany = "该职位由星河人力发布";
    public String pass = "驻厂审批·通过";
    public String apply = "提交借支申请";
    public String stationDisposeTime = "2021年7月23日 15:12:20";
    public String applyTime = "2021年7月23日 15:12:20";
    public String remitTime = "2021年7月23日 15:12:20";
    public String reason = "";
    /**
     * Shared by the right text, connecting lines, times and small circles, which are drawn with
     * linePaint's default fill style.
     */
    int grayColor;
    /**
     * Gap between a step title and the time line beneath it.
     */
    int txtSpace = dp2px(5);
    //圆圈半径
    float radius = dp2px(5);
    float smallRadius = dp2px(3);

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int color = getResources().getColor(R.color.blue_color);
        circlePaint.setColor(color);
        bigPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bigPaint.setColor(getResources().getColor(R.color.color_33));
        bigPaint.setTextSize(sp2px(15));

        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setTextSize(sp2px(12));
        grayColor = getResources().getColor(R.color.remark_color);
        rightPaint.setColor(grayColor);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(grayColor);
        linePaint.setTextSize(sp2px(11));
    }

    /**
     * 设置发布方
     *
     * @param publicCompany
     */
    public void setPublicCompany(String publicCompany) {
        // String.format turns a null name into the text null.
        this.publicCompany = String.format("该职位由%s发布", publicCompany);
    }

    //借支的状态
    int borrowStatus;

    /**
     * 0待审核 1审核成功 2审核失败 4劳务公司打款
     *
     * @param status
     */
    public void setBorrowStatus(int status) {
        // Each status changes only some texts, so values left by an earlier call persist; e.g. 2
        // then 1 keeps the company text set for 2 but clears the reason. Other codes are only
        // stored.
        borrowStatus = status;
        //被驳回
        if (status == 2) {
            pass = "驻厂审批·被驳回";
            company = "劳务公司打款";
        }
        //"应该是待审核"
        if (status == 0) {
            company = "劳务公司打款";
            pass = "驻厂审批·待审核";
        }
        //审核通过
        if (status == 1) {
            pass = "驻厂审批·通过";
            reason = "";//清空原因
        }
        //== 4 劳务公司发放
        if (status == 4) {
            company = "劳务公司已打款";
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //第一个圆圈
        float firstX = radius + ScreenUtil.dp2px(20.0f);
        float firstTopEndY = ScreenUtil.dp2px(7.0f);
        // Statuses 4 and 1 highlight the top step with the large circlePaint circle and a dark
        // title; any other status gives a small gray dot and a gray title.
        if (borrowStatus == 4 || borrowStatus == 1) {
            canvas.drawCircle(firstX, firstTopEndY, radius, circlePaint);
            bigPaint.setColor(getResources().getColor(R.color.color_33));
        } else {
            bigPaint.setColor(grayColor);
            canvas.drawCircle(firstX, firstTopEndY, smallRadius, linePaint);
        }
        //文字
        float txtStartX = firstX + radius + dp2px(10);
        bigPaint.getTextBounds(company, 0, company.length(), bounds);
        // Subtracting bounds.centerY() centres the title's ink on the circle's y.
        float firstTxtY = firstTopEndY - bounds.centerY();
        canvas.drawText(company, txtStartX, firstTxtY, bigPaint);

        if (borrowStatus == 4) {
            //如果打款画一条时间
            linePaint.getTextBounds(remitTime, 0, remitTime.length(), bounds);
            // The remit time sits txtSpace below the title, and bounds now hold its size instead
            // of the title's.
            canvas.drawText(remitTime, txtStartX, firstTxtY + txtSpace + bounds.height(), linePaint);
        }
        //右上角文字
        float startX = getWidth() - bounds.width() - dp2px(15) * 3;
        canvas.drawText(publicCompany, startX, firstTxtY, rightPaint);
        //行线
        float y = firstTopEndY + dp2px(2) + radius;
        // The connector starts 2dp below the top circle's edge and runs 55dp.
        float endLineY = y + dp2px(55);
        canvas.drawLine(firstX, y, firstX, endLineY, linePaint);
        //第二个圆圈
        float secondTopEndY = endLineY + dp2px(2) + smallRadius;
        // Statuses 2 and 0 put the large circle on the middle step.
        if (borrowStatus == 2 || borrowStatus == 0) {
            canvas.drawCircle(firstX, secondTopEndY, radius, circlePaint);
        } else {
            canvas.drawCircle(firstX, secondTopEndY, smallRadius, linePaint);
        }
        //文字
        startX = firstX + smallRadius + dp2px(10);
        bigPaint.getTextBounds(pass, 0, pass.length(), bounds);
        float secondTxtY = secondTopEndY - bounds.centerY();
        // The title colour is reset to dark because the top step may have left it gray; the bottom
        // title keeps this colour.
        bigPaint.setColor(getResources().getColor(R.color.color_33));
        canvas.drawText(pass, startX, secondTxtY, bigPaint);
        float timeY = secondTxtY + txtSpace + bounds.height();
        canvas.drawText(stationDisposeTime, startX, timeY, linePaint);
        // Re-measuring the time lets the reason line start one time-height plus txtSpace below it.
        linePaint.getTextBounds(stationDisposeTime, 0, stationDisposeTime.length(), bounds);
        // The reason is drawn only for status 2, while the line below lengthens whenever reason is
        // non-empty.
        if (borrowStatus == 2) {
            canvas.drawText(reason, startX, timeY + txtSpace + bounds.height(), linePaint);
        }
        //行线
        float margin = dp2px(55);
        float y1 = secondTopEndY + dp2px(2) + smallRadius;
        float smallY = y1;
        //没有被拒绝原因直接画到第三行进度线
        if (TextUtils.isEmpty(reason)) {
            smallY += margin;
        } else {
            // A non-empty reason adds 10dp so the third step clears the extra text.
            smallY += margin + dp2px(10);
        }
        canvas.drawLine(firstX, y1, firstX, smallY, linePaint);
        //第三个个圆圈
        float thirdTopEndY = smallY + dp2px(2) + smallRadius;
        // The bottom step gets the small gray dot whatever the status.
        canvas.drawCircle(firstX, thirdTopEndY, smallRadius, linePaint);
        //文字
        bigPaint.getTextBounds(apply, 0, apply.length(), bounds);
        float textY1 = thirdTopEndY - bounds.centerY();
        float textX1 = firstX + smallRadius + dp2px(10);
        canvas.drawText(apply, textX1, textY1, bigPaint);
        canvas.drawText(applyTime, textX1, textY1 + txtSpace + bounds.height(), linePaint);

    }

    /**
     * Scales by the system display metrics and truncates the fraction.
     */
    private int sp2px(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    private int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }


    //临时转递
    Rect bounds = new Rect();

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is always 188dp, so a long reason or large font can be clipped.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), dp2px(188));
    }
}
