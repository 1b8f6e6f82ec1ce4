/*
 * Shows each string in the list as an image loaded from that URL. The context field is refreshed
 * on every bind from the row's view. ImageClick opens a link through AppUtils.jumpToSecondPage
 * only when it starts with "http", using the context stored at the last bind.
 */
package com.velrodex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velrodex.R;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.TextUtils;

import java.util.List;

public class GoodsImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GoodsImgAdapter(List<String> data) {
        super(R.layout.item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item_img layout's root view must be an ImageView, or this cast throws
        // ClassCastException.
        ImageView im = (ImageView) helper.itemView;
        // The context field is taken from the row's view before image loading.
        context = im.getContext();
        GlideUitl.load(context, item, im);
    }

    Context context;

    class ImageClick implements View.OnClickListener {
        /**
         * An empty or null URL, or one not starting with "http", makes the click do nothing;
         * "https" links pass the check.
         */
        String skipUrl;

        public ImageClick(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        @Override
        public void onClick(View v) {
            if (!TextUtils.isEmpty(skipUrl) && skipUrl.startsWith("http")) {
                AppUtils.jumpToSecondPage(context, skipUrl);
            }
        }
    }
}
