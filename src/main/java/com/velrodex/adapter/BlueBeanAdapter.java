/*
 * Renders blue-bean history rows. Each row shows the origin type's label and icon, looked up in
 * ImgTypeContancts, along with the signed quantity and a formatted creation time. A coloured sign
 * marks gains and losses, and the last row hides its divider line. setActivity must be called
 * before binding, because colours are read through the activity's resources.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.bean.BlueBean;
import com.velrodex.config.ImgTypeContancts;
import com.velrodex.utils.DateUtils;

import java.util.List;

public class BlueBeanAdapter extends BaseQuickAdapter<BlueBean, BaseViewHolder> {
    Activity activity;
    private final ImgTypeContancts imgTypeContancts = new ImgTypeContancts();

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public BlueBeanAdapter(List<BlueBean> data) {
        super(R.layout.item_blue_bean, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlueBean item) {
        // The divider is hidden only on the final row, which is found by comparing the item's
        // position with the data size.
        if (getItemPosition(item) == getData().size() - 1) {
            helper.setVisible(R.id.line_view, View.GONE);
        } else {
            helper.setVisible(R.id.line_view, View.VISIBLE);
        }
        helper.setText(R.id.tv_empiric, imgTypeContancts.getType(item.getOriginType()));
        TextView tvValue = helper.getView(R.id.tv_value);
        // Only positive amounts get "+" and the plus colour. For example, 5 shows "+5", while -3
        // shows "-3" and 0 shows "0", both in the reduce colour; negatives already carry their
        // minus sign.
        if (item.getScoreQuantity() > 0) {
            tvValue.setTextColor(activity.getResources().getColor(R.color.plus_color));
            helper.setText(R.id.tv_value, "+" + item.getScoreQuantity());
        } else {
            tvValue.setTextColor(activity.getResources().getColor(R.color.reduce_color));
            helper.setText(R.id.tv_value, "" + item.getScoreQuantity());
        }
        helper.setText(R.id.tv_name, "" + DateUtils.formatDate(item.getCreateTime(), "yyyy-MM-dd HH:mm"));
        helper.setImageResource(R.id.iv_icon, imgTypeContancts.getImgId(item.getOriginType()));
    }

}
