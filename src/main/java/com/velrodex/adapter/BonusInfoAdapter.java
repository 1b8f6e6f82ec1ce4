/*
 * Renders bonus history rows from BonusInfoBean items. Each row shows the real amount with a
 * currency suffix and the creation time formatted to the second. The activity field is public but
 * is never read in this class.
 */
package com.velrodex.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.bean.BonusInfoBean;
import com.velrodex.utils.DateUtils;

import java.util.List;

public class BonusInfoAdapter extends BaseQuickAdapter<BonusInfoBean, BaseViewHolder> {

    public Activity activity;

    public BonusInfoAdapter(List<BonusInfoBean> data) {
        super(R.layout.item_bonus_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BonusInfoBean item) {
        helper.setText(R.id.tv_bonus, item.getRealityMoney() + "元");
        helper.setText(R.id.tv_time, DateUtils.formatDate(item.getCreateTime(), "yyyy年MM月dd日 HH:mm:ss"));
    }
}
