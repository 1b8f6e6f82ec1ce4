/*
 * Builds a wrapped block of up to seven short tag labels from a JSON array string or a string
 * array. fillData(String) parses the JSON, clears the children, and resets the running row width
 * useW and the row counter line. Then fillData(String[]) measures each string with a 12sp Paint
 * and asks isAdd whether it fits in the space left. A new horizontal row is appended whenever
 * isAdd refuses an item or a row already holds four, and each new row bumps line. onMeasure takes
 * the view's height from line, not from its children.
 */
package com.velrodex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class FillWelfaceView extends LinearLayout {
    String[] mData;
    Context context;
    String unselect = "0";

    int width;

    Paint paint = new Paint();

    Rect bound = new Rect();

    /**
     * Every label made by getTextView is appended here in creation order.
     */
    public List<TextView> allTextView = new ArrayList<>();
    String sampleText = "sdfsd";
    int txtH = 0;

    int itemHeight;
    int margin;

    Activity activity;

    public FillWelfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        setOrientation(LinearLayout.VERTICAL);
        itemHeight = dp2px(21);
        margin = dp2px(10);
        offset = dp2px(10);

        paint.setTextSize(sp2px(getContext(), 12));
        paint.getTextBounds(sampleText, 0, sampleText.length(), bound);
        txtH = bound.height();

        // The row budget is the screen width minus one margin, not this view's measured width, so
        // wrapping follows the screen.
        remainderW = ScreenUtil.getScreenWidth(context) - margin;
    }

    public void fillData(String[] data) {
        // 使用分行, 每一个 字 进行 测算

        mData = data;

        LinearLayout mLinearLayout;

        // 一行数据的计数
        int count = 0;

        mLinearLayout = new LinearLayout(context);
        mLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // A first row exists before the loop, so an empty array still leaves one empty row, which
        // matches line's starting value of 1.
        LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLinearLayout.setLayoutParams(layoutParams);
        this.addView(mLinearLayout);

        for (int i = 0; i < data.length; i++) {

            // 最多显示 7 个
            if (i > 6) {
                break;
            }

            String t = data[i];
            TextView textView = getTextView(t, i);

            paint.getTextBounds(t, 0, t.length(), bound);
            boolean add = isAdd(bound.width());

            // 没有剩余空间换行
            if (!add) {
                count = 0;
                mLinearLayout = new LinearLayout(context);
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                p.topMargin = dp2px(10);
                mLinearLayout.setLayoutParams(p);

                useW = 0;

                line++;
                this.addView(mLinearLayout);
            }

            // 每行最多 4 个
            if (count == 4) {
                useW = 0;
                mLinearLayout = new LinearLayout(context);
                LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                p.topMargin = dp2px(5);
                mLinearLayout.setLayoutParams(p);

                line++;
                this.addView(mLinearLayout);
                count = 0;
            }

            textView.setText(t);
            // 当前的数量加一个
            count++;
            mLinearLayout.addView(textView);
        }

    }

    private int useW = 0;
    private int remainderW;
    int line = 1;
    int offset = 0;

    /**
     * Accepts a label when useW plus its text width plus offset stays below remainderW, then
     * charges that amount plus margin. At density 1 with remainderW 350, a 50px label from useW 0
     * gives 60, fits, and leaves useW at 70.
     */
    public boolean isAdd(int w) {

        int addW = w + offset;
        if (useW + addW >= remainderW) {
            return false;
        }

        useW = useW + addW;
        useW = useW + margin;
        return true;
    }

    public TextView getTextView(String t, int i) {
        TextView textView1 = new TextView(context);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, itemHeight);
        params1.rightMargin = dp2px(5f);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextSize(12);
        int padd = dp2px(7);
        textView1.setPadding(padd, dp2px(1), padd, dp2px(2));

        textView1.setBackgroundColor(getResources().getColor(R.color.blue_light));
        textView1.setTextColor(context.getResources().getColor(R.color.blue_color));

        textView1.setTag(unselect);
        textView1.setLayoutParams(params1);
        allTextView.add(textView1);
        return textView1;
    }

    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                getContext().getResources().getDisplayMetrics());
    }

    private int sp2px(Context context, float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                context.getResources().getDisplayMetrics());
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);

        // Two rows give 21*2 + 10 + 5 = 57dp; the children's own sizes are ignored.
        int h = itemHeight * line;
        h += dp2px(10);
        if (line > 1) {
            h += dp2px(5);
        }

        setMeasuredDimension(width, h);
    }

    public void fillData(String welareInfo) {
        // Blank input, an empty array or malformed JSON hide the view, and no path in this method
        // sets it back to VISIBLE.
        if (TextUtils.isEmpty(welareInfo)) {
            setVisibility(GONE);
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(welareInfo);
            if (jsonArray.length() == 0) {
                setVisibility(GONE);
                return;
            }

            String[] tag = new String[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                Object o = jsonArray.get(i);
                tag[i] = o.toString();
            }

            // The array overload neither removes rows nor resets its counters, so this reset must
            // come first.
            this.removeAllViews();
            useW = 0;
            line = 1;
            fillData(tag);

        } catch (JSONException e) {
            setVisibility(GONE);
            e.printStackTrace();
        }
    }
}
