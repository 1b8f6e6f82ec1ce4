/*
 * Lists bean-exchange orders showing the title, total points spent, postage or free shipping,
 * cover image and order status. Completed orders show a copy button beside the note. Tapping the
 * button copies the mall order id to the clipboard and shows a toast. The public context field is
 * used for both the image load and the copy, so it must be assigned before rows bind.
 */
package com.velrodex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.bean.ExchargeRecordBean;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.ToastUtil;

import java.util.List;

/**
 * 我的蓝豆兑换记录
 *
 */
public class ExchargeRecordAdapter extends BaseQuickAdapter<ExchargeRecordBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener {

    public ExchargeRecordAdapter(List<ExchargeRecordBean> data) {
        super(R.layout.item_excharge_record, data);
        setOnItemChildClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExchargeRecordBean item) {
        holder.setText(R.id.tv_goods_title,item.getTitle());
        holder.setText(R.id.tv_blue_bean_count,item.getBuyTotalIntegral()+"");

        holder.setText(R.id.tv_goods_title,item.getTitle());
        // Postage above zero is shown as an amount, so 8 gives 邮费8元. Zero or below shows 包邮.
        if(item.getPostage()>0){
            holder.setText(R.id.tv_postage,"邮费"+item.getPostage()+"元");
        }else {
            holder.setText(R.id.tv_postage,"包邮");
        }

        ImageView imageView = holder.getView(R.id.iv_img);
        GlideUitl.load(context,item.getCoverIcon(),imageView);
        // Status 1 hides the copy button, 2 shows it with the note, any other value only hides it;
        // other values clear tv_bill_status and tv_bill, and status 1 clears tv_bill.
        if(item.getOrderStatus()==1){
            holder.setText(R.id.tv_bill_status,"待发货");
            holder.setText(R.id.tv_bill,"");
            holder.setVisible(R.id.tv_copy,View.GONE);
        }else if( item.getOrderStatus()==2){
            holder.setText(R.id.tv_bill_status,"已完成");
            holder.setVisible(R.id.tv_copy,View.VISIBLE);
            // tv_copy is registered as a child click target only on status 2 rows, where the
            // button is visible.
            holder.addOnClickListener(R.id.tv_copy);
            holder.setText(R.id.tv_bill,item.getNote());
        }else {
            holder.setText(R.id.tv_bill_status,"");
            holder.setText(R.id.tv_bill,"");
            holder.setVisible(R.id.tv_copy,View.GONE);
        }

    }
    public Context context ;
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ExchargeRecordBean item = (ExchargeRecordBean) getItem(position);
        // Copies the mall order id, not the note shown in tv_bill.
        TextUtils.copy(context,item.getMallOrderId());
        ToastUtil.getInstance().show("已复制");
    }

}
