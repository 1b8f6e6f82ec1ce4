/*
 * Supplies image pages to a banner widget from a list of image URL strings. Each page is a
 * full-size ImageView created in onCreateHolder, which also stores the parent's context for
 * onBindView to pass to GlideUitl.load. getImageUrl pulls the first "url" out of a JSON array
 * string. ImageClick opens a link page for http-prefixed links.
 */
package com.velrodex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.utils.AppUtils;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerAdapter extends com.youth.banner.adapter.BannerAdapter<String, com.velrodex.adapter.BannerAdapter.BannerViewHolder> {

    /**
     * Set on the first holder creation; onBindView depends on it being set before any bind.
     */
    Context context;

    public BannerAdapter(List<String> data) {
        super(data);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        context = parent.getContext();
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        GlideUitl.load(context, data, holder.imageView);
    }

    /**
     * Reads the first array element's "url". For example, [{"url":"a.png"},{"url":"b.png"}] yields
     * "a.png", and text that isn't a JSON array returns "".
     */
    public String getImageUrl(String array) {
        try {
            JSONArray jsonArray = new JSONArray(array);
            JSONObject object = jsonArray.optJSONObject(0);
            return object.optString("url");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(ImageView view) {
            super(view);
            this.imageView = view;
        }
    }

    class ImageClick implements View.OnClickListener {

        String skipUrl;

        public ImageClick(String skipUrl) {
            this.skipUrl = skipUrl;
        }

        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(skipUrl)) {
                return;
            }
            // startsWith("http") also accepts https links; any other non-empty value is ignored.
            if (skipUrl.startsWith("http")) {
                AppUtils.jumpToSecondPage(context, skipUrl);
            }
        }
    }
}
