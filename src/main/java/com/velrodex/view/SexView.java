/*
 * A single-choice row of three text options, whose labels come from sex and whose codes come from
 * value at the same index. Each option's tag holds its state, "1" selected and "0" not, and the
 * click handler, setSelct and reset rewrite tags and styling together. getSelect turns the tagged
 * option back into a code and caches it for isSelect. Taps that change the selection report a
 * count change of 1, 0 or -1 through Callback, which must be set before such a tap because onClick
 * calls it without a null check.
 */
package com.velrodex.view;

import android.content.Context;
import android.util.AttributeSet;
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

public class SexView extends LinearLayout {

    /**
     * Index i here, in value and in allTextView refers to the same option; the first option's code
     * is empty.
     */
    public String[] sex = {"不限", "男", "女"};
    public String[] value = {"", "0", "1"};
    @BindView(R.id.tv_item1)
    TextView tvItem1;
    @BindView(R.id.tv_item2)
    TextView tvItem2;
    @BindView(R.id.tv_item3)
    TextView tvItem3;
    String select = "1";
    String unselect = "0";
    /**
     * Delta passed to onChange: 1 when the second or third option is picked while neither was, 0
     * when switching between those two, -1 when one is tapped off or the first option replaces it.
     */
    int count = 0;
    boolean first = true;
    /**
     * True while the second or third option is selected.
     */
    boolean selectSex=false;
    List<TextView> allTextView = new ArrayList<>();
    Callback callback;

    /**
     * Last code returned by getSelect or given to setData; isSelect reads only this, not the tags.
     */
    String selectValue;

    public SexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.slide_item_layout, this);
        ButterKnife.bind(this);
        tvItem1.setText(sex[0]);
        tvItem2.setText(sex[1]);
        tvItem3.setText(sex[2]);

        tvItem1.setTag("1");
        tvItem2.setTag("0");
        tvItem3.setTag("0");
        // List order fixes the index mapping used by setSelct, getSelect and the click handler.
        allTextView.add(tvItem1);
        allTextView.add(tvItem2);
        allTextView.add(tvItem3);

        tvItem1.setOnClickListener(buttonClick);
        tvItem2.setOnClickListener(buttonClick);
        tvItem3.setOnClickListener(buttonClick);

    }


    /**
     * Maps a code to a view by adding 1, so "0" selects the second option and "1" the third; the
     * resulting index must fall in 0..2. When TextUtils.isEmpty reports the argument empty,
     * nothing changes.
     */
    public void setSelct(String sex) {
        if (!TextUtils.isEmpty(sex)) {
            int index = TextUtils.stringToInt(sex) + 1;
            reset();
            TextView textView = allTextView.get(index);
            textView.setTag(select);
            textView.setBackgroundResource(R.drawable.shape_rect_select);
            textView.setTextColor(getResources().getColor(R.color.blue_color));
            selectSex=true;

            // reset just marked the first option selected, so its tag is cleared here to leave one
            // option tagged.
            TextView tvUnlimit = allTextView.get(0);
            tvUnlimit.setBackgroundColor(getResources().getColor(R.color.bg_slide_button));
            tvUnlimit.setTextColor(getResources().getColor(R.color.reject_color));
            tvUnlimit.setTag(unselect);
        }
    }

    //重置为不限制
    public void reset() {
        // Clears every option, then marks the first one; selectValue is left as it was.
        for (TextView textView : allTextView) {
            textView.setBackgroundColor(getResources().getColor(R.color.rect_color));
            textView.setTextColor(getResources().getColor(R.color.color_33));
            textView.setTag(unselect);
        }

        TextView textView = allTextView.get(0);
        textView.setBackgroundResource(R.drawable.shape_rect_select);
        textView.setTextColor(getResources().getColor(R.color.blue_color));

        textView.setTag("1");
        selectSex = false;

    }


    /**
     * Returns the code of the first option tagged selected, or an empty string when none is, as
     * after the second or third option is tapped off.
     */
    public String getSelect() {
        for (int i = 0; i < allTextView.size(); i++) {
            if (Objects.equals(allTextView.get(i).getTag().toString(), select)) {
                selectValue = value[i];
                return value[i];
            }
        }
        return "";
    }

    public boolean isSelect() {
        return !TextUtils.isEmpty(selectValue);
    }

    View.OnClickListener buttonClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            TextView textView = (TextView) view;
            // Trace from the first option selected: tapping the second gives count 1; then tapping
            // the third gives 0; tapping the third again gives -1 and leaves no option tagged.
            if (Objects.equals(textView.getTag().toString(), unselect)) {
                count = 1;
                if (selectSex) {
                    if (Objects.equals(textView.getText().toString(), "不限")) {
                        count = -1;
                        selectSex = false;
                    } else {
                        count = 0;
                    }
                }

                textView.setBackgroundResource(R.drawable.shape_rect_select);
                textView.setTextColor(getResources().getColor(R.color.blue_color));
                textView.setTag(select);
                if (!Objects.equals(textView.getText().toString(), "不限")) {
                    selectSex = true;
                }
            } else {
                // Tapping the already selected first option changes nothing and fires no callback.
                if (Objects.equals(textView.getText().toString(), "不限")) {
                    first = false;
                    return;
                }
                textView.setBackgroundColor(getResources().getColor(R.color.rect_color));
                textView.setTextColor(getResources().getColor(R.color.color_33));
                textView.setTag(unselect);
                count = -1;
                // Clears the flag once neither the second nor the third option is tagged.
                if (Objects.equals(tvItem2.getTag().toString(), unselect) && Objects.equals(tvItem3.getTag().toString(), unselect)) {
                    selectSex=false;
                }
            }

            // Other options are matched by label, so the three labels must differ.
            for (TextView textView1 : allTextView) {
                if (Objects.equals(textView1.getText().toString(), textView.getText().toString())) {
                    continue;
                }
                textView1.setBackgroundColor(getResources().getColor(R.color.rect_color));
                textView1.setTextColor(getResources().getColor(R.color.color_33));
                textView1.setTag(unselect);
            }

            callback.onChange(count);

        }

    };

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Changes only the cached code, not which option is shown as selected.
     */
    public void setData(String data) {
        selectValue = data;
    }

    public interface Callback {
        void onChange(int change);
    }
}
