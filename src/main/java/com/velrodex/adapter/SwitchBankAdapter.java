/*
 * Shows bank cards as a single-choice list: each row is styled from the card's own background,
 * icon, watermark and number, and a marker circle is blue or white by its isSelect flag. Taps go
 * through a per-row listener that rewrites every item's flag, records the chosen card id in
 * selectId, then redraws the whole list.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.bean.BankBean;

import java.util.List;

public class SwitchBankAdapter extends BaseQuickAdapter<BankBean, BaseViewHolder> {
    Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public SwitchBankAdapter(List<BankBean> data) {
        super(R.layout.item_switch_bank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankBean item) {
        RelativeLayout rlBg = helper.getView(R.id.rl_bg);
        rlBg.setBackgroundResource(item.bgShape);
        helper.setText(R.id.tv_bank_name, item.name);
        ImageView ivIcon = helper.getView(R.id.iv_card_icon);
        ivIcon.setImageResource(item.icon);
        ImageView ivWaterMark = helper.getView(R.id.iv_watermark);
        ivWaterMark.setImageResource(item.watermarkId);
        helper.setText(R.id.tv_card_no, item.cardNo);
        View view = helper.getView(R.id.iv_header_select);
        if (item.isSelect) {
            view.setBackgroundResource(R.drawable.shape_circle_blue);
        } else {
            view.setBackgroundResource(R.drawable.shape_circle_white);
        }

        helper.itemView.setOnClickListener(new ItemClick(item));
    }

    /**
     * Holds the userBankInfoId of the chosen card, an empty string after the choice is cleared,
     * and stays null until the first tap.
     */
    public String selectId;

    class ItemClick implements View.OnClickListener {
        BankBean item;

        public ItemClick(BankBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            boolean isSelect = item.isSelect;
            for (BankBean bankBean : getData()) {
                bankBean.isSelect = false;
            }
            item.isSelect = !isSelect;
            if (item.isSelect) {
                selectId = item.userBankInfoId;
            } else {
                selectId = "";
            }
            notifyDataSetChanged();
        }
    }
}
