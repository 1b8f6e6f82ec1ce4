/*
 * Shows a horizontally scrolling strip of thumbnails loaded from URL strings, always measured at
 * 48dp tall whatever the content or parent asks for. A list of URLs, or a JSON array string that
 * is parsed into one, goes to fillData, which rebuilds one ImageView per URL inside a single
 * horizontal LinearLayout. Tapping a thumbnail opens a GalleryDialog at that thumbnail's position
 * over the shared urls list.
 */
package com.velrodex.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velrodex.dialog.GalleryDialog;
import com.velrodex.utils.GlideUitl;
import com.velrodex.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class ImgHorizontalContainerView extends HorizontalScrollView{

    int count = 0;

    LinearLayout root;

    List<String> urls = new ArrayList<>();

    /**
     * Fixed height in pixels, worked out from system display metrics when the view is built;
     * onMeasure forces this height.
     */
    int containerHeight = dp2px(48);

    ImgCall imgCall;

    public ImgHorizontalContainerView(Context context, AttributeSet attrs) {
        super(context,attrs);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        addView(root);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call still measures the inner LinearLayout; only the final size is overridden,
        // keeping the width the parent offers.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width,containerHeight);
    }

    public void fillData(List<String> list){
        root.removeAllViews();
        // Replaces the shown URLs, so the strip and the gallery hold only this list.
        urls.clear();
        urls.addAll(list);
        count = urls.size();
        // Built once and set on every thumbnail: 80x48dp with a 10dp gap on the right, so the last
        // thumbnail also carries trailing space.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(dp2px(80),dp2px(48));
        layoutParams.rightMargin = dp2px(10);
        for (int i  = 0 ; i < urls.size() ; i ++){
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setLayoutParams(layoutParams);
            GlideUitl.load(getContext(),urls.get(i),imageView);
            // Each listener captures its loop position i, which becomes the gallery's starting
            // index.
            imageView.setOnClickListener(new ImgClick(i,urls.get(i)));
            root.addView(imageView);
        }
    }


    /**
     * Takes a JSON array of URL strings; empty input hides the whole view and non-empty input
     * shows it again.
     */
    public void fillData(String json){
        if(TextUtils.isEmpty(json)){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        List<String> strings = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for(int i  = 0 ; i < array.length() ; i ++){
                // optString turns each element into a string without throwing, so each array slot
                // yields one thumbnail.
                strings.add(array.optString(i));
            }
        } catch (JSONException e) {
            // Malformed JSON leaves the list empty, so the strip is cleared while the view stays
            // visible.
            e.printStackTrace();
        }
        fillData(strings);
    }

    public void setImgCall(ImgCall imgCall) {
        this.imgCall = imgCall;
    }

    class ImgClick implements View.OnClickListener {
        int index;
        String url;
        public ImgClick(int index,String url) {
            this.index = index;
            this.url = url;
        }

        @Override
        public void onClick(View v) {
            // The dialog gets the shared urls list, so it shows whatever list the last fillData
            // stored.
            GalleryDialog galleryDialog = new GalleryDialog(getContext(),index,urls);
            galleryDialog.show();
        }
    }

    public interface ImgCall{
        void onImgClick(int position);
    }

    private int sp2px(float value){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,value, Resources.getSystem().getDisplayMetrics());
    }

    private int dp2px(float value){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,value, Resources.getSystem().getDisplayMetrics());
    }
}
