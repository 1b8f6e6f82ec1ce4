/*
 * Horizontal strip without a scrollbar listing industry entries, each inflated from job_type_view
 * with an icon loaded by URL and a name. fillData rebuilds the strip from a list of IndustryBean.
 * A click builds HttpParams with the entry's factoryIndustryId, adds the coordinates stored by
 * setLocation when either is positive, and starts JobListActivity with the title, a location flag
 * and those params.
 */
package com.velrodex.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.activity.findjob.JobListActivity;
import com.velrodex.bean.IndustryBean;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.ScreenUtil;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public class JobTypeView extends HorizontalScrollView {
    LinearLayout linearLayout;

    /**
     * Both default to 0, so nothing is sent as a location unless setLocation ran before the click.
     */
    double longitude,latitude;

    public JobTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linearLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        );
        linearLayout.setLayoutParams(layoutParams);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        setScrollbarFadingEnabled(false);
        setHorizontalScrollBarEnabled(false);
        addView(linearLayout);
    }

    public void fillData(List<IndustryBean> list){
        linearLayout.removeAllViews();
        int count = 0;
        // One params object goes to every item view: content width, 35dp high.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, ScreenUtil.dp2px(35)
        );

        for(IndustryBean bean:list){
            View view = LayoutInflater.from(getContext()).inflate(R.layout.job_type_view,null);
            ImageView imageView = view.findViewById(R.id.iv_img);
            TextView tv_label = view.findViewById(R.id.tv_label);
            // count holds the current bean's position, so count == size-1 matches only the last
            // bean.
            if(count == list.size()-1){
                layoutParams.rightMargin = ScreenUtil.dp2px(10);
            }
            count++;
            view.setLayoutParams(layoutParams);
            if(getContext() != null){
                GlideUitl.load(getContext(),bean.getIconUrl(),imageView);
            }

            tv_label.setText(bean.getIndustryName());
            // The tag holds the industry id; the click listener reads the id from its own bean,
            // not from this tag.
            view.setTag(bean.getFactoryIndustryId());
            Listener listener = new Listener(bean);
            view.setOnClickListener(listener);
            linearLayout.addView(view);

        }

    }


    class Listener implements View.OnClickListener{
        IndustryBean bean;

        public Listener(IndustryBean bean) {
            this.bean = bean;
        }

        @Override
        public void onClick(View v) {
            HttpParams httpParams = new HttpParams();
            httpParams.put("factoryIndustryId",bean.getFactoryIndustryId());
            boolean haveLocation = false;
            //如果坐标大于0,那么认为坐标获取到了
            if(longitude > 0 || latitude > 0){
                haveLocation = true;
            }
            // Either positive coordinate is enough: (0, 31.2) counts as located, while (0, 0)
            // sends no coordinates and passes haveLocation as false.
            if(haveLocation){
                httpParams.put("longitude",longitude);
                httpParams.put("latitude",latitude);
            }
            Intent intent =new Intent(getContext(),JobListActivity.class);
            intent.putExtra("title",bean.getIndustryName());
            intent.putExtra("haveLocation",haveLocation);
            // The extra key is exactly "parmas", and the receiving activity must read that key.
            intent.putExtra("parmas",httpParams);
            getContext().startActivity(intent);
        }
    }

    public void setLocation(double longitude,double latitude){
        this.longitude=longitude;
        this.latitude=latitude;
    }
}
