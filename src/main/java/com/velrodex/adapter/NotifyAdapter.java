/*
 * Binds notifications to item_tongzhi rows with a relative creation time, title and content, and
 * opens a detail web page for notifications that support one. The detail button is shown and
 * registered only when skipType equals type. Tapping it in onItemChildClick builds the page URL
 * from Config.MSG_DETAIL_H5 and the notification id. The public context field must be set before a
 * detail button is tapped, since it is passed to AppUtils.jumpToSecondPage.
 */
package com.velrodex.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.bean.NotificationBean;
import com.velrodex.config.Config;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.DateUtils;

import java.util.List;

public class NotifyAdapter extends BaseQuickAdapter<NotificationBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {


    public NotifyAdapter(List<NotificationBean> data) {
        super(R.layout.item_tongzhi, data);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationBean item) {
        if (item != null) {
            // The skip type decides whether the detail button shows; other values hide it
            // explicitly so a recycled row does not keep it.
            if (item.getSkipType() == type) {
                helper.addOnClickListener(R.id.tv_detail);
                helper.setVisible(R.id.tv_detail, View.VISIBLE);
            } else {
                helper.setVisible(R.id.tv_detail, View.GONE);
            }
            helper.setText(R.id.tv_top_date, DateUtils.getLatelyFormatDate1(item.getCreateTime()));
            helper.setText(R.id.tv_tongzhi_title, item.getNotificationTitle());
            helper.setText(R.id.tv_tongzhi_content, item.getNotificationContent());


        }
    }

    public Context context;
    /**
     * Skip type value that marks a notification as having a detail page; defaults to 1.
     */
    int type = 1;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        NotificationBean item = (NotificationBean) getItem(position);
        // For id 42 the URL is MSG_DETAIL_H5 followed by ?id=42, opened with the title 详情.
        String url = Config.MSG_DETAIL_H5 + "?id=" + item.getId();

        AppUtils.jumpToSecondPage(context, url, "详情");
    }

    /**
     * Builds the same detail URL as onItemChildClick for a fixed notification.
     */
    class DetailLister implements View.OnClickListener {

        NotificationBean notificationBean;

        public DetailLister(NotificationBean notificationBean) {
            this.notificationBean = notificationBean;
        }

        @Override
        public void onClick(View v) {

            String url = Config.MSG_DETAIL_H5 + "?id=" + notificationBean.getId();

            AppUtils.jumpToSecondPage(context, url, "详情");
        }


    }
}
