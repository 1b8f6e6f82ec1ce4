/*
 * Shows the images listed in a JSON array of objects, reading each one's "url" field. fillData
 * rebuilds the children: a single image gets a 150x120dp slot, and several go in rows of three
 * 70dp squares with 10dp gaps. The image count is kept in count, and requestLayout makes onMeasure
 * size the view from it instead of from its children. Tapping any image opens GalleryDialog at
 * that position over the whole urls list.
 */
package com.velrodex.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velrodex.dialog.GalleryDialog;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImgContainerView extends LinearLayout {

    int count = 0;
    List<String> urls = new ArrayList<>();

    public ImgContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = MeasureSpec.getSize(widthMeasureSpec);

        // 计算行数
        int line = count / 3;
        if (count % 3 != 0) {
            line = line + 1;
        }

        int iicW = dp2px(70);

        // For example, 4 images give 70*2 + 10 = 150dp; zero images give 0.
        int h = line == 0 ? 0 : dp2px(70) * line + (line - 1) * dp2px(10);
        // A single image uses the taller 120dp row that fillData builds for it.
        if (line < 2 && count == 1) {
            h = dp2px(120);
        }

        setMeasuredDimension(w, h);
    }

    public void fillData(String imgInfo) {

        // Children are cleared before the blank check, so blank input both empties and hides the
        // view.
        this.removeAllViews();

        if (TextUtils.isEmpty(imgInfo)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // Every ImgClick reads this same urls list at click time, so it is cleared and refilled
        // instead of replaced.
        urls.clear();

        try {
            JSONArray jsonArray;
            jsonArray = new JSONArray(imgInfo);
            for (int i = 0; i < jsonArray.length(); i++) {
                // Entries that are not objects are skipped; an object without "url" adds an empty
                // string through optString.
                JSONObject imgInfoBean = jsonArray.optJSONObject(i);
                if (imgInfoBean != null)
                    urls.add(imgInfoBean.optString("url"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 添加 对应照片的数量
        count = urls.size();

        requestLayout();

        // 添加对应的资源
        LinearLayout linearLayout = new LinearLayout(getContext());
        if (urls.size() == 1) {
            LayoutParams layoutParams = new LayoutParams(dp2px(150), dp2px(120));
            linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(120)));
            this.addView(linearLayout);

            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(layoutParams);
            imageView.setOnClickListener(new ImgClick(0, urls.get(0)));
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            GlideUitl.load(getContext(), urls.get(0), imageView);
            linearLayout.addView(imageView);
        } else {
            // aa is one object shared by every later row, and layoutParams2 by every image, so
            // changing either changes all of them.
            LayoutParams aa = new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(70));
            LayoutParams layoutParams2 = new LayoutParams(dp2px(70), dp2px(70));
            this.addView(linearLayout);

            layoutParams2.rightMargin = dp2px(10);
            for (int i = 0; i < urls.size(); i++) {
                int index = i + 1;
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setLayoutParams(layoutParams2);
                GlideUitl.load(getContext(), urls.get(i), imageView);
                imageView.setOnClickListener(new ImgClick(i, urls.get(i)));
                linearLayout.addView(imageView);

                // A new row follows each third image, so exactly 3 or 6 images leave an empty
                // trailing row that onMeasure does not count.
                if (index % 3 == 0) {
                    linearLayout = new LinearLayout(getContext());
                    aa.topMargin = dp2px(10);
                    linearLayout.setLayoutParams(aa);
                    this.addView(linearLayout);
                }
            }
        }
    }

    /**
     * Opens the gallery at the stored index over the outer urls list.
     */
    class ImgClick implements OnClickListener {
        int index;
        String url;

        public ImgClick(int index) {
            this.index = index;
        }

        public ImgClick(int i, String s) {
            index = i;
            url = s;
        }

        @Override
        public void onClick(View v) {
            new GalleryDialog(getContext(), index, urls).show();
        }
    }

    ImgCall imgCall;

    public void setImgCall(ImgCall call) {
        this.imgCall = call;
    }

    public interface ImgCall {
        void onImgClick(int index);
    }

    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                Resources.getSystem().getDisplayMetrics());
    }

    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                Resources.getSystem().getDisplayMetrics());
    }

}
