/*
 * Fills each item_invite_record row with the invitee's phone, the creation time formatted as
 * "yyyy-MM-dd HH:mm", and the score earned.
 */
package com.velrodex.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.bean.InviteRecordBean;
import com.velrodex.utils.DateUtils;

import java.util.List;

public class InviteRecordAdapter extends BaseQuickAdapter<InviteRecordBean, BaseViewHolder> {
    public InviteRecordAdapter(List<InviteRecordBean> data) {
        super(R.layout.item_invite_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteRecordBean item) {
        helper.setText(R.id.tv_phone, item.getPhone());
        helper.setText(R.id.tv_time, DateUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        TextView textView = helper.getView(R.id.tv_score);
        // The plus sign is added as text, so a score of 10 shows as "+10".
        textView.setText("+"+item.getScore());
    }
}
