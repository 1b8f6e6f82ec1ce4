/*
 * Shows an area selection as a horizontal row of labels, one per chosen level, each tagged with
 * its AreaEntity and usually followed by an untagged blue "请选择" placeholder. addData either
 * rewrites the label of the same level or adds a new one before the placeholder. A new province,
 * or a city once the row has more than three labels, first removes the district and street labels.
 * Tapping a tagged label highlights it and passes it to the CallBack with the name of the label
 * one level up. isAdd records whether addData or fillData has started the row.
 */
package com.velrodex.activity.user;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.bean.AreaEntity;
import com.velrodex.config.LevelMap;

import java.util.ArrayList;
import java.util.List;

public class AddressLabelView extends LinearLayout {
    boolean isAdd;
    CallBack callBack;

    public interface CallBack {
        void onSelect(AreaEntity areaEntity, String parentName);
    }

    public AddressLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
    }


    public void addData(AreaEntity areaEntity) {
        boolean isset = false;
        // && binds before ||, so this reads as (more than three children and a city) or any
        // province.
        if (getChildCount() > 3 && "city".equals(areaEntity.level) || "province".equals(areaEntity.level)) {
            for (int i = 0; i < getChildCount(); i++) {
                AreaEntity tag = (AreaEntity) getChildAt(i).getTag();
                if (tag != null && ("district".equals(tag.level) || "street".equals(tag.level))) {
                    removeViewAt(i);
                    // the next child has shifted into this index
                    i--;
                }
            }
            // Removal can leave a tagged label last, so the placeholder is put back.
            addPlaceholderIfMissing();
        }
        // A label of the same level is rewritten in place, keeping its position and the labels
        // after it.
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            AreaEntity tag = (AreaEntity) textView.getTag();
            if (tag != null && areaEntity.level.equals(tag.level)) {
                textView.setText(areaEntity.getName());
                textView.setTag(areaEntity);
                isset = true;
                break;
            }
        }
        if (!isset) {
            // For the first entry, its label is added and then the placeholder.
            if (!isAdd) {
                TextView textView = getTextView();
                textView.setText(areaEntity.getName());
                textView.setTag(areaEntity);
                textHandle(textView);
                addView(textView);
                textView = getTextView();
                textView.setText("请选择");
                textView.setTextColor(getContext().getResources().getColor(R.color.blue_color));
                addView(textView);
                isAdd = true;
            } else {
                addPlaceholderIfMissing();
                // A street takes over the last child, which is the placeholder just ensured, so no
                // placeholder follows a street; other levels are inserted just before the
                // placeholder.
                if ("street".equals(areaEntity.level)) {
                    TextView textView = (TextView) getChildAt(getChildCount() - 1);
                    textView.setText(areaEntity.getName());
                    textHandle(textView);
                    textView.setTag(areaEntity);
                } else {
                    TextView textView = getTextView();
                    textView.setText(areaEntity.getName());
                    textHandle(textView);
                    textView.setTag(areaEntity);
                    addView(textView, getChildCount() - 1);
                }
            }
        }
    }

    private void addPlaceholderIfMissing() {
        int count = getChildCount();
        // Only a non-empty row whose last label is tagged gets a placeholder; an empty row gets
        // none.
        if (count > 0 && getChildAt(count - 1).getTag() != null) {
            TextView textView = getTextView();
            textView.setText("请选择");
            textView.setTextColor(getContext().getResources().getColor(R.color.blue_color));
            addView(textView);
        }
    }

    public void textHandle(TextView textView) {
        // Names longer than four characters are cut to one line with an ellipsis at the end.
        if (textView.getText().length() > 4) {
            textView.setLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public TextView getTextView() {
        TextView textView = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = dp2px(15);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(14);
        textView.setTextColor(getContext().getResources().getColor(R.color.color_33));
        // Every label gets a listener, but clicks on the untagged placeholder return early.
        textView.setOnClickListener(new ListenerArea());
        textView.setLayoutParams(params);
        return textView;
    }

    public String getAddress() {
        StringBuffer address = new StringBuffer();
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            address.append(textView.getText());
            address.append(" ");
        }
        // Joins the text of every label, placeholder included, with single spaces and drops the
        // final space; the row must not be empty, or deleteCharAt(-1) throws.
        return address.deleteCharAt(address.length() - 1).toString();
    }

    public List<AreaEntity> getSelectData() {
        List<AreaEntity> selectData = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            AreaEntity tag = (AreaEntity) textView.getTag();
            if (tag != null) {
                selectData.add(tag);
            }
        }
        return selectData;
    }

    private int sp2px(float pxValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pxValue, Resources.getSystem().getDisplayMetrics());
    }


    private int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpVal, Resources.getSystem().getDisplayMetrics());
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A null or empty list leaves the row as it is; otherwise all labels are replaced by tagged
     * ones, with no placeholder and no ellipsis handling. isAdd is set so later addData calls take
     * the insert path, which adds the placeholder first.
     */
    public void fillData(List<AreaEntity> datas) {
        if (datas == null || datas.size() == 0) return;
        removeAllViews();
        for (AreaEntity item : datas) {
            TextView textView = getTextView();
            textView.setText(item.getName());
            textView.setTag(item);
            addView(textView);
        }
        isAdd = true;
    }

    class ListenerArea implements OnClickListener {
        int index;

        public ListenerArea(int index) {
            this.index = index;
        }

        public ListenerArea() {
        }

        @Override
        public void onClick(View v) {
            TextView textView = (TextView) v;
            AreaEntity areaEntity = (AreaEntity) textView.getTag();
            if (areaEntity == null) return;
            // For a label whose level maps to n, the parent is any tagged label that maps to n−1;
            // the last match wins, and with no match the name stays empty.
            int level = LevelMap.getLevel(areaEntity.level);
            level = level - 1;
            String selectParentName = "";
            for (int i = 0; i < getChildCount(); i++) {
                TextView textView1 = (TextView) getChildAt(i);
                AreaEntity entity = (AreaEntity) getChildAt(i).getTag();
                if (entity != null)
                    if (LevelMap.getLevel(entity.level) == level) {
                        selectParentName = entity.getName();
                    }
                // All labels, the placeholder included, are reset to the dark colour before the
                // tapped one turns blue.
                textView1.setTextColor(getContext().getResources().getColor(R.color.color_33));
            }

            textView.setTextColor(getContext().getResources().getColor(R.color.blue_color));
            // A street label is highlighted but not reported.
            if (callBack != null && !"street".equals(areaEntity.level))
                callBack.onSelect(areaEntity, selectParentName);

        }
    }
}
