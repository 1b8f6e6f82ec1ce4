/*
 * Binds PositionJob rows in a customer's job list: title, salary text, type labels, welfare tags,
 * logo, company name and district. The salary shows the hourly rate with the hour-unit string when
 * one is present, and otherwise a monthly min-max range. A tap reads the stored TOKEN. With a
 * token it opens PositionDetailActivity for the job; without one it opens QuickLoginActivity and
 * finishes the current activity. salary and salaryUnit are adapter fields that each bind
 * overwrites, and setActivity must be called before binding because the logo load and clicks use
 * it.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.activity.findjob.PositionDetailActivity;
import com.velrodex.activity.user.QuickLoginActivity;
import com.velrodex.base.MyApplication;
import com.velrodex.bean.PositionJob;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.UserSharedPreferencesUtil;
import com.velrodex.view.FillWelfaceView1;
import com.velrodex.view.JobLabelView;

import java.util.List;

public class CustomerPositionAapter extends BaseQuickAdapter<PositionJob, BaseViewHolder> {


    public CustomerPositionAapter(List<PositionJob> data) {
        super(R.layout.item_customer_position,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PositionJob item) {
        // The job is kept as the tag so the listener can recover the tapped row.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(new Listener());
        holder.setText(R.id.tv_position_name,item.getJobName());
        if(!item.isUserHourSalaryEmpty()){
            // Example: an hourly rate of 22 shows "22" plus the hour unit. With no hourly rate,
            // min 4000 and max 6000 show "4000-6000元/月".
            salary = item.getUserHourSalary()+"";
            salaryUnit = MyApplication.getContext().getString(R.string.hour_price_unit);
        }else {
            salary = item.getUserMinSalary()+"-"+item.getUserMaxSalary();
            salaryUnit = "元/月";
        }
        holder.setText(R.id.tv_salary,salary+salaryUnit);

        JobLabelView jobLabelView = holder.getView(R.id.joblabel);
        // The job type goes in first and the factory type second.
        jobLabelView.addData(new String[]{item.getJobTypeName(),item.getFactoryTypeName()});
        FillWelfaceView1 fillWelfaceView1 = holder.getView(R.id.fill_welface);
        fillWelfaceView1.fillData(item.getWelfareTag());

        ImageView imageView = holder.getView(R.id.iv_logo);
        GlideUitl.load(activity,item.getIconUrl(),R.mipmap.ic_default_header,imageView);
        holder.setText(R.id.tv_customer,item.getFactoryAbbreviationName());
        if(!TextUtils.isEmpty(item.getProvinces())){
            // Splits on single spaces and shows the second part, so "A B C" shows "B". With fewer
            // than two parts, this bind leaves tv_address unchanged.
            String[] strings = item.getProvinces().split(" ");
            if(strings.length>1){
                String quyu = strings[1]; //区域
                holder.setText(R.id.tv_address,quyu);
            }
        }
    }

    class Listener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            String token = UserSharedPreferencesUtil.getString(activity, "TOKEN");
            if(!TextUtils.isEmpty(token)){
                PositionJob item = (PositionJob) v.getTag();
                Intent intent = new Intent();
                intent.setClass(activity, PositionDetailActivity.class);
                intent.putExtra("jobId",item.getJobId());
                activity.startActivity(intent);
            }else {
                Intent intent = new Intent();
                intent.setClass(activity, QuickLoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
    public void setActivity(Activity activity) {
        this.activity = activity;
    }
    Activity activity;
    String salary = "";
    String salaryUnit ;
    String welfare;


}
