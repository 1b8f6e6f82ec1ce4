/*
 * Binds each RecommendExcelBean to an item_bonus_recommend row showing its code, status label,
 * hire line, job, creation time, recommender avatar and name, and bonus amount. The status label
 * comes from BonusStatusContants, and the label also decides its own text color. Tapping a row
 * opens BonusInfoActivity with the whole bean as an extra. The public activity field supplies the
 * resources, the image-loading context and the launcher, so it has to be assigned before the first
 * row binds.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.activity.user.BonusInfoActivity;
import com.velrodex.bean.RecommendExcelBean;
import com.velrodex.config.BonusStatusContants;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.GlideUitl;

import java.util.List;

/**
 * 推荐奖
 *
 */
public class BonusRecommendAdapter extends BaseQuickAdapter<RecommendExcelBean, BaseViewHolder> {
    public BonusRecommendAdapter(List<RecommendExcelBean> data) {
        super(R.layout.item_bonus_recommend,data);
    }
    /**
     * The constructor does not set this; callers assign it directly.
     */
    public Activity activity;

    @Override
    protected void convert(BaseViewHolder holder, RecommendExcelBean item) {
        holder.setText(R.id.tv_id,"编号："+item.getRecommendCode());
        String value = BonusStatusContants.getValue(item.getBonusStatus());
        // A label containing 已 is drawn in color_bc and every other label in color_33. The color
        // is set on every bind because a recycled row keeps the previous row's color.
        if(value.contains("已")){
            holder.setTextColor(R.id.tv_status,activity.getResources().getColor(R.color.color_bc));
        }else {
            holder.setTextColor(R.id.tv_status,activity.getResources().getColor(R.color.color_33));
        }
        holder.setText(R.id.tv_status,value+"");
        holder.setText(R.id.tv_entry_info,item.getUserName()+"入职"+item.getFactoryAbbreviationName());
        holder.setText(R.id.tv_jobName,"推荐职位："+item.getJobName());
        holder.setText(R.id.tv_time,"创建时间："+ DateUtils.formatDate(item.getRecommendCreateTime(),"yyyy年MM月dd日 HH:mm:ss"));
        ImageView imageView = holder.getView(R.id.civ_head33);
        GlideUitl.load(activity,item.recommendUserHeadImgUrl,imageView);
        holder.setText(R.id.tv_recommend_name,item.getRecommendUserName()+"推荐");
        holder.setText(R.id.tv_amount,""+item.getBonus());
        holder.itemView.setOnClickListener(new Listener(item));
    }
    /**
     * Holds the bean captured at bind time, so a click opens the row that was bound. Recycling
     * replaces the listener on the next bind.
     */
    class Listener implements View.OnClickListener{
        RecommendExcelBean bean;
        public Listener(RecommendExcelBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, BonusInfoActivity.class);
            // BonusInfoActivity must read the bean back under this same key.
            intent.putExtra("RecommendExcelBean",bean);
            activity.startActivity(intent);
        }
    }
}
