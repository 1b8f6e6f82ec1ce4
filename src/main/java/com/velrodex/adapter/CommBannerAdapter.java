/*
 * Feeds a Banner with image URLs. Each page is a full-size, center-cropped ImageView created in
 * code, and onBindView loads the page's URL into it. onBindView uses the context captured here, so
 * a holder must have been created before any bind, which the RecyclerView create-then-bind order
 * provides.
 */
package com.velrodex.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.utils.GlideUitl;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class CommBannerAdapter extends BannerAdapter<String, CommBannerAdapter.BannerViewHolder> {


    public CommBannerAdapter(List<String> datas) {
        super(datas);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        //修改存放的容器，由自己决定，比如imageview
        ImageView imageView = new ImageView(parent.getContext());
        context = parent.getContext();
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }

    Context context;
    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // Uses the context captured in onCreateHolder rather than the holder's own view.
        GlideUitl.load(context,data,holder.imageView);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }
}
