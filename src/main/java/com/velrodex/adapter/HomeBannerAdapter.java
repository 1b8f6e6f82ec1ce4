/*
 * Shows advert images in a banner carousel and turns a tap on an image into navigation. Each page
 * is a full-size, center-cropped ImageView, and its picture URL comes from the first entry of a
 * JSON array stored in the advert's image field, with a placeholder drawable shown while it loads.
 * When the advert's link starts with "http", a tap opens that link. When the advert has no link, a
 * tap asks PositionController for the advert details and opens their content as a web page once
 * the request succeeds. The context is captured when a holder is first created and reused by
 * binding and by both click paths.
 */
package com.velrodex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.R;
import com.velrodex.bean.AdvertBean;
import com.velrodex.bean.AdvertInfoBean;
import com.velrodex.controller.PositionController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.TextUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HomeBannerAdapter extends BannerAdapter<AdvertBean, HomeBannerAdapter.BannerViewHolder> {
    Context context;
    PositionController controller = new PositionController();

    public HomeBannerAdapter(List<AdvertBean> datas) {
        //设置数据
        super(datas);

    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Stored for onBindView and the click handlers, so binding relies on a holder having been
        // created first.
        context = parent.getContext();
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, AdvertBean data, int position, int size) {
        GlideUitl.load(context, getImageUrl(data.getImgUrl()), R.drawable.banner_normal, holder.imageView);
        // A new listener on each bind replaces the earlier one, so a recycled view always reports
        // the advert it currently shows.
        holder.imageView.setOnClickListener(new ImageClick(data));
    }

    /**
     * imgUrl holds a JSON array of objects, so [{"url":"a.jpg"},{"url":"b.jpg"}] yields "a.jpg".
     * Text that does not parse as a JSON array prints a stack trace and gives an empty string.
     */
    public String getImageUrl(String url) {
        try {
            JSONArray jsonArray = new JSONArray(url);
            return jsonArray.optJSONObject(0).optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    class ImageClick implements View.OnClickListener {
        AdvertBean data;

        public ImageClick(AdvertBean data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // With an empty skip link, the advert is looked up by its id and the callback decides
            // where to go. A non-empty link that does not start with "http" does nothing.
            if (TextUtils.isEmpty(data.getSkipUrl())) {
                controller.getAdvertInfo(data.getSysAdvertisingDataId(), callback);
            } else {
                if (data.getSkipUrl().startsWith("http")) {
                    AppUtils.jumpToSecondPage(context, data.getSkipUrl());
                }
            }
        }
    }

    ResponseCallback<AdvertInfoBean> callback = new ResponseCallback<AdvertInfoBean>() {
        @Override
        public void onSuccess(AdvertInfoBean advertInfoBean) {
            // No content means there is nothing to show, so the tap has no visible effect; request
            // errors below are ignored as well.
            if (TextUtils.isEmpty(advertInfoBean.getContent())) {
                return;
            }
            AppUtils.jumpWebPage(context, advertInfoBean.getContent(), advertInfoBean.getTitle());
        }

        @Override
        public void onError(String msg) {

        }
    };

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView view) {
            super(view);
            this.imageView = view;
        }
    }
}
