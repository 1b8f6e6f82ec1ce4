/*
 * Shows string tags on a single horizontal row, stopping at the first tag that no longer fits.
 * fillData(String) parses a JSON array, loads useW with the full budget remainderW (screen width
 * minus 30dp) and makes the view visible. fillData(List) then clears the children and asks isAdd,
 * which counts useW down, before adding each label. The first label gets a 15dp left margin and
 * later ones 5dp.
 */
package com.velrodex.view;

import android.content.Context;
import android.content.res.Resources;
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

public class FillWelfaceView1 extends LinearLayout {

    Paint paint = new Paint();

    Rect bound = new Rect();

    int colorId = R.color.color_565566;
    /**
     * Fixed allowance added to each tag's measured text width in isAdd.
     */
    int pandding = ScreenUtil.dp2px(8);

    public FillWelfaceView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        paint.setTextSize(sp2px(12));
        remainderW = ScreenUtil.getScreenWidth(context) - dp2px(15) * 2;
    }

    public void fillData(List<String> data) {
        this.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            paint.getTextBounds(data.get(i), 0, data.get(i).length(), bound);
            // The loop stops rather than skips, so later, shorter tags are dropped too. useW holds
            // whatever the last run left, 0 at first, so this overload relies on the String
            // overload to load the budget.
            if (!isAdd(bound.width())) {
                break;
            }
            TextView textView = getTextView();
            LinearLayout.LayoutParams params = (LayoutParams) textView.getLayoutParams();
            textView.setText(data.get(i));
            if (getChildCount() == 0) {
                params.leftMargin = dp2px(15f);
            } else {
                params.leftMargin = dp2px(5f);
            }

            int padd = dp2px(7);
            textView.setPadding(padd, dp2px(1), padd, dp2px(2));
            textView.setLayoutParams(params);
            this.addView(textView);
        }
    }

    private int useW = 0;
    private int remainderW;

    /**
     * A tag fits only while the remaining budget exceeds twice its width; then 5dp spacing and the
     * width are subtracted. At density 1 with useW 300 and textW 40, w is 48, 252 > 48 fits, and
     * useW becomes 247.
     */
    public boolean isAdd(int textW) {

        int w = pandding + textW;
        if (useW - w > w) {
            useW = useW - dp2px(5);
            useW = useW - w;
            return true;
        }
        return false;
    }

    public void fillData(String welareInfo) {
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

            List<String> tag = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                Object o = jsonArray.get(i);
                tag.add(o.toString());
            }

            useW = remainderW;
            setVisibility(VISIBLE);
            fillData(tag);
        } catch (JSONException e) {
            setVisibility(GONE);
            e.printStackTrace();
        }
    }

    /**
     * Reads colorId at creation, so setcolor affects only tags built afterwards.
     */
    public TextView getTextView() {
        TextView textView1 = new TextView(getContext());
        int padd = dp2px(27);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView1.setGravity(Gravity.CENTER);
        textView1.setTextSize(12);
        textView1.setBackgroundResource(R.drawable.shape_welface);
        textView1.setTextColor(getContext().getResources().getColor(colorId));
        textView1.setLayoutParams(params1);
        return textView1;
    }

    /**
     * Both conversions use the system display metrics, not this view's context.
     */
    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                Resources.getSystem().getDisplayMetrics());
    }

    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                Resources.getSystem().getDisplayMetrics());
    }

    public void setcolor(int color) {
        colorId = color;
    }
}
