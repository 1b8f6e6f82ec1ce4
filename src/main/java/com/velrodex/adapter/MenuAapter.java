/*
 * Shows a list of menu labels and reports taps to a Callback. convert colours each label by its
 * isSelect flag and registers ll_item for child clicks. onItemChildClick looks up the tapped
 * MenuBean and, when a callback is set, passes it with its position. setActivity must be called
 * before binding, because colours come from the activity's resources.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.bean.MenuBean;

import java.util.List;

public class MenuAapter extends BaseQuickAdapter<MenuBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    Activity activity;
    Callback callback;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public MenuAapter(List<MenuBean> data) {
        super(R.layout.item_menu, data);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuBean item) {
        if (item.isSelect) {
            helper.setTextColor(R.id.tv_label, activity.getResources().getColor(R.color.select_color));
        } else {
            helper.setTextColor(R.id.tv_label, activity.getResources().getColor(R.color.unselect_color));
        }

        // The 取消 entry is recoloured after the selection colour is applied, so it always shows
        // line_ab1 whether or not it is selected.
        if (TextUtils.equals("取消", item.name)) {
            TextView tvLabel = helper.getView(R.id.tv_label);
            tvLabel.setTextColor(activity.getResources().getColor(R.color.line_ab1));
        }

        helper.setText(R.id.tv_label, item.name);
        helper.addOnClickListener(R.id.ll_item);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        MenuBean item = (MenuBean) getItem(position);
        if (callback != null) {
            callback.onSelectItem(item, getItemPosition(item));
        }
    }

    /**
     * Forwards a fixed bean and its current position in the data to the callback, the same way
     * onItemChildClick does.
     */
    class Listener implements View.OnClickListener {
        MenuBean bean;

        public Listener(MenuBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            if (callback != null) {
                callback.onSelectItem(bean, getItemPosition(bean));
            }
        }
    }

    /**
     * Implemented by the host to react to a chosen menu entry; postion is the entry's index from
     * getItemPosition.
     */
    public interface Callback {
        void onSelectItem(MenuBean bean, int postion);
    }
}
