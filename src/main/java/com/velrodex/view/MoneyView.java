/*
 * Builds a vertical grid of tappable amount labels, four per horizontal row, where tapping one
 * highlights it and resets every other label. fillData stores the row count, removes the old rows
 * and calls initData. initData repeatedly calls addData4 to add one row at a time. getTextView
 * creates each label, adds it to allTextView and attaches the shared click listener. That listener
 * recolours all labels, updates selectList and tags, then notifies the Callback. onMeasure uses
 * rowCount to set the view's height.
 */
package com.velrodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodex.R;

import java.util.ArrayList;
import java.util.List;

public class MoneyView extends LinearLayout {
    /**
     * Optional receiver of the tapped label's text; it is null-checked before each use.
     */
    Callback callback;

    public interface Callback {
        void onSelectValue(String str);
    }

    /**
     * Position in the data array where the next row starts; addData4 advances it by four after
     * each row.
     */
    int index = 0;
    /**
     * Tag values kept on each label so its selected state can be read back from the view itself.
     */
    String select = "1";
    String unselect = "0";

    /**
     * Trimmed texts of selected labels: the click listener and clearSelect add to it and remove
     * from it.
     */
    public List<String> selectList = new ArrayList<>();
    public List<TextView> allTextView = new ArrayList<>();
    int rowCount = 1;
    int size = 15;
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            TextView textView = (TextView) view;
            // Labels are matched by view id, so each label needs a distinct id; addData4 assigns
            // array position plus 259.
            for (TextView view1 : allTextView) {
                if (view.getId() == view1.getId()) {
                    textView.setBackgroundResource(R.drawable.shape_money_select);
                    textView.setTextColor(context.getResources().getColor(R.color.white));
                    selectList.add(textView.getText().toString().trim());
                    textView.setTag(select);
                } else {
                    view1.setBackgroundResource(R.drawable.shape_money_unselect);
                    view1.setTextColor(context.getResources().getColor(R.color.blue_color));
                    // List.remove(Object) deletes only the first entry whose string is equal.
                    selectList.remove(view1.getText().toString().trim());
                    view1.setTag(unselect);
                }
            }
            if (callback != null) {
                // The callback gets the untrimmed text, while selectList stores the trimmed form.
                callback.onSelectValue(textView.getText().toString());
            }
        }
    };
    Context context;

    public MoneyView(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        setOrientation(VERTICAL);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void initData(String[] data) {
        index = 0;
        // The loop body runs at least once, so an empty array still adds one empty row. With 9
        // items, rows start at 0, 4 and 8, and index ends at 12.
        for (boolean isRun = true; isRun; ) {
            addData4(data);
            if (index >= data.length) {
                isRun = false;
            }
        }
    }

    private void addData4(String[] data) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(HORIZONTAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams
                (LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Takes up to four items from index and stops early at the end of the array, so the last
        // row may be shorter.
        for (int i = index; i < index + 4; i++) {
            if (i >= data.length) {
                break;
            }
            String str = data[i];
            // Id example: item 0 gets id 259 and item 5 gets 264.
            TextView textView = getTextView(str, i + 259);
            textView.setText(str);
            linearLayout.addView(textView);
        }
        addView(linearLayout);
        index = index + 4;
    }

    public TextView getTextView(String title, int id) {
        TextView textView = new TextView(context);
        //文本的字体大小
        textView.setTextSize(size);
        // Each label is 35dp tall, with a default width of 71dp.
        int h = dp2px(context, 35);
        int w = dp2px(context, 71);
        float length = textView.getPaint().measureText(title);

        // A title wider than 71dp gets its measured text width plus 10dp of padding. Shorter
        // titles keep 71dp, which is also the value the else-if branch assigns.
        if (length > w) {
            w = Math.round(length) + dp2px(context, 10);
        } else if (length < w / 2) {
            w = dp2px(context, 71);
        }

        LayoutParams params_wrap = new LayoutParams(w, h);
        // The 10dp right margin separates labels that sit next to each other in a row.
        params_wrap.rightMargin = dp2px(context, 10);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.shape_money_unselect);
        textView.setTextColor(context.getResources().getColor(R.color.blue_color));
        textView.setOnClickListener(listener);
        textView.setTag(unselect);
        textView.setLayoutParams(params_wrap);
        textView.setId(id);
        allTextView.add(textView);
        return textView;
    }

    /**
     * Resets every label to the unselected look and tag without calling the callback.
     */
    public void clearSelect() {
        for (TextView view1 : allTextView) {
            view1.setBackgroundResource(R.drawable.shape_money_unselect);
            view1.setTextColor(context.getResources().getColor(R.color.blue_color));
            selectList.remove(view1.getText().toString().trim());
            view1.setTag(unselect);
        }
    }

    /**
     * dp转px
     */
    private int dp2px(Context context, float dip) {
        // The int cast truncates the pixel value; for example, 35dp at density 2.75 gives 96px.
        int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
        return value;
    }

    /**
     * sp转px
     */
    private int sp2px(Context context, float dip) {
        // Works like dp2px but uses scaled-pixel units, which also follow the user's font scale.
        int value = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dip, context.getResources().getDisplayMetrics());
        return value;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is 27dp per row plus size (15) in dp; for example, 2 rows give 54dp + 15dp. Width
        // comes straight from the parent's spec.
        int h = dp2px(context, 27);
        int s = dp2px(context, size);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), h * rowCount + s);
    }

    public void fillData(String[] data) {
        if (data != null && data.length > 0) {
            // Rounding up gives 5 items -> 2 rows, matching the rows initData builds.
            rowCount = (data.length + 3) / 4;
            // Old rows are removed before rebuilding so a second fillData does not stack new rows
            // under the previous ones.
            removeAllViews();
            initData(data);
        }
    }
}
