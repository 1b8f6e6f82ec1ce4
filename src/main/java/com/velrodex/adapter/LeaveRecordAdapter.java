/*
 * Binds leave records to item_leave_record rows showing the company, creation time, a status badge
 * and the planned leaving date. setActivity must be called before binding, because the badge
 * colour is resolved through the activity's resources.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.bean.LeaveBean;
import com.velrodex.config.LeaveStatus;
import com.velrodex.utils.DateUtils;

import java.util.List;

public class LeaveRecordAdapter extends BaseQuickAdapter<LeaveBean, BaseViewHolder> {

    Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public LeaveRecordAdapter(List<LeaveBean> data) {
        super(R.layout.item_leave_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveBean item) {

        helper.setText(R.id.tv_company, item.getFactoryAbbreviationName());
        helper.setText(R.id.tv_bill_time, DateUtils.getLatelyFormatDate1(item.getCreateTime()));


        TextView tv5 = helper.getView(R.id.tv_status5);
        // LeaveStatus.getStatus maps the status to text, a background shape and a text colour
        // resource; the badge is restyled only when a status is present.
        if (item.getStatus() != null) {
            LeaveStatus.StatusItem status = LeaveStatus.getStatus(item.getStatus());
            tv5.setText(status.txt);
            tv5.setBackgroundResource(status.shapeBg);
            tv5.setTextColor(activity.getResources().getColor(status.txtColor));
        }

        helper.setText(R.id.tv_leave_date, "拟离职日期：" + DateUtils.formatDate(item.getDimissionTime(), "yyyy年MM月dd日"));

    }
}
