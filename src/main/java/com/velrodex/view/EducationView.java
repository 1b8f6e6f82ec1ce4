/*
 * A filter panel of education levels laid out as rows of three toggle labels. "不限" is exclusive:
 * choosing it clears the others, and choosing any other level clears it. Chosen labels live in
 * selectMap, and getSelect turns them into comma-separated codes through map. fillData must run
 * before reset or setSelectData, because both work through allTextView, and reset reads its first
 * entry. Callback receives signed changes in the number of choices.
 */
package com.velrodex.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * 学历选择view
 */
public class EducationView extends LinearLayout {
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.tv_label)
    TextView tvLabel;//标签
    /**
     * The labels and educationVlue are parallel arrays, so label i has code i-1 and "不限" has the
     * empty code.
     */
    String[] educationFull;
    /**
     * The read cursor shared by the recursive fillData calls. It is never reset, so a second
     * fillData with the same array adds nothing.
     */
    int index = 0;
    String select = "1";
    String unselect = "0";
    public List<TextView> allTextView = new ArrayList<>();
    /**
     * Holds labels, not codes. As a TreeSet it keeps them in string order, and getSelect emits
     * codes in that order.
     */
    TreeSet<String> selectMap = new TreeSet<>();
    Callback callback;
    /**
     * Only ever incremented, on a click that chooses a specific level.
     */
    int count;//已选中数
    String[] educationVlue;
    TreeMap<String, String> map = new TreeMap<>();
    /**
     * Fixed from educationFull, so onMeasure ignores the length of any array passed to fillData.
     */
    int len;

    public EducationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.educationFull = new String[]{"不限", "小学", "初中", "高中", "大专", "本科"};
        this.educationVlue = new String[]{"", "0", "1", "2", "3", "4"};
        len = educationFull.length;
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.slide_header_view, this);
        ButterKnife.bind(this);
        for (int i = 0; i < educationFull.length; i++) {
            map.put(educationFull[i], educationVlue[i]);
        }
        tvOpen.setVisibility(GONE);
        tvLabel.setText("学历");
        // Starts with "不限" chosen.
        selectMap.add("不限");
    }


    public void fillData() {
        fillData(educationFull);
    }

    /**
     * Each call inflates one row, fills up to three values from index, and recurses while values
     * remain. With six values this gives two full rows. With four values the second row shows one
     * label, and the other two are INVISIBLE, so they still take up space.
     */
    public void fillData(String[] values) {
        if (!isOutIndex(values, index)) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.slide_item_layout, null);
            addView(view);
            TextView tvOne = view.findViewById(R.id.tv_item1);
            allTextView.add(tvOne);
            TextView tvtwo = (TextView) view.findViewById(R.id.tv_item2);
            TextView tvThree = (TextView) view.findViewById(R.id.tv_item3);
            tvOne.setText(values[index]);
            tvOne.setOnClickListener(buttonClick);
            setSelect(tvOne, values[index]);
            index++;
            if (isOutIndex(values, index)) {
                tvtwo.setVisibility(INVISIBLE);
                tvThree.setVisibility(INVISIBLE);
                return;
            }
            allTextView.add(tvtwo);
            tvtwo.setText(values[index]);
            setSelect(tvtwo, values[index]);
            tvtwo.setOnClickListener(buttonClick);
            index++;
            if (isOutIndex(values, index)) {
                tvThree.setVisibility(INVISIBLE);
                return;
            }
            allTextView.add(tvThree);
            setSelect(tvThree, values[index]);
            tvThree.setText(values[index]);
            tvThree.setOnClickListener(buttonClick);
            index++;
            fillData(values);

        }
    }


    /**
     * The tag set here is what buttonClick later reads to tell a chosen label from an unchosen
     * one.
     */
    public void setSelect(TextView textView, String value) {
        if (selectMap.contains(value)) {
            textView.setBackgroundResource(R.drawable.shape_rect_select);
            textView.setTextColor(getResources().getColor(R.color.blue_color));
            textView.setTag(select);
        } else {
            textView.setBackgroundColor(getResources().getColor(R.color.bg_slide_button));
            textView.setTextColor(getResources().getColor(R.color.reject_color));
            textView.setTag(unselect);

        }

    }

    /**
     * With "高中" and "本科" chosen this returns "2" and "4" joined by a comma, in the set's order.
     * With only "不限" chosen it returns "".
     */
    public String getSelect() {
        StringBuffer stringBuffer = new StringBuffer();
        if (selectMap.size() == 0) return "";
        for (String value : selectMap) {
            if (Objects.equals(value, "不限") || TextUtils.isEmpty(value) || !map.containsKey(value))
                continue;
            String s = map.get(value);
            stringBuffer.append(s);
            stringBuffer.append(",");
        }
        // The trailing comma is removed only if at least one code was appended.
        int index = stringBuffer.indexOf(",");
        if (index >= 0) {
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        }
        return stringBuffer.toString();
    }

    public boolean isOutIndex(String[] values, int index) {
        return index >= values.length;
    }

    /**
     * 转换dp为像素
     *
     * @param dpValue
     * @return
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * 转换sp为像素
     *
     * @param spValue
     * @return
     */
    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height;
        // Worked example for len 6: docs is 2, and the interval equals the top height, so height
        // is 2×50+15+1×5 = 120dp and the measured height is 135dp. For len 4: docs becomes 2, the
        // interval is 5dp and height is 115dp, giving 120dp.
        int defaultItemHeight = dp2px(50);
        int defaultTopHeight = dp2px(15);
        int defaultIntervalHeight = dp2px(5);
        int docs = len / 3;
        int intervalHegiht;
        if (len % 3 == 0) {
            intervalHegiht = defaultTopHeight;
            height = docs * defaultItemHeight + defaultTopHeight + (docs - 1) * defaultIntervalHeight;
        } else {
            docs++;
            intervalHegiht = (docs - 1) * defaultIntervalHeight;
            height = docs * defaultItemHeight + defaultTopHeight;
        }
        // The width comes straight from the parent's spec.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height + intervalHegiht);
    }

    View.OnClickListener buttonClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            TextView textView = (TextView) view;
            // Tapping an already chosen "不限" does nothing, so it can only be turned off by
            // choosing another level.
            if (Objects.equals(textView.getTag().toString(), select)) {
                if (Objects.equals(textView.getText().toString(), "不限")) {
                    return;
                }
                textView.setBackgroundColor(getResources().getColor(R.color.rect_color));
                textView.setTextColor(getResources().getColor(R.color.color_33));
                textView.setTag(unselect);
                selectMap.remove(textView.getText().toString());
                if (callback != null) callback.onChange(-1);
            } else {
                textView.setBackgroundResource(R.drawable.shape_rect_select);
                textView.setTextColor(getResources().getColor(R.color.blue_color));
                textView.setTag(select);
                if (Objects.equals(textView.getText().toString(), "不限")) {
                    /// 清空其他选中项
                    for (TextView textView1 : allTextView) {
                        if (Objects.equals(textView.getText(), textView1.getText())) continue;
                        textView1.setBackgroundColor(getResources().getColor(R.color.rect_color));
                        textView1.setTextColor(getResources().getColor(R.color.color_33));
                        textView1.setTag(unselect);
                    }
                    // This reports before the clear, so the value is minus the old set size. For
                    // example, with "高中" and "本科" chosen it reports -2.
                    if (callback != null) callback.onChange(-selectMap.size());
                    selectMap.clear();
                    selectMap.add(textView.getText().toString());
                } else {
                    // This assumes the first label is "不限", which holds when rows were built from
                    // educationFull.
                    TextView textView1 = allTextView.get(0);
                    textView1.setBackgroundColor(getResources().getColor(R.color.rect_color));
                    textView1.setTextColor(getResources().getColor(R.color.color_33));
                    textView1.setTag(unselect);
                    selectMap.remove(educationFull[0]);
                    selectMap.add(textView.getText().toString());
                    ++count;
                    if (callback != null) callback.onChange(1);
                }

            }
        }
    };

    /**
     * Throws if fillData has not added any label, because of allTextView.get(0).
     */
    public void reset() {
        for (TextView textView1 : allTextView) {
            textView1.setBackgroundColor(getResources().getColor(R.color.rect_color));
            textView1.setTextColor(getResources().getColor(R.color.color_33));
            textView1.setTag(unselect);

        }
        selectMap.clear();
        TextView textView = allTextView.get(0);
        textView.setBackgroundResource(R.drawable.shape_rect_select);
        textView.setTextColor(getResources().getColor(R.color.blue_color));
        textView.setTag(select);
        selectMap.add(textView.getText().toString());
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setSelectData(String value) {
        selectMap.clear();
        // Empty pieces are skipped, so an empty value leaves every label unchosen.
        String[] values = value.split(",");
        for (String id : values) {
            if (TextUtils.isEmpty(id)) continue;
            // Reverses the code mapping: code "2" becomes index 3, "高中". Labels already built by
            // fillData are refreshed below.
            int index = TextUtils.stringToInt(id) + 1;
            selectMap.add(educationFull[index]);
        }
        for (TextView textView1 : allTextView) {
            setSelect(textView1, textView1.getText().toString());
        }
    }

    /**
     * count is a signed change: +1 for a choice, -1 for a removal, or minus the old set size when
     * "不限" is chosen.
     */
    public interface Callback {
        void onChange(int count);
    }
}
