/*
 * Binds recommended jobs to item_recommend_job rows and sends a tap on a row either to login or to
 * the job's detail page. convert fills the name, price, unit, welfare tags, type labels, logo,
 * company and city. It then attaches an InfoListener holding that row's JobBean. The public
 * activity field must be set before binding and tapping, because it loads the logo and starts the
 * next screen.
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
import com.velrodex.bean.JobBean;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.UserSharedPreferencesUtil;
import com.velrodex.view.FillWelfaceView1;
import com.velrodex.view.JobLabelView;

import java.util.List;

public class RecommendJobAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {


    public Activity activity;
    public RecommendJobAdapter(List<JobBean> data) {
        super(R.layout.item_recommend_job, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, JobBean bean) {
        // A null bean leaves the row as it was last bound.
        if (bean == null) return;
        helper.setText(R.id.tv_position_name, bean.getJobName());
        helper.setText(R.id.tv_price, bean.getPrice());
        helper.setText(R.id.tv_unit, bean.getUnit());

        FillWelfaceView1 fillWelfaceView = helper.getView(R.id.fill_welface);
        fillWelfaceView.fillData(bean.getWelfareTag());
        JobLabelView jobLabelView = helper.getView(R.id.joblabel);
        // The label view receives the job type name and then the factory type name.
        jobLabelView.addData(new String[]{bean.getJobTypeName(), bean.getFactoryTypeName()});
        ImageView imageView = helper.getView(R.id.iv_logo);
        // Passes the square default header mipmap to GlideUitl along with the logo URL.
        GlideUitl.load(activity, bean.getIconUrl(), R.mipmap.ic_default_header_squre, imageView);
        helper.setText(R.id.tv_company, bean.getFactoryAbbreviationName());
        // The city is shown in the view named tv_distance.
        helper.setText(R.id.tv_distance, bean.getCity());
        helper.itemView.setOnClickListener(new InfoListener(bean));
    }


    /**
     * Without a stored TOKEN, the tap opens QuickLoginActivity and finishes the host activity;
     * otherwise it opens PositionDetailActivity with the job id under the key jobId.
     */
    class InfoListener implements View.OnClickListener {
        JobBean item;

        public InfoListener(JobBean item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {

            if (TextUtils.isEmpty(UserSharedPreferencesUtil.getString(activity, "TOKEN"))) {
                Intent intent = new Intent();
                intent.setClass(activity, QuickLoginActivity.class);
                activity.startActivity(intent);
                activity.finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("jobId", item.getJobId());
                intent.setClass(activity, PositionDetailActivity.class);
                activity.startActivity(intent);
            }

        }
    }
}
