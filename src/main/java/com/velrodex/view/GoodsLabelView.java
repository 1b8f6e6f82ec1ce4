/*
 * Stacks one 14sp gray TextView per string vertically, each with a 10dp top margin.
 */
package com.velrodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodex.R;

import java.util.List;

public class GoodsLabelView extends LinearLayout {
    public GoodsLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Appends to any existing children and removes nothing, so calling again adds the new strings
     * below the old ones.
     */
    public void fillData(List<String> data) {
        for (String s : data) {
            TextView tv = getTextView(s);
            this.addView(tv);
        }
    }

    /**
     * Each call creates a fresh TextView and LayoutParams, so no label shares its margins with
     * another.
     */
    public TextView getTextView(String s) {
        TextView tv = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = dp2px(getContext(), 10);
        tv.setTextSize(14);
        tv.setTextColor(getResources().getColor(R.color.color_565566));
        tv.setLayoutParams(layoutParams);
        tv.setText(s);
        return tv;
    }

    private int dp2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                context.getResources().getDisplayMetrics());
    }
}
