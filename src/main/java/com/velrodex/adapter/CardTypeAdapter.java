/*
 * Lists bank card types, each with a name and an image resource, for the user to pick from.
 * Tapping a row hands the chosen CardTypeBean back to the calling screen and closes this one.
 * setActivity must be called before any click.
 */
package com.velrodex.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.activity.user.CardTypeActivity;
import com.velrodex.bean.CardTypeBean;

import java.util.List;

public class CardTypeAdapter extends BaseQuickAdapter<CardTypeBean, BaseViewHolder> {
    public CardTypeAdapter(List<CardTypeBean> data) {
        super(R.layout.item_cardtype, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CardTypeBean item) {
        holder.setText(R.id.tv_bank_name,item.name);
        ImageView imageView = holder.getView(R.id.iv_type_card);
        imageView.setImageResource(item.imgId);
        holder.itemView.setOnClickListener(new ClickLister(item));
    }
    class ClickLister implements View.OnClickListener{

        CardTypeBean item;
        public ClickLister(CardTypeBean cardType) {
            this.item = cardType;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity,CardTypeActivity.class);
            intent.putExtra("cardType",item);
            // The caller receives result code 200 with the bean under the key cardType. The Intent
            // is never started, so its target class only carries the extra.
            activity.setResult(200,intent);
            activity.finish();
        }
    }
    Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
