/*
 * Renders MenuBean items as toggleable tags. When built with isclick true it registers itself as
 * the child-click listener, so tapping a tag label notifies the optional Callback, flips the
 * item's isSelect and rebinds that row, while binding colors the tag and keeps the selects set in
 * step with what was drawn as selected. setActivity must be called before binding, since convert
 * reads colors through activity.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.bean.MenuBean;

import java.util.HashSet;
import java.util.List;

public class TagAapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {
    Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public HashSet<MenuBean> selects = new HashSet<>();
    boolean isclick;
    public TagAapter(List<MenuBean> data,boolean isclick) {
        super(R.layout.item_tag, data);
        if(isclick){
            setOnItemChildClickListener(this);
        }
        this.isclick = isclick;
    }

    Callback callback;

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        // An item counts as selected only when clicks are enabled, so with isclick false every tag
        // is drawn unselected and removed from selects whatever its flag says.
        if (item.isSelect && isclick) {
            helper.setTextColor(R.id.tv_label, activity.getResources().getColor(R.color.blue_color));
            helper.setBackgroundRes(R.id.tv_label, R.drawable.blue_stroke_danblue_0radius);
            selects.add(item);
        } else {
            selects.remove(item);
            helper.setTextColor(R.id.tv_label, activity.getResources().getColor(R.color.unselect_color));
            helper.setBackgroundColor(R.id.tv_label, activity.getResources().getColor(R.color.background_space));
        }
        helper.setText(R.id.tv_label, item.name);
        helper.addOnClickListener(R.id.tv_label);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MenuBean item = (MenuBean) getItem(position);
        // The callback runs before the flag is flipped, so it sees the item's previous isSelect
        // value.
        if (callback != null) {
            callback.onSelectItem(item, position);
        }
        item.isSelect = !item.isSelect;
        notifyItemChanged(position);
    }

    public interface Callback {
        void onSelectItem(MenuBean item, int position);
    }
}
