/*
 * Builds form rows that have a left label and, on the right, either a tappable text with an arrow
 * (isClick) or an editable field (isEdit). Every bound right-hand view is tagged with its left
 * label and kept in listView or listTextView. readyReprint copies their current text into map, and
 * getText and isTextEmpty then read values by label. A row tap takes that copy before calling
 * callBack with the row's item. The public context must be set before binding any isClick row,
 * because its colours and drawable are loaded through it.
 */
package com.velrodex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.bean.FullLabelBean;
import com.velrodex.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FullLabelAdapter extends BaseQuickAdapter<FullLabelBean, BaseViewHolder> {

    public FullLabelAdapter(List<FullLabelBean> data) {
        super(R.layout.item_full_label, data);
    }

    CallBack callBack;

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        void onItemCall(FullLabelBean item);
    }

    /**
     * EditTexts collected on each bind; the TextViews of isClick rows go into listTextView. Views
     * are appended and never removed, so when map is filled a later entry with the same tag
     * replaces an earlier one.
     */
    List<EditText> listView = new ArrayList<>();

    List<TextView> listTextView = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, FullLabelBean item) {
        labelHandler(helper, item);
        // 数据最后一个添加是否显示分割线
        if (getItemPosition(item) == getData().size() - 1) {
            if (!showLastLine) {
                helper.setVisible(R.id.line_view, View.GONE);
            }
        }

    }

    /**
     * Snapshot from left label to the current right-hand text, filled only by readyReprint.
     */
    HashMap<String, String> map = new HashMap<>();

    private void labelHandler(BaseViewHolder holder, FullLabelBean item) {
        holder.setText(R.id.tv_left, item.leftLable);
        // A spacer row replaces the divider, and the two are always set opposite to each other.
        if (item.hasSpaceView) {
            holder.setVisible(R.id.view_space, View.VISIBLE);
            holder.setVisible(R.id.line_view, View.GONE);
        } else {
            holder.setVisible(R.id.line_view, View.VISIBLE);
            holder.setVisible(R.id.view_space, View.GONE);
        }

        // isClick is checked first, so a row that has both flags shows as tappable text.
        if (item.isClick) {
            holder.setVisible(R.id.tv_right, View.VISIBLE);
            holder.setVisible(R.id.et_right, View.GONE);
            TextView textView = holder.getView(R.id.tv_right);
            // The left label is the key under which readyReprint stores this view's text.
            textView.setTag(item.leftLable);
            listTextView.add(textView);
            if (!TextUtils.isEmpty(item.rightLable)) {
                textView.setText(item.rightLable);
                textView.setTextColor(context.getResources().getColor(R.color.color_565566));
            } else {
                // The hint is shown as a hint, so readyReprint reads the row as empty.
                textView.setText("");
                textView.setHint(item.rightHint);
                textView.setHintTextColor(context.getResources().getColor(R.color.color_bc));
            }
            //右侧箭头图标的尺寸设置
            Drawable drawableLeft = context.getResources().getDrawable(R.drawable.ic_arrow_right);
            //setBounds()的作用是指定该图片是有多大的范围,不然可能图片太大
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            //设置图标与文字的间距
            textView.setCompoundDrawablePadding(10);

            textView.setCompoundDrawables(null, null, drawableLeft, null);
        } else if (item.isEdit) {
            holder.setVisible(R.id.tv_right, View.GONE);
            holder.setVisible(R.id.et_right, View.VISIBLE);
            EditText editText = holder.getView(R.id.et_right);
            editText.setHint(item.rightHint + "");
            editText.setTag(item.leftLable + "");
            // A positive inputLength caps the input; otherwise the cap is 16 characters, so an
            // inputLength of 0 allows 16.
            if (item.inputLength > 0) {
                editText.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(item.inputLength) {
                        }
                });
            } else {
                editText.setFilters(new InputFilter[]{
                        new InputFilter.LengthFilter(16) {
                        }
                });
            }
            listView.add(editText);
            editText.setInputType(item.inputType);
            if (!TextUtils.isEmpty(item.rightLable)) {
                editText.setText(item.rightLable);
            } else {
                editText.setText("");
            }
        }
        // The row listener carries the current item, so a tap anywhere on the row reports it.
        holder.itemView.setOnClickListener(new Listener(item));
        // An optional extra label next to the left label, hidden when empty.
        if (!TextUtils.isEmpty(item.leftLableAdd)) {
            holder.setVisible(R.id.tv_left_add, View.VISIBLE);
            holder.setText(R.id.tv_left_add, item.leftLableAdd);
        } else {
            holder.setVisible(R.id.tv_left_add, View.GONE);
        }


    }

    public Context context;

    /**
     * Defaults to false, which hides the divider on the last row.
     */
    public boolean showLastLine;

    /**
     * EditTexts are copied first and TextViews second, so if both share a tag, the TextView's text
     * wins.
     */
    public void readyReprint() {
        map.clear();
        for (int i = 0; i < listView.size(); i++) {
            map.put(listView.get(i).getTag().toString(), listView.get(i).getText() + "");
        }
        for (int i = 0; i < listTextView.size(); i++) {
            map.put(listTextView.get(i).getTag().toString(), listTextView.get(i).getText() + "");
        }
    }

    //得到键对应的值
    public String getText(String key) {
        // An unknown key returns an empty string, so isTextEmpty is also true for labels never
        // copied.
        if (map.containsKey(key)) {
            return map.get(key);
        } else {
            return "";
        }
    }

    public boolean isTextEmpty(String key) {
        return TextUtils.isEmpty(getText(key));
    }


    /**
     * Only the item constructor sets item; built with the other constructor, onClick would pass
     * null to callBack.
     */
    class Listener implements View.OnClickListener {
        FullLabelBean item;
        TextView textView;
        int index;

        public Listener(TextView textView, int index) {
            this.textView = textView;
            this.index = index;
        }

        public Listener(FullLabelBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // The snapshot comes first so that the callback's getText calls see the values
            // currently typed.
            readyReprint();
            if (callBack != null) {
                callBack.onItemCall(item);
            }
        }
    }
}
