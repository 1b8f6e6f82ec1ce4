/*
 * Draws a list of comments as wrapped text and turns taps on names and comment bodies into
 * callbacks. fillData stores the list and requests layout; onMeasure then calls getTextSumHeight,
 * which estimates the height from line counts, rebuilds ids with one tap target per author,
 * passive user and comment, and empties rectList. onDraw draws each comment as a blue name, an
 * optional grey reply word with a second name, and black content, appending a hit rectangle per
 * target until rectList holds count entries. onTouchEvent finds the first rectangle under a press
 * and reports the ids entry at the same index through Callback.
 */
package com.velrodex.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.velrodex.bean.CircleCopywritingCommentListRBOList;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复
 */
public class ReplyView extends View {
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);//定义一个画笔
    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);//定义一个画笔
    Paint replyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Rect bounds = new Rect();//测量文本的宽度

    int width = 0;
    String reply = "回复";

    /**
     * x and y are the drawing cursor shared by onDraw and breakDraw; startX is also the left
     * margin that new lines return to.
     */
    float startX = dp2px(10), startY = dp2px(10), x = startX, y = 0;
    /**
     * maxTextWidth is set by onDraw just before each breakDraw call; cutWidth receives the width
     * breakText measured.
     */
    float maxTextWidth, cutWidth[] = new float[1];

    int blue = Color.parseColor("#617AC5");
    int black = Color.parseColor("#333333");
    int txtHeight = 0;

    String data;
    RectF rect;
    List<RectF> rectList = new ArrayList<>();
    /**
     * count is the number of tap targets expected; rects are appended only while rectList's size
     * differs from it, so repeated draws after one layout add none.
     */
    int count = 0, offset = dp2px(5);

    List<CircleCopywritingCommentListRBOList> commentList = new ArrayList<>();
    /**
     * Each entry pairs by index with the rectangle at the same position in rectList.
     */
    List<CircleCopywritingCommentListRBOList> ids = new ArrayList<>();
    /**
     * Scratch values overwritten for each comment during measuring and drawing.
     */
    String first, second, content;

    public ReplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(blue);

        replyPaint.setColor(Color.parseColor("#8D92A1"));
        paint.setTextSize(sp2px(14));
        replyPaint.setTextSize(sp2px(14));
        linePaint.setColor(blue);
        linePaint.setStyle(Paint.Style.STROKE);
        paint.getTextBounds(reply, 0, reply.length(), bounds);
        // The height of the reply word at 14sp serves as the line height in getTextSumHeight.
        txtHeight = bounds.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(blue);

        // The cursor restarts at the top-left for every draw; the first baseline sits one text
        // height below startY, using whatever bounds holds from the last measurement.
        x = startX;
        y = startY + bounds.height();
        for (CircleCopywritingCommentListRBOList bean : commentList) {

            // Uses the name when set, otherwise the nickname shortened by subStr; comments that
            // end up with no name are skipped.
            first = TextUtils.isEmpty(bean.getName()) ? subStr(bean.getNickName()) : bean.getName();
            second = TextUtils.isEmpty(bean.getPassiveName()) ? subStr(bean.getPassiveNickName()) : bean.getPassiveName();
            content = ": " + bean.getContent();

            if (TextUtils.isEmpty(first)) continue;


            paint.setColor(blue);
            canvas.drawText(first, x, y, paint);
            //测量昵称并记录点击区域
            paint.getTextBounds(first, 0, first.length(), bounds);

            if (rectList.size() != count) {
                rect = new RectF();
                // The name target covers the text plus offset, from one text height above the
                // baseline to a third of it below.
                rect.set(x, y - bounds.height(), x + bounds.width() + offset, y + bounds.height() / 3f);
                rectList.add(rect);
            }


            x += bounds.width();
            if (!TextUtils.isEmpty(second)) {

                canvas.drawText(reply, x, y, replyPaint);
                paint.getTextBounds(reply, 0, reply.length(), bounds);


                x += bounds.width();
                canvas.drawText(second, x, y, paint);
                paint.getTextBounds(second, 0, second.length(), bounds);

                if (rectList.size() != count) {
                    rect = new RectF();
                    rect.set(x, y - bounds.height(), x + bounds.width() + offset, y + bounds.height() / 3f);
                    rectList.add(rect);
                }

                x += bounds.width();
            }


            // Space left on this line after the names, before the 5dp gap added to x below.
            float remainWidth = width - x;

            paint.setColor(black);
            paint.getTextBounds(content, 0, content.length(), bounds);

            x += dp2px(5);
            float tempY = y - bounds.height();
            // If the content fits, it is drawn on this line and the cursor moves down 20dp;
            // otherwise breakDraw wraps it, first piece at x and later pieces at startX, each
            // piece limited to remainWidth minus 5dp.
            if (x + bounds.width() < width) {
                canvas.drawText(content, x, y, paint);
                y += dp2px(20);
            } else {
                maxTextWidth = remainWidth - dp2px(5);
                breakDraw(canvas, content);
            }
            if (rectList.size() != count) {
                rect = new RectF();
                // After wrapping, x is back at startX, so this rectangle starts at the left margin
                // and reaches the y below the last line drawn.
                rect.set(x, tempY, x + bounds.width() + offset, y);
                rectList.add(rect);
            }
            // Each comment starts a new line at the left margin.
            x = startX;
        }
    }

    /**
     * Names of up to 8 characters are kept; longer ones become their last 7: "abcdefghij" gives
     * "defghij". Null or empty gives "".
     */
    public String subStr(String s) {
        if (TextUtils.isEmpty(s)) return "";
        if (s.length() > 8) {
            s = s.substring(s.length() - 7);
        }
        return s;
    }

    //这个画每一段的文本
    public int breakDraw(Canvas canvas, String text) {
        // Each piece is the most characters breakText fits in maxTextWidth; forcing at least one
        // character keeps the loop advancing when a single character is wider. Each line steps y
        // by the current bounds height plus 4dp, and the moved cursor is what callers use, not the
        // returned 0.
        int textLength = text.length();
        int index = 0;
        while (index < textLength) {
            int len = paint.breakText(text, index, textLength, true, maxTextWidth, cutWidth);
            if (len <= 0) len = 1;
            canvas.drawText(text, index, index + len, x, y, paint);
            y += bounds.height() + dp2px(4); // 行间距
            x = startX;
            index += len;
        }
        return 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width comes straight from the spec size and must be set before getTextSumHeight, which
        // divides by it.
        width = MeasureSpec.getSize(widthMeasureSpec);

        int mHeight = (int) startY + getTextSumHeight();
        setMeasuredDimension(width, mHeight);
    }

    /**
     * A null list hides the view and keeps the previous comments; any non-null list, even empty,
     * replaces them and shows the view.
     */
    public void fillData(List<CircleCopywritingCommentListRBOList> data) {
        if (data != null) {
            commentList.clear();
            rectList.clear();
            commentList.addAll(data);
            count = commentList.size();
            requestLayout();
            setVisibility(VISIBLE);

        } else {
            setVisibility(GONE);
        }
    }

    public int getTextSumHeight() {

        if (commentList == null || commentList.size() == 0) return 0;
        // ids is rebuilt in the order onDraw produces rectangles: author, then passive user if
        // present, then the comment itself; indexes line up only while the comments skipped or
        // given a second name here match those in onDraw.
        ids.clear();
        rectList.clear();
        count = 0;
        dp2px(10);
        int countLine = 0;
        for (CircleCopywritingCommentListRBOList commentListBean : commentList) {

            first = subStr(commentListBean.getNickName());

            if (TextUtils.isEmpty(commentListBean.getPassiveUserId())) {
                data = first + commentListBean.getContent();
            } else {
                data = first + reply + subStr(commentListBean.getPassiveNickName()) + commentListBean.getContent();
            }

            if (TextUtils.isEmpty(data)) continue;

            ids.add(new CircleCopywritingCommentListRBOList(commentListBean.getUserId()));
            count++;

            if (!TextUtils.isEmpty(commentListBean.getPassiveUserId())) {
                ids.add(new CircleCopywritingCommentListRBOList(commentListBean.getPassiveUserId(), ""));
                count++;
            }

            CircleCopywritingCommentListRBOList bean = new CircleCopywritingCommentListRBOList(commentListBean.getId(), commentListBean.getCircleCopywritingId(), commentListBean.getUserId());
            bean.setName(first);
            ids.add(bean);
            count++;

            paint.getTextBounds(data, 0, data.length(), bounds);
            int txtWidth = bounds.width();
            // One line's width is the view width minus startX on both sides.
            int singeWidth = width - ((int) startX * 2);
            // Lines per comment are rounded up with a minimum of one: with 300 per line, 650 gives
            // 2 plus 1 for the remainder, so 3; 150 gives 0, raised to 1; exactly 300 gives 1.
            int moreLen = txtWidth / singeWidth;

            if (txtWidth > singeWidth) {
                if (txtWidth % singeWidth != 0) {
                    moreLen += 1;
                }
            }

            if (txtWidth < singeWidth) {
                if (moreLen == 0) {
                    moreLen += 1;
                }
            }
            countLine += moreLen;
        }

        int offset = dp2px(6);
        // Each line adds the reply word's height plus 6dp, then a full startY is added if the
        // total exceeds one line, half of it otherwise: 3 lines at 40 and 18 px give 174 plus
        // startY.
        int sumHeight = txtHeight * countLine + offset * countLine;
        return (int) (countLine > 1 ? sumHeight + startY : sumHeight + (startY / 2f));

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Only press-down is checked, and the event still goes to the default View handling
        // whatever isClick returns.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float y = event.getY();
            float x = event.getX();
            isClick(x, y);
        }
        return super.onTouchEvent(event);
    }

    boolean isClick(float cx, float cy) {

        // Rectangles are half-open and the first match wins; entries with a comment id go to
        // onCommentClick, others to onUserClick with userId or else passiveUserId. A hit returns
        // true even when no callback is set.
        for (int i = 0; i < rectList.size(); i++) {
            RectF rect = rectList.get(i);
            boolean limitX = cx >= rect.left && cx < rect.right;
            boolean limitY = cy >= rect.top && cy < rect.bottom;
            if (limitX && limitY) {
                if (callback != null) {
                    CircleCopywritingCommentListRBOList bean = ids.get(i);
                    if (!TextUtils.isEmpty(bean.getId())) {
                        callback.onCommentClick(bean.getId(), bean.getCircleCopywritingId(), bean.getUserId(), bean.getName());
                    } else {
                        String userId = TextUtils.isEmpty(bean.getUserId()) ? bean.getPassiveUserId() : bean.getUserId();
                        callback.onUserClick(userId);
                    }
                }
                return true;
            }
        }


        return false;
    }

    /**
     * Both converters use the system display metrics rather than the view's context and truncate
     * toward zero.
     */
    private int sp2px(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, Resources.getSystem().getDisplayMetrics()));
    }

    private int dp2px(float value) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, Resources.getSystem().getDisplayMetrics()));
    }

    /**
     * Receives taps: onUserClick with the tapped user's id, onCommentClick with the comment id,
     * circle id, author id and the shortened nickname.
     */
    public interface Callback {
        void onUserClick(String userId);

        void onCommentClick(String commentId, String circleId, String userId, String replyNickName);
    }

    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
