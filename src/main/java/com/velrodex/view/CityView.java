/*
 * Builds a vertical grid of selectable province labels, four per row, below an inflated header
 * whose tvOpen label switches the list. The constructor fills the grid from the short array.
 * open() clears the grid and refills it from the other array, using len to tell which array is on
 * screen and resetting index, the cursor that addData3 advances. buttonClick keeps the selected
 * texts in selectMap and makes the first entry, "全部", exclude all the others. getSelect() turns
 * the selection into a JSON array string, and onMeasure sizes the view from len.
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
import java.util.TreeSet;

import org.json.JSONArray;

/**
 * 筛选城市
 */
public class CityView extends LinearLayout {

    LinearLayout parentView;

    @BindView(R.id.tv_open)
    TextView tvOpen;
    /**
     * Cursor into the array being filled. addData3 resumes from it, so it must be 0 before each
     * refill.
     */
    int index = 0;

    /**
     * Tag values on each label: "1" means selected and "0" means not. buttonClick reads the tag to
     * decide whether a click deselects or selects.
     */
    String select = "1";
    String unselect = "0";

    /**
     * Labels in display order. Element 0 is the first array entry, "全部", which buttonClick and
     * reset() rely on.
     */
    public List<TextView> allTextView = new ArrayList<>();


    TreeSet<String> selectMap=new TreeSet<String>();

    String provincesFull[] = {"全部", "四川省", "安徽省", "湖南省", "河南省", "江西省", "湖北省",
            "云南省", "贵州省", "广东省", "山东省", "山西省", "河北省", "辽宁省", "吉林省",
            "黑龙江省", "江苏省", "浙江省", "福建省", "陕西省", "甘肃省", "青海省", "海南省",
            "台湾省", "广西", "新疆", "西藏", "宁夏", "北京", "上海", "重庆", "天津"};

    String provincesShort[] = {"全部", "四川省", "安徽省", "湖南省", "河南省", "江西省", "湖北省", "云南省", "..."};
    /**
     * Length of the array on screen. It starts at the short length, open() swaps it, and onMeasure
     * uses it.
     */
    int len = provincesShort.length;


