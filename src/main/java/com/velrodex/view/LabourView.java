/*
 * Multi-select grid of labour groups laid out three to a row, where an entry whose text is "不限"
 * acts as a sentinel option. fillData inflates slide_item_layout rows through addData3, linking
 * each LabourBean to a TextView by its tag and coloring it from selectMap, a sorted set of
 * selected group ids that starts out holding the sentinel. Clicks toggle beans and selectMap and
 * report count changes to the Callback; getSelect joins the selected ids and skips the sentinel.
 * onMeasure sizes the view from len, the entry count, rather than from its children.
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

import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.bean.LabourBean;
import com.velrodex.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeSet;

public class LabourView extends LinearLayout {
    LinearLayout parentView;
    public LabourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        ButterKnife.bind(this);
        parentView = new LinearLayout(context);
        parentView.setOrientation(VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        parentView.setLayoutParams(layoutParams);
        addView(parentView);
        // setSelect matches group ids, so this preselects a bean only if its group id equals the
        // sentinel text.
        selectMap.add("不限");
    }

    /**
     * Read position into the list during addData3; it persists between calls, which is why
     * fillData and open set it back to 0.
     */
    int index = 0;

    /**
     * Entry count that onMeasure uses; it starts at 1, so a view not yet filled measures as one
     * row.
     */
    int len = 1;

    /**
     * A sorted set: duplicate ids collapse, and getSelect returns ids in natural string order, not
     * click order.
     */
    TreeSet<String> selectMap = new TreeSet<>();

    /**
     * Every bound TextView in list order; the click and reset code treat position 0 as the
     * sentinel entry.
     */
    public List<TextView> allTextView  = new ArrayList<>();

    public void fillData(List<LabourBean> list){
        len = 0;
        index = 0;
        len+=list.size();
        parentView.removeAllViews();
        allTextView.clear();
        addData3(list);
        // Needed because onMeasure depends on len, not on the child views.
        requestLayout();
    }


    private void addData3(List<LabourBean> labourBeans){
        // Each pass inflates one row of three slots and fills as many as remain; unfilled slots
        // are made INVISIBLE so they keep their space and the columns stay aligned. Example: 4
        // beans give two rows, the second showing only its first slot.
        while (index<labourBeans.size()) {
            if(!(index<labourBeans.size())){
                break;
            }
            View root = LayoutInflater.from(getContext()).inflate(R.layout.slide_item_layout,null);
            parentView.addView(root);
            LabourBean labourBean = labourBeans.get(index);
            TextView textView = root.findViewById(R.id.tv_item1);
            textView.setOnClickListener(buttonClick);
            setSelect(textView,labourBean);
            allTextView.add(textView);
            TextView textView1 = root.findViewById(R.id.tv_item2);
            TextView textView2 = root.findViewById(R.id.tv_item3);
            index++;
            if(index>=labourBeans.size()){
                textView1.setVisibility(INVISIBLE);
                textView2.setVisibility(INVISIBLE);
                break;
            }
            LabourBean labourBean1 = labourBeans.get(index);
            if(isOutIndex(labourBeans,index)){
                textView1.setVisibility(INVISIBLE);
                textView2.setVisibility(INVISIBLE);
                break;
            }
            allTextView.add(textView1);
            setSelect(textView1,labourBean1);
            textView1.setOnClickListener(buttonClick);
            index++;
            if(index>=labourBeans.size()){
                textView2.setVisibility(INVISIBLE);
                break;
            }
            LabourBean labourBean2 = labourBeans.get(index);
            if(isOutIndex(labourBeans,index)){
                textView2.setVisibility(INVISIBLE);
                break;
            }
            allTextView.add(textView2);
            setSelect(textView2,labourBean2);
            textView2.setOnClickListener(buttonClick);
            index++;
        }
    }


    public void setSelect(TextView textView,LabourBean labourBean2){
        // A bean counts as selected when its group id is in selectMap, and its isSelect flag is
        // overwritten to match, so the set decides the state on every rebind.
        if(selectMap.size()>0&&!TextUtils.isEmpty(labourBean2.getGroupId())&&selectMap.contains(labourBean2.getGroupId())){
            textView.setBackgroundResource(R.drawable.shape_rect_select);
            textView.setTextColor(getResources().getColor(R.color.blue_color));
            labourBean2 .isSelect = true;
        }else {
            textView.setBackgroundColor(getResources().getColor(R.color.rect_color));
            textView.setTextColor(getResources().getColor(R.color.reject_color));
            labourBean2 .isSelect = false;
        }
        // The tag links the TextView to its bean; the click listener and reset read it back.
        textView.setTag(labourBean2);
        textView.setText(labourBean2.getGroupAbbreviationName());
    }



    public void open() {
        // Clears rows and index but keeps selectMap and len, so the measured height stays that of
        // the last fillData.
        parentView.removeAllViews();
        allTextView.clear();
        index = 0;
        requestLayout();
    }

    public String getSelect(){
        if(selectMap.size()==0){
            return "";
        }
        // Example: selectMap {"12", "7", sentinel} yields "12,7"; string order puts "12" before
        // "7", and the sentinel is skipped.
        StringBuffer buffer = new StringBuffer();
        for(String str:selectMap){
            if(Objects.equals(str, "不限")){
                continue;
            }
            buffer.append(str);
            buffer.append(",");
        }
        // Drops the trailing comma; a set holding only the sentinel yields an empty string.
        if(buffer.indexOf(",")>=0){
            return  buffer.deleteCharAt(buffer.length()-1).toString();
        }
        return  buffer.toString();
    }


    View.OnClickListener buttonClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            if (textView.getTag() == null) {
                return;
            }
            LabourBean labourBean = (LabourBean) textView.getTag();
            // Tapping a selected entry deselects it and reports -1, except that the sentinel
            // cannot be turned off by tapping it.
            if (labourBean.isSelect) {
                if(Objects.equals(textView.getText().toString(), "不限")){
                    return;
                }
                textView.setBackgroundColor(getResources().getColor(R.color.rect_color));
                textView.setTextColor(getResources().getColor(R.color.color_33));
                labourBean.isSelect = false;
                selectMap.remove(labourBean.getGroupId());
                if(callback!=null){
                    callback.onChange(-1);
                }
            } else {
                textView.setBackgroundResource(R.drawable.shape_rect_select);
                textView.setTextColor(getResources().getColor(R.color.blue_color));
                    labourBean.isSelect = true;
                // Picking the sentinel deselects every other TextView, reports minus the current
                // set size, then empties selectMap, which is not given the sentinel again.
                if(Objects.equals(textView.getText().toString(), "不限")){
                    for(TextView textView1:allTextView){
                        if(Objects.equals(textView.getText(),textView1.getText())){
                            continue;
                        }
                        LabourBean _labourBean = (LabourBean) textView1.getTag();
                        _labourBean.isSelect = false;
                        textView1.setBackgroundColor(getResources().getColor(R.color.rect_color));
                        textView1.setTextColor(getResources().getColor(R.color.color_33));
                    }
                    if(callback!=null){
                        callback.onChange(-selectMap.size());
                    }
                    selectMap.clear();
                }else {
                    // Picking any other entry deselects the entry at position 0 and removes its
                    // id, then adds this group id and reports +1.
                    TextView textView1 = allTextView.get(0);
                    LabourBean labourBean1 = (LabourBean) textView1.getTag();
                    labourBean1.isSelect = false;
                    selectMap.remove(labourBean1.getGroupId());
                    textView1.setBackgroundColor(getResources().getColor(R.color.rect_color));
                    textView1.setTextColor(getResources().getColor(R.color.color_33));
                    selectMap.add(labourBean.getGroupId());
                    if(callback!=null){
                        callback.onChange(1);
                    }
                }
            }
        }
    };


    public boolean isOutIndex(List<LabourBean> labourBeans,int index){
        if(index >= labourBeans.size()){
            return true;
        }
        return false;
    }



    public void reset(){
        for(TextView view:allTextView){
            view.setBackgroundColor(getResources().getColor(R.color.rect_color));
            view.setTextColor(getResources().getColor(R.color.color_33));
            LabourBean _labourBean = (LabourBean) view.getTag();
            _labourBean.isSelect = false;
        }
        selectMap.clear();
        // Needs at least one bound entry; an empty grid makes get(0) throw
        // IndexOutOfBoundsException.
        TextView view = allTextView.get(0);
        view.setBackgroundResource(R.drawable.shape_rect_select);
        view.setTextColor(getResources().getColor(R.color.blue_color));
        LabourBean _labourBean = (LabourBean) view.getTag();
        _labourBean.isSelect = true;
        // Adds the text of entry 0; when that is the sentinel, getSelect then returns an empty
        // string.
        selectMap.add(view.getText().toString());
    }

    private int dp2px(float value){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,value, Resources.getSystem().getDisplayMetrics());
    }

    private int sp2px(float value){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,value, Resources.getSystem().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // three items per row
        int lineHeight = dp2px(45);
        // Height is rows*45dp + 15dp + (rows-1)*5dp with rows rounded up, and both branches
        // compute the same. Example: len 4 gives 2 rows, 90 + 15 + 5 = 110dp; len 0 gives 15 - 5 =
        // 10dp.
        int rows = len / 3;
        int margin = 0;
        if(len%3!=0){
            rows = rows+1;
            margin = lineHeight*rows +  dp2px(15);
            margin +=  dp2px(5)*(rows-1);
        }else {
            margin =  dp2px(0);
            margin += lineHeight*rows +  dp2px(15);
            margin +=  dp2px(5)*(rows-1);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),margin);
    }

    Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback{
        /**
         * Receives the change in selection count: +1, -1, or minus the previous set size when the
         * sentinel is picked.
         */
        void onChange(int count);
    }

    public void setSelectData(String str) {
        // Replaces the selection with the comma-separated ids, and an empty string adds one empty
        // id. Views already bound are not recolored, so the change shows only after the next
        // fillData.
        selectMap.clear();
        String[] datas = str.split(",");
        for(String str1:datas){
            selectMap.add(str1);
        }
    }
}
