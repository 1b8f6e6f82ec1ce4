/*
 * Feeds a list of invite poster cards to a RecyclerView, each showing a code bitmap, a background
 * picture, the inviter's avatar and a "向你推荐" line. On editable items only the background is
 * clickable, and it loads from imgUrl when set, falling back to the imgId resource. Other items
 * use the resource and make the whole card clickable. Both click paths report a position through
 * the single CallItem registered with setCall, and every inflated card view is kept in viewList
 * for outside use.
 */
package com.velrodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.R;
import com.velrodex.bean.InviteImageBean;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.CodeImageView;

import java.util.ArrayList;
import java.util.List;

public class ImageInviteAdapter extends RecyclerView.Adapter<ImageInviteAdapter.BannerViewHolder> {

    /**
     * Grows by one on each onCreateViewHolder call, not on each bind, so it holds the created card
     * views, which RecyclerView reuses across positions.
     */
    public List<View> viewList = new ArrayList<>();
    List<InviteImageBean> list;
    /**
     * Set to the item whose editable background was tapped last.
     */
    InviteImageBean modifyData;
    Context context;

    public ImageInviteAdapter(List<InviteImageBean> datas) {
        list = datas;
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_share_invite, parent, false);
        BannerViewHolder holder = new BannerViewHolder(view);
        viewList.add(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, int position) {
        InviteImageBean inviteImageBean = list.get(position);
        // The code bitmap is set on every bind, whatever the edit state.
        holder.imageView.setBitmap(inviteImageBean.bitmap);
        if (inviteImageBean.isEdit) {
            holder.ivBg.setOnClickListener(new ImgCall(inviteImageBean));
            if (!TextUtils.isEmpty(inviteImageBean.imgUrl)) {
                GlideUitl.load(context, inviteImageBean.imgUrl, holder.ivBg);
            } else {
                holder.ivBg.setImageResource(inviteImageBean.imgId);
            }
        } else {
            holder.ivBg.setImageResource(inviteImageBean.imgId);
            // Non-editable cards report the position they were bound at, so the item at index 2
            // reports 2.
            holder.itemView.setOnClickListener(new Call(position));
        }
        GlideUitl.load(context, inviteImageBean.headUrl, holder.headerView);
        holder.nickView.setText(inviteImageBean.name + " 向你推荐");
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ImgCall implements View.OnClickListener {
        InviteImageBean data;

        public ImgCall(InviteImageBean data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            if (call != null)
                call.onItemCLick(list.size() - 1);
            modifyData = data;
        }
    }

    class Call implements View.OnClickListener {
        int position;

        public Call(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (call != null)
                call.onItemCLick(position);
        }
    }

    public void setCall(CallItem call) {
        this.call = call;
    }

    /**
     * Null until setCall is called; both click classes check for null and then do nothing.
     */
    CallItem call;

    public interface CallItem {
        void onItemCLick(int position);
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        CodeImageView imageView;
        ImageView ivBg;
        ImageView headerView;
        TextView nickView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_code);
            ivBg = view.findViewById(R.id.iv_invite1);
            headerView = view.findViewById(R.id.iv_header);
            nickView = view.findViewById(R.id.tv_nick);
        }
    }

}
