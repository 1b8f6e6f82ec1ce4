/*
 * Renders BorrowApplay records as borrowing_apply_record rows showing the total amount, employer,
 * formatted application time and a status image. Tapping a row opens BorrowDetailActivity with the
 * record's advanceId. The status image resource comes from BorrowContants.getValue. setActivity
 * must be called before any click, because the listener uses activity both as the Intent context
 * and as the launcher.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.activity.user.BorrowDetailActivity;
import com.velrodex.bean.BorrowApplay;
import com.velrodex.config.BorrowContants;
import com.velrodex.utils.DateUtils;

import java.util.List;

public class BorrowRecordAdapter extends BaseQuickAdapter<BorrowApplay, BaseViewHolder> {

    public BorrowRecordAdapter(List<BorrowApplay> data) {
        super(R.layout.borrowing_apply_record, data);
    }
    String[] tabs = new String[]{"待审批","待打款","已打款","被驳回"};
    int[] keys = new int[]{0,1,4,2};


    @Override
    protected void convert(BaseViewHolder holder, BorrowApplay item) {
        holder.setText(R.id.tv_amount, ""+item.getTotalMoney());
        String date = DateUtils.formatDate(item.getApplyTime(), "yyyy年MM月dd日 HH:mm");
        holder.setText(R.id.tv_company,"在职公司："+item.getFactoryAbbreviationName());
        holder.setVisible(R.id.tv_look,View.VISIBLE);
        holder.setText(R.id.tv_time,"申请时间："+date);
        ImageView imageView = holder.getView(R.id.iv_img_status);
        Integer value = BorrowContants.getValue(item.getStatus());
        // A null mapping leaves the image view as it was, so it shows whatever it held before this
        // bind.
        if(value!=null){
            imageView.setImageResource(value);
        }
        holder.itemView.setOnClickListener(new BorrowListener(item));

    }
    Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Captures the record at bind time so each click opens the row it was bound to.
     */
    class BorrowListener implements View.OnClickListener{
        BorrowApplay bean ;
        public BorrowListener(BorrowApplay bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, BorrowDetailActivity.class);
            // Only the id is passed, and the detail screen has to read it under the key advanceId.
            intent.putExtra("advanceId",bean.getAdvanceId());
            activity.startActivity(intent);
        }
    }


    public int status;
    public String userType;

}
