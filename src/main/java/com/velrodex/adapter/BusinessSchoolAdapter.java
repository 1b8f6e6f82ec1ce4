/*
 * Shows BusinessSchool tutorials in two layouts, item_business_school for news items and
 * item_business_notify for notifications, chosen by getItemType. Both types bind the same cover
 * image and title, plus a start time formatted from a timestamp. A click first reports the
 * tutorial as read through PositionController.readTurorial. It then opens a second page at the
 * item's detailsUrl, or at Config.SCHOOL_DETAIL with ?id= appended when detailsUrl is empty.
 * setActivity must run first because both the image loads and the page jump use it.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.bean.BusinessSchool;
import com.velrodex.config.Config;
import com.velrodex.controller.PositionController;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessSchoolAdapter extends BaseMultiItemQuickAdapter<BusinessSchool, BaseViewHolder> {
    public BusinessSchoolAdapter(List<BusinessSchool> data) {
        super(data);
        // Both layouts must contain iv_img, tv_new_title and tv_time, because convert looks up the
        // same ids for either type.
        addItemType(BusinessSchool.news_type, R.layout.item_business_school);
        addItemType(BusinessSchool.notify_type, R.layout.item_business_notify);
    }
    Activity activity;
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder holder, BusinessSchool item) {
        if(item.getItemType()==BusinessSchool.news_type){
            ImageView imageView = holder.getView(R.id.iv_img);
            GlideUitl.load(activity,item.getCoverUrl(),imageView);
            holder.setText(R.id.tv_new_title,item.getTutorialTitle());
        }else {
            ImageView imageView = holder.getView(R.id.iv_img);
            GlideUitl.load(activity,item.getCoverUrl(),imageView);
            holder.setText(R.id.tv_new_title,item.getTutorialTitle());
        }
        holder.setText(R.id.tv_time, DateUtils.formatTimeStamp(item.getShowStartTime(),"yyyy-MM-dd HH:mm"));
        // The item is stored as the row's tag so that the listener, which holds no item of its
        // own, can recover the tutorial that was tapped.
        holder.itemView.setTag(item);
        holder.itemView.setOnClickListener(new Listener());
    }
    PositionController controller = new PositionController();
    class Listener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            BusinessSchool tag = (BusinessSchool) v.getTag();
            JSONObject params = new JSONObject();
            // A JSONException from put is only printed, and the read request is still sent with
            // whatever params holds.
            try {
                params.put("messageTutorialId", tag.getId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            controller.readTurorial(params,null);
            String url ;
            // Example: an empty detailsUrl with id 42 opens SCHOOL_DETAIL + "?id=42".
            if(!TextUtils.isEmpty(tag.getDetailsUrl())){
                url = tag.getDetailsUrl();
            }else {
                url = Config.SCHOOL_DETAIL +"?id="+ tag.getId();
            }
            AppUtils.jumpToSecondPage(activity,url,"商学院详情");
        }
    }
}
