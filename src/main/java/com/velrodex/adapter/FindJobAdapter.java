/*
 * Binds JobBean rows for the job-list tabs with title, pay and unit, factory and work type, apply
 * count, welfare tags, logo and company. The text in tv_distance depends on tabIndex. The nearby
 * tab shows the city plus distance when one is usable, the city tab shows the city, and any other
 * tab shows a relative update time. The pay text is measured with a shared Paint, and that width
 * limits the title's maximum width. Tapping ll_position opens PositionDetailActivity with the job
 * id. tabIndex and haveLocation are public fields that the owner sets.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.activity.findjob.PositionDetailActivity;
import com.velrodex.bean.JobBean;
import com.velrodex.controller.PositionController;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.view.FillWelfaceView1;

import java.util.List;

/**
 * 全部职位
 *
 */
public class FindJobAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> implements BaseQuickAdapter.OnItemChildClickListener{

    /**
     * 0 is the city tab, 1 is the nearby tab, and any other value is the latest tab.
     */
    public int tabIndex = 0;
    public FindJobAdapter(Activity activity, List<JobBean> data) {
        super(R.layout.item_find_job,data);
        this.activity = activity;
        controller = new PositionController();
        setOnItemChildClickListener(this);
        // The pay is measured at 18dp, and that size feeds the title-width calculation.
        paint.setTextSize(ScreenUtil.dp2px(18));
    }
    Activity activity;
    PositionController controller;
    /**
     * The Paint and Rect are reused across every bind instead of being created per row.
     */
    Paint paint =new Paint();
    Rect bound =new Rect();
    @Override
    protected void convert(BaseViewHolder holder, JobBean item) {
        TextView textView = holder.getView(R.id.tv_position_name);
        textView.setText(item.getJobName());
        holder.setText(R.id.tv_price,item.getPrice());
        holder.setText(R.id.tv_unit,item.getUnit());
        // getPrice must not be null, because its length is read here.
        paint.getTextBounds(item.getPrice(),0,item.getPrice().length(),bound);
        // Example: on a 1080px screen at density 3, a pay width of 100px, dp2px(30)=90 and
        // dp2px(12)=36 give 1080-100-360-36 = 584px.
        textView.setMaxWidth(ScreenUtil.getScreenWidth(activity)-bound.width()- ScreenUtil.dp2px(30) *4- ScreenUtil.dp2px(12));
        holder.setText(R.id.tv_factory_type,item.getFactoryTypeName());
        holder.setText(R.id.tv_work_type,item.getJobTypeName());
        holder.setText(R.id.tv_apply,item.getApplySum());
        FillWelfaceView1 fillWelfaceView = holder.getView(R.id.fill_welface);
        fillWelfaceView.fillData(item.getWelfareTag());
        ImageView imageView = holder.getView(R.id.iv_logo);
        GlideUitl.load(activity,item.getIconUrl(),R.mipmap.ic_default_header_squre,imageView);
        holder.setText(R.id.tv_company,item.getFactoryAbbreviationName());
        holder.setVisible(R.id.tv_distance,View.VISIBLE);
        if(tabIndex ==1){// 附近
            // Distance is shown only when it is positive and haveLocation is true; otherwise only
            // the city is shown.
            if(item.getDistanceLength()>0&&haveLocation){
                // Example: 850.6 shows 850m, and 2700 shows 2km, because both values are truncated
                // by the int cast.
                if(item.getDistanceLength()<1000){
                    holder.setText(R.id.tv_distance,item.getCity()+" | 距我"+(int)item.getDistanceLength()+"m");;

                }else {
                    int distance = (int) (item.getDistanceLength()/1000);
                    holder.setText(R.id.tv_distance,item.getCity()+" | 距我"+distance+"km");
                }
            }else{
                holder.setText(R.id.tv_distance,item.getCity());
            }
        }else if(tabIndex ==0) {// 城市
            holder.setText(R.id.tv_distance,item.getCity());
        }else{//最新
            String updateTime = item.getUpdateTime();
            holder.setText(R.id.tv_distance, DateUtils.getLatelyFormatDate(updateTime));
        }

        // Only ll_position is a click target, and onItemChildClick handles it.
        holder.addOnClickListener(R.id.ll_position);
    }
    public boolean haveLocation;
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read by adapter position at click time, not captured at bind time.
        JobBean item = (JobBean) getItem(position);
        Intent intent = new Intent();
        intent.putExtra("jobId",item.getJobId());
        intent.setClass(activity, PositionDetailActivity.class);
        activity.startActivity(intent);
    }

    class InfoListener implements View.OnClickListener{
        JobBean item;

        public InfoListener(JobBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.putExtra("jobId",item.getJobId());
            intent.setClass(activity, PositionDetailActivity.class);
            activity.startActivity(intent);
        }
    }
}
