/*
 * Draws a card of bordered tables: for each Table in listTable, a filled 25dp header band with its
 * title, then one row per SubTable with the key in a left column and the value in a right column.
 * Values wrap at maxTextWidth and at explicit newlines. Before drawing, onMeasure sizes the view
 * by counting wrapped value rows through getRows and getRow1, which also fill the shared fields
 * subCount and sumLineSpace that it reads right after. onDraw and breakDraw share a cursor in the
 * fields y, canvasX and canvasY, so canvasX and canvasY must be set to the line start before
 * breakDraw is called and read back afterwards.
 */
package com.velrodex.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.velrodex.bean.SubTable;
import com.velrodex.bean.Table;
import com.velrodex.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义表格号
 */
public class TableView extends View {
    //表头背景画笔
    Paint headPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //线画笔
    Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //文字画笔
    Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //debug用的画笔
    Paint debugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //供break绘制右边画笔
    Paint rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //左边画笔
    Paint leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //距离上边的距离
    int top = 0;
    //临时转递
    Rect bounds = new Rect();
    //表头标题
    String head = "我的收入";
    //展示的数据
    String value = "两班倒（两个月倒一次班,非常轻松,haisdffdg)\n①白班 8:00-20:00 \n②夜班 20:00-8:00\n";
    //供测量使用
    float[] cutWidth = new float[1];
    //测量画笔的参数
    Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    //行线高度
    int lineSpace = dp2px(2);
    //距离边界的距离
    int margin = dp2px(15);
    //文字的高度
    int textHeight = 0;
    //最大宽度
    int maxTextWidth;
    //左侧字段列的宽度
    int leftDistance = dp2px(85);
    //绘制的x坐标
    int canvasX;
    //绘制的y坐标
    int canvasY;
    Rect headRect;//头部区域
    Rect bgRect;//整个卡片背景
    //总宽度
    int widthSize;
    //总高度
    int heightSize;
    //坐标
    int y;
    //所有要显示的标题
    List<Table> listTable = new ArrayList<>();
    //众换行数量
    int breakCount = 1;
    //需要额外绘制的子字段
    List<SubTable> beanList;
    //记录子字段的个数
    int subCount = 0;
    /**
     * Extra pixels that wrapped rows need beyond textHeight; getRow1 adds to it and getRows resets
     * it on every measure.
     */
    int sumLineSpace = 0;

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //绘制头部
        headPaint.setColor(Color.parseColor("#F2F6FF"));
        //绘制线
        linePaint.setColor(Color.parseColor("#BBBCCC"));
        linePaint.setStrokeWidth(0.5f);
        linePaint.setStyle(Paint.Style.STROKE);
        //绘制题目文字
        textPaint.setColor(Color.parseColor("#ff1d5eea"));
        textPaint.setTextSize(sp2px(12));
        //右边的文案字号
        rightPaint.setColor(Color.parseColor("#565566"));
        rightPaint.setTextSize(sp2px(13));
        //左边文案控制
        leftPaint.setColor(Color.parseColor("#333333"));
        leftPaint.setTextSize(sp2px(14));
        debugPaint.setColor(Color.RED);
        headPaint.setStyle(Paint.Style.FILL);
        headRect = new Rect();
        top = dp2px(2);
        bgRect = new Rect();

