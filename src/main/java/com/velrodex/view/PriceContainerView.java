/*
 * Fills a container with one row per non-empty price string, labels the first three indexes with a
 * fixed policy name, and returns an estimate of how many text lines the rows take. The estimate
 * comes from measuring text with a local Paint and wrapping it with breakText against the screen
 * width, not from laying out the inflated views.
 */
package com.velrodex.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.utils.TextUtils;

import java.util.List;

/**
 * 价格容器
 */
public class PriceContainerView extends LinearLayout {

    Context context;
    LinearLayout containerView;

    /**
     * Labels are matched to the price list by index, counting skipped empty entries, so prices
     * past index 2 get no label.
     */
    String[] policy = new String[]{"政策一","政策二","政策三"};

    public PriceContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.price_container, this);
        this.context = context;
        containerView = this.findViewById(R.id.ll_container);
        // This text size is used only for the width estimates in fillData and breakDraw.
        paint.setTextSize(ScreenUtil.sp2px(12 + 2));
    }

    Paint paint = new Paint();
    int maxTextWidth;

    /**
     * A null or empty list leaves the container empty and returns 0; rows are inflated from
     * item_price and added in list order.
     */
    public int fillData(List<String> priceList) {
        this.containerView.removeAllViews();
        ScreenUtil.dp2px(10 + 3);
        int lineCount = 0;
        if (priceList != null) {
            for (int i = 0; i < priceList.size(); i++) {
                String price = priceList.get(i);
                if (!TextUtils.isEmpty(price)) {
                    View view = LayoutInflater.from(context).inflate(R.layout.item_price, null);
                    TextView tvReturn = view.findViewById(R.id.tv_return);
                    TextView tvPolicy = view.findViewById(R.id.tv_policy);
                    TextView tvExplain = view.findViewById(R.id.tv_explain);

                    if(i < policy.length){
                        tvPolicy.setText(policy[i]);
                    }

                    // A price with a parenthesis is split at the first "(": for "12.5(limit)" the
                    // return text gets "12.5", the explanation gets "(limit)", and the row counts
                    // as one line.
                    if (!TextUtils.isEmpty(price) && price.contains("(")){
                        lineCount++;
                        tvExplain.setVisibility(VISIBLE);
                        int index = price.indexOf("(");
                        String subStr1 = price.substring(index);
                        tvExplain.setText(subStr1);

                        String subStr2 = price.substring(0, index);
                        tvReturn.setText(subStr2);

                    }else {
                        float width = paint.measureText(price);
                        // Available width is the screen width minus dp2px(10) and sp2px(12); a
                        // narrower price counts as one line, a wider one as one plus the wrapped
                        // line count from breakDraw.
                        int textWidth = ScreenUtil.getScreenWidth(this.getContext()) - (ScreenUtil.dp2px(10) + ScreenUtil.sp2px(12));
                        if (textWidth > width) {
                            lineCount++;
                        } else {
                            maxTextWidth = textWidth;
                            lineCount += 1 + breakDraw(price, textWidth);
                        }
                        tvReturn.setText(price);
                    }
                    containerView.addView(view);
                }
            }
        }
        return lineCount;
    }

    /**
     * Counts lines by repeatedly asking breakText how many characters from index fit in
     * maxTextWidth. Example: 30 characters with 12 fitting per line gives pieces of 12, 12 and 6,
     * so 3.
     */
    public int breakDraw(String text, int maxTextWidth) {
        int lineCount = 0;
        float[] cutWidth = new float[1];
        int textLength = text.length();
        int index = 0;
        while (index < textLength) {
            int len = paint.breakText(text, index, textLength, true, maxTextWidth, cutWidth);
            index += len;
            lineCount++;
        }
        return lineCount;
    }
}