    public CityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.slide_header_view, this);
        ButterKnife.bind(this);

        parentView = new LinearLayout(context);
        parentView.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        parentView.setLayoutParams(layout);
        // Added before fillData so that setSelect draws the first label as selected.
        selectMap.add(provincesFull[0]);

        addView(parentView);
        fillData(provincesShort);
    }


    public void fillData(String[] data) {
        addData3(data);
    }

    /**
     * Fills rows of four labels from index onward. The loop needs index < data.length - 1: for the
     * 32 entries, rows start at 0, 4, …, 28 and end with index 32; for the 9 entries, two rows
     * cover entries 0 to 7 and the loop stops at index 8. Running out of data in the middle of a
     * row hides that row's unused labels.
     */
    private void addData3(String[] data) {
        while (index < data.length - 1) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.city_view_layout, null);
            parentView.addView(view);
            TextView tvItem1 = view.findViewById(R.id.tv_item1);
            allTextView.add(tvItem1);
            TextView tvItem2 = view.findViewById(R.id.tv_item2);
            TextView tvItem3 = view.findViewById(R.id.tv_item3);
            TextView tvItem4 = view.findViewById(R.id.tv_item4);

            tvItem1.setText(data[index]);
            tvItem1.setOnClickListener(buttonClick);
            setSelect(tvItem1,data[index]);

            if (isOutIndex(data, ++index)) {
                tvItem2.setVisibility(View.INVISIBLE);
                tvItem3.setVisibility(View.INVISIBLE);
                break;
            }
            allTextView.add(tvItem2);
            tvItem2.setText(data[index]);
            setSelect(tvItem2,data[index]);
            tvItem2.setOnClickListener(buttonClick);
            // Overwrites the tag that setSelect just chose, so labels 2 to 4 of a row start tagged
            // "0".
            tvItem2.setTag(unselect);
            if (isOutIndex(data, ++index)) {
                tvItem3.setVisibility(View.INVISIBLE);
                break;
            }

            allTextView.add(tvItem3);
            setSelect(tvItem3,data[index]);
            tvItem3.setText(data[index]);
            tvItem3.setOnClickListener(buttonClick);
            tvItem3.setTag(unselect);
            if (isOutIndex(data, ++index)) {
                tvItem4.setVisibility(View.INVISIBLE);
                break;
            }
            allTextView.add(tvItem4);
            setSelect(tvItem4,data[index]);
            tvItem4.setText(data[index]);
            tvItem4.setOnClickListener(buttonClick);
            tvItem4.setTag(unselect);
            index++;
        }
    }
    /**
     * A selected text gets blue text and tag "1", and its background is left untouched. Any other
     * text gets the slide-button background, the reject color and tag "0".
     */
    public void setSelect(TextView textView,String text){
        if(selectMap.contains(text)){
            textView.setTextColor(getResources().getColor(R.color.blue_color));
            textView.setTag(select);
        }else{
            textView.setBackgroundColor(getResources().getColor(R.color.bg_slide_button));
            textView.setTextColor(getResources().getColor(R.color.reject_color));
            textView.setTag(unselect);
        }

    }


    /**
     * Rebuilds the grid from the other array, so the rows, allTextView and index are reset first.
     * "全部" is dropped from the selection when other items are also selected.
     */
    public void open() {
        parentView.removeAllViews();
        allTextView.clear();
        if(selectMap.size()>1){
            selectMap.remove(provincesFull[0]);
        }
        // len starts at 9, so the first call sees 9 != 32, loads the full list and labels tvOpen
        // "收起". The next call sees 32 and returns to the short list.
        if (len != provincesFull.length) {
            index = 0;
            len = provincesFull.length;
            fillData(provincesFull);
            tvOpen.setText("收起");
        } else {
            index = 0;
            len = provincesShort.length;
            fillData(provincesShort);
            TextUtils.setDrawbleRight(tvOpen, R.drawable.ic_menu_down);
            tvOpen.setText("展开");
        }
        requestLayout();
    }

    /**
     * Returns "" when nothing or "全部" is selected. Otherwise it returns a JSON array of the
     * selected texts in the set's sorted order.
     */
    public String getSelect(){
        if(selectMap.size()==0 || selectMap.contains("全部")){
            return "";
        }
        JSONArray array = new JSONArray();
        for(String city:selectMap){
            array.put(city);
        }
        return array.toString();
    }

    /**
     * A label tagged "1" is deselected. For any other label: "..." triggers open(); "全部" deselects
     * every other label and becomes the only selection; any other text deselects label 0 and
     * removes "全部" before being added.
     */
    OnClickListener buttonClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            if(Objects.equals(textView.getTag().toString() , select)){
                textView.setBackgroundColor(CityView.this.getResources().getColor(R.color.bg_slide_button));
                textView.setTextColor(CityView.this.getResources().getColor(R.color.reject_color));
                textView.setTag(unselect);
                selectMap.remove(textView.getText().toString());

            }else{
                textView.setTextColor(CityView.this.getResources().getColor(R.color.blue_color));
                textView.setTag(select);
                if (Objects.equals(textView.getText().toString() , "...")) {
                    open();
                }else if(Objects.equals(textView.getText().toString() , "全部")){
                    for (TextView tv : allTextView) {
                        if (Objects.equals(textView.getText() , tv.getText())) {
                            continue;
                        }
                        tv.setBackgroundColor(CityView.this.getResources().getColor(R.color.bg_slide_button));
                        tv.setTextColor(CityView.this.getResources().getColor(R.color.reject_color));
                        tv.setTag(unselect);
                    }
                    selectMap.clear();
                    selectMap.add(textView.getText().toString());
                }else{
                    TextView tvAll=allTextView.get(0);
                    tvAll.setBackgroundColor(CityView.this.getResources().getColor(R.color.bg_slide_button));
                    tvAll.setTextColor(CityView.this.getResources().getColor(R.color.reject_color));
                    tvAll.setTag(unselect);
                    selectMap.remove(provincesFull[0]);
                    selectMap.add(textView.getText().toString());
                }
            }

        }
    };

    public boolean isOutIndex(String[] data, int i) {
        if (i >= data.length) {
            return true;
        }
        return false;
    }

    /**
     * 将dp转换为与之相等的px
     */
    private int dp2px(float dpValue) {
        // Uses the system display metrics and truncates toward zero, so 1.5 px becomes 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, Resources.getSystem().getDisplayMetrics());
    }

    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Computes the height from len in groups of three: 15dp at the top, 50dp per group and 5dp
     * between groups. len = 9 gives 15 + 150 + 10 plus 30 = 205dp, and len = 32 gives 15 + 11·50 +
     * 10·5 = 615dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int button = dp2px(50);
        int height = dp2px(15) + len / 3 * button + dp2px(5) * (len / 3 - 1);
        if (len % 3 != 0) {
            height = dp2px(15) + (len / 3 + 1) * button + dp2px(5) * (len / 3);
        }else{
            height+=dp2px(30);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    /**
     * Leaves only label 0 selected. allTextView must be non-empty, or get(0) throws.
     */
    public void reset() {
        for (TextView tv : allTextView) {
            tv.setBackgroundColor(CityView.this.getResources().getColor(R.color.bg_slide_button));
            tv.setTextColor(CityView.this.getResources().getColor(R.color.reject_color));
            tv.setTag(unselect);
        }
        selectMap.clear();
        TextView tv = allTextView.get(0);
        tv.setTextColor(CityView.this.getResources().getColor(R.color.blue_color));
        tv.setTag(select);
        selectMap.add(tv.getText().toString());
    }
}
