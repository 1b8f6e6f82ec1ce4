/*
 * Shows each LabourBean as a row in item_labor_layout, with its group abbreviation name as the
 * text and the text colour picked by the bean's isSelect flag. convert reads colours through the
 * activity, so setActivity must be called before any row is bound.
 */
package com.velrodex.adapter;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.bean.LabourBean;

import java.util.List;

public class LaborAapter extends BaseQuickAdapter<LabourBean, BaseViewHolder> {
    Activity activity;
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public LaborAapter(@Nullable List<LabourBean> data) {
        super(R.layout.item_labor_layout, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LabourBean item) {
        // Selected beans use select_color and all others use unselect_color; both branches set the
        // colour, so a reused row never keeps the previous row's colour.
        if (item.isSelect){
            helper.setTextColor(R.id.tv_labor,activity.getResources().getColor(R.color.select_color));
        }else {
            helper.setTextColor(R.id.tv_labor, activity.getResources().getColor(R.color.unselect_color));
        }
        helper.setText(R.id.tv_labor, item.getGroupAbbreviationName());
    }
}
