/*
 * Shows MenuBean labels as selectable chips. A selected item gets blue text on a blue-stroke
 * background, and the others get the unselected color on the space background. Taps on tv_label
 * reach the adapter's own child-click handler, which forwards the item and its position to an
 * optional Callback. The adapter never changes isSelect itself. activity must be set before
 * binding because the colors come from its resources.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.bean.MenuBean;

import java.util.List;

public class CityAapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    public CityAapter(List<MenuBean> data) {
        super(R.layout.item_city,data);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, MenuBean item) {
        if(item.isSelect){
            holder.setTextColor(R.id.tv_label,activity.getResources().getColor(R.color.blue_color));
            holder.setBackgroundRes(R.id.tv_label,R.drawable.blue_stroke_danblue_0radius);
        }else {
            holder.setTextColor(R.id.tv_label,activity.getResources().getColor(R.color.unselect_color));
            holder.setBackgroundColor(R.id.tv_label,activity.getResources().getColor(R.color.background_space));
        }
        holder.setText(R.id.tv_label,item.name);

        // Registering the child id on every bind is what makes onItemChildClick fire for tv_label.
        holder.addOnClickListener(R.id.tv_label);
    }
    Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    Callback callback;
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MenuBean item = getItem(position);
        // When no callback is set, the tap is ignored.
        if (callback != null) {
            callback.onSelectItem(item, position);
        }
    }
    public interface Callback{
        public void onSelectItem(MenuBean menu, int position);
    }
}
