/*
 * Lays out a given list of image URLs in rows of three 60dp squares with 10dp gaps, loading each
 * through GlideUitl and opening GalleryDialog at the tapped position. fillData copies the list,
 * records count and requests a layout, and onMeasure sizes the view from count, not from its
 * children.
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

import java.util.ArrayList;
import java.util.List;

public class ImgContainerView1 extends LinearLayout {

    int count = 0;
    List<String> urls = new ArrayList<>();

    public ImgContainerView1(Context context, AttributeSet attrs) {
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

        // Four images give 2 rows and 60*2 + 10 = 130dp; a single image gets 70dp, taller than its
        // 60dp row.
        int h = line == 0 ? 0 : dp2px(60) * line + (line - 1) * dp2px(10);
        if (line < 2 && count == 1) {
            h = dp2px(70);
        }

        setMeasuredDimension(w, h);
    }

    public void fillData(List<String> imgs) {

        // Old images are dropped first. imgs must not be null, because the ArrayList copy below
        // throws on null.
        this.removeAllViews();

        // urls is replaced here, so repeated calls draw only the new list after the old views are
        // removed.
        urls = new ArrayList<>(imgs);
        // 添加 对应照片的数量
        count = urls.size();

        // requestLayout makes onMeasure run again with the new count.
        requestLayout();

        LinearLayout linearLayout = new LinearLayout(getContext());

        // aa is one object reused by every later row, and layoutParams2 by every image.
        LayoutParams aa = new LayoutParams(LayoutParams.MATCH_PARENT, dp2px(60));
        LayoutParams layoutParams2 = new LayoutParams(dp2px(60f), dp2px(60f));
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

            // Each third image starts a new row, so 3 or 6 images leave an empty trailing row
            // outside the measured height.
            if (index % 3 == 0) {
                linearLayout = new LinearLayout(getContext());
                aa.topMargin = dp2px(10);
                linearLayout.setLayoutParams(aa);
                this.addView(linearLayout);
            }
        }
    }

    /**
     * Clicks read the urls field when they happen, so they see the list installed by the latest
     * fillData.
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

    /**
     * Conversions use the system display metrics, not this view's context.
     */
    private int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
                Resources.getSystem().getDisplayMetrics());
    }

    private int sp2px(float spValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue,
                Resources.getSystem().getDisplayMetrics());
    }

}