        //初始配置项
        rightPaint.getFontMetrics(fontMetrics);
        // textHeight is the ink height of the initial value text under rightPaint; onMeasure uses
        // it as the height of every value row, so it is fixed here and doesn't follow the data.
        rightPaint.getTextBounds(value, 0, value.length(), bounds);
        textHeight = bounds.height();
    }

    /**
     * 设置表头标题
     *
     * @param head
     */
    public void setHead(String head) {
        // onDraw overwrites head with each table's own title, so a value set here isn't used once
        // any table is drawn.
        this.head = head;
    }

    public void fillData(List<Table> tables) {
        // Null is ignored; tables are appended, so a second call keeps the earlier tables and
        // repeats any passed again.
        if (tables != null) {
            listTable.addAll(tables);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int right = getWidth() - margin;
        final int left = margin;
        // The cursor restarts at top on every draw so repeated draws lay out the same way, then
        // runs down through all tables, stacking them.
        y = top;
        for (Table table : listTable) {
            head = table.head;
            beanList = table.list;
            headRect.set(left, y, right, y + dp2px(25));
            y += dp2px(25);
            canvas.drawRect(headRect, headPaint);
            //上边
            linePaint.setColor(Color.parseColor("#50BBBCCC"));
            // The top edge is drawn at the fixed top offset for every table, in a translucent line
            // colour that is restored below, while the lower edge follows the header band.
            canvas.drawLine(left, top, right, top, linePaint);
            //标题左下
            canvas.drawLine(left, headRect.bottom, right, headRect.bottom, linePaint);
            linePaint.setColor(Color.parseColor("#BBBCCC"));
            //绘制标题文字
            textPaint.getTextBounds(head, 0, head.length(), bounds);
            // Subtracting bounds.centerY() from the band's centre puts the title's ink centre on
            // the band's centre; e.g. bounds top -30 and bottom 6 give centerY -12, so the
            // baseline sits 12px below the band centre.
            canvas.drawText(head, headRect.left + dp2px(18), headRect.centerY() - bounds.centerY(), textPaint);
            //右侧内容的起始x坐标
            int originalX = headRect.left + leftDistance;
            //右侧文字最大宽度
            maxTextWidth = headRect.width() - leftDistance - margin * 2;
            canvasX = headRect.left + margin;
            //左侧字段名的x坐标
            int keyX = canvasX;
            // Values start one margin to the right of the column divider at leftDistance.
            originalX = originalX + margin;
            for (SubTable subTable : beanList) {
                //边框高度
                y += margin;
                //0的位置
                String key = subTable.key;
                textPaint.getTextBounds(key, 0, key.length(), bounds);
                // After the top padding, y moves down by the key's height and becomes the baseline
                // shared by the key and the first value line.
                y += bounds.height();
                canvas.drawText(key, keyX, y, leftPaint);
                value = subTable.value;
                rightPaint.getTextBounds(value, 0, value.length(), bounds);
                // Values wider than the column or containing newlines are split into lines.
                if (bounds.width() > maxTextWidth || value.contains("\n")) {
                    //主动分割
                    if (value.contains("\n")) {
                        // String.split drops trailing empty strings, so a value ending in a
                        // newline yields no blank last line here.
                        String[] split = value.split("\n");
                        int splitLeng = split.length;
                        for (int i = 0; i < splitLeng; i++) {
                            String lineTxt = split[i];
                            rightPaint.getTextBounds(lineTxt, 0, lineTxt.length(), bounds);
                            if (bounds.width() > maxTextWidth) {
                                canvasY = y;
                                canvasX = originalX;
                                breakDraw(canvas, lineTxt);
                                // breakDraw leaves canvasY on its last baseline, so this moves y
                                // one line step further, to where the next split line starts.
                                y = canvasY + (int) rightPaint.getFontSpacing() + lineSpace;
                            } else {
                                canvas.drawText(lineTxt, originalX, y, rightPaint);
                                // The step is skipped after the last piece so y stays on the last
                                // baseline before the bottom padding.
                                if (i < splitLeng - 1) {
                                    y += (lineSpace + rightPaint.getFontSpacing());
                                }
                            }
                        }
                    } else {
                        canvasY = y;
                        canvasX = originalX;
                        //超出长度的
                        breakDraw(canvas, value);
                        // y continues from the baseline of the last line breakDraw drew.
                        y = canvasY;
                    }
                } else {
                    canvas.drawText(value, originalX, y, rightPaint);
                }
                // Bottom padding below the last line, then the row separator across the full band
                // width.
                y += margin;
                canvas.drawLine(headRect.left, y, headRect.right, y, linePaint);
            }
            //左边
            canvas.drawLine(headRect.left, headRect.top, headRect.left, y, linePaint);
            //分割线
            canvas.drawLine(headRect.left + leftDistance, headRect.bottom, headRect.left + leftDistance, y, linePaint);
            //右边线
            canvas.drawLine(headRect.right, headRect.top, headRect.right, y, linePaint);
        }
    }

    //按最大宽度逐行绘制文字，结束后canvasY停在最后一行
    public int breakDraw(Canvas canvas, String txt) {
        int txtLength = txt.length();
        int breakTxtBeginIndex = 0;
        // The loop advances only when at least one character fits, so maxTextWidth must hold one
        // glyph.
        while (breakTxtBeginIndex < txtLength) {
            // breakText with measureForwards true returns how many characters from
            // breakTxtBeginIndex fit in maxTextWidth; that slice is drawn at the cursor and
            // canvasY steps by font spacing plus lineSpace.
            int breakTxtEndIndex = breakTxtBeginIndex + rightPaint.breakText(txt, breakTxtBeginIndex, txtLength, true, maxTextWidth, cutWidth);
            canvas.drawText(txt, breakTxtBeginIndex, breakTxtEndIndex, canvasX, canvasY, rightPaint);
            canvasY = canvasY + (int) rightPaint.getFontSpacing() + lineSpace;
            // breakCount grows by one for every line drawn here, across all draws, and is not
            // reset in this class.
            breakCount++;
            breakTxtBeginIndex = breakTxtEndIndex;
        }
        // Undoes the step taken after the last slice, leaving canvasY on the last baseline as the
        // callers expect.
        canvasY = canvasY - lineSpace - (int) rightPaint.getFontSpacing();
        return 0;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        //换行的参数0.得到总高度的行号
        int row = getRows(widthSize - margin * 2 - leftDistance - margin * 2);
        int totalHeight;
        //每一行+两边留白
        //整个卡片的高度=简单正文高度(行高+行线)+竖线参数+总高度+总行数(每行间隔)
        totalHeight = listTable.size() * dp2px(25);
        int padding = dp2px(20);
        // The 20dp bottom padding is dropped only for more than three tables with more than ten
        // value rows.
        if (listTable.size() > 3 && row > 10) {
            padding = 0;
        }
        // getRows must run first because it refreshes subCount and sumLineSpace; e.g. two tables,
        // four one-line rows, textHeight 40 and density 3 give 150 + 160 + 360 + 0 + 60 = 730px.
        int sumHeight = totalHeight + row * textHeight + subCount * (margin * 2) + sumLineSpace + padding;
        //自定义所需要判的高度
        heightSize = sumHeight;
        // The height offered by the parent is not used; the view takes the computed height.
        setMeasuredDimension(widthSize, heightSize);
    }

    public int getRows(int measureWidth) {
        int row = 0;
        // Counters are reset so repeated measure passes don't accumulate.
        subCount = 0;
        sumLineSpace = 0;
        for (Table table : listTable) {
            List<SubTable> list = table.list;
            beanList = list;
            //有几个字段，计算几行
            subCount += list.size();
            for (SubTable subTable : list) {
                if (subTable == null || TextUtils.isEmpty(subTable.value)) {
                    continue;
                }
                row += getRow1(subTable.value, measureWidth);
            }
        }


        return row;
    }

    /**
     * Returns rows for one value by width, plus one per newline. Adds the remaining line step
     * (font spacing plus line spacing beyond textHeight) per extra row to sumLineSpace.
     */
    public int getRow1(String value, int measureWidth) {
        String txt = value;
        int row1 = 0;
        rightPaint.getTextBounds(txt, 0, txt.length(), bounds);
        int txtWidth = bounds.width();
        // Needs a positive measureWidth when the text is wider, since it divides by it.
        if (measureWidth < txtWidth) {
            row1 = txtWidth / measureWidth;
            // E.g. a 1400px value in 645px gives 2 from the division, and 1290 ≤ 1400 raises it to
            // 3.
            if (row1 * measureWidth <= txtWidth) {
                row1++;
            }
        } else row1++;

        //换行符的个数//这里的是纯文本的高度
        int countLineBreak = getCountLineBreak(txt);
        // Each newline adds a row, e.g. a value that fits the width but holds two newlines counts
        // 3.
        row1 += countLineBreak;
        if (row1 > 1) {
            // Each row beyond the first adds one line step minus textHeight; with font spacing 48,
            // lineSpace 6 and textHeight 40, three rows add 14 × 2 = 28.
            sumLineSpace += (lineSpace + (int) rightPaint.getFontSpacing() - textHeight) * (row1 - 1);
        }
        //换行符
        return row1;
    }

    /**
     * @param txt
     * @return 文本中换行符的个数
     */
    public int getCountLineBreak(String txt) {
        int length = txt.length();
        String temp = txt.replace("\n", "");
        int length1 = temp.length();
        // Removing every newline and comparing lengths counts them; a 4-character string holding
        // two newlines gives 4 - 2 = 2.
        return length - length1;
    }

    /**
     * sp换算像素
     *
     * @param sp
     * @return
     */
    private int sp2px(float sp) {
        // Scales by the system display metrics rather than the view's context, and the cast drops
        // the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * dp换算像素
     *
     * @param dp
     * @return
     */
    private int dp2px(float dp) {
        // The cast truncates, e.g. 2.5dp at density 2.75 is 6.875 and becomes 6.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }
}
