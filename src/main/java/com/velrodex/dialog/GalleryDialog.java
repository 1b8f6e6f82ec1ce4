/*
 * Shows images full screen in a dialog that closes on a tap. All three constructors inflate the
 * same dialog_gallery layout. One decodes a local file into img_pic, one loads a URL into it as a
 * zoomable PhotoView, and one pages through a list of URLs in a Banner, starting at a given index.
 * show applies the full-screen window layout each time the dialog appears.
 */
package com.velrodex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.velrodex.R;
import com.velrodex.adapter.ImgBannerAdapter;
import com.velrodex.utils.GlideUitl;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class GalleryDialog extends Dialog {
    private ImageView imageView;

    public GalleryDialog(@NonNull Context context, File file) {
        super(context, R.style.loading_dialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gallery, null);
        imageView = (ImageView) view.findViewById(R.id.img_pic);
        // Drawable.createFromPath returns null for a file it cannot decode, which simply leaves
        // the image empty.
        imageView.setImageDrawable(Drawable.createFromPath(file.getAbsolutePath()));
        imageView.setOnClickListener(clickListener);


        setContentView(view);

    }

    public GalleryDialog(@NonNull Context context, String url) {
        super(context, R.style.loading_dialog);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gallery, null);
        PhotoView photoView = (PhotoView) view.findViewById(R.id.img_pic);
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                dismiss();
            }
        });
        Banner banner = view.findViewById(R.id.banner22);
        GlideUitl.load(context,url,photoView);
        photoView.setOnClickListener(clickListener);

        setContentView(view);

    }

    public GalleryDialog(@NonNull Context context, int pos, List<String> images) {
        super(context, R.style.loading_dialog);
        // Only the list constructor sets this explicitly, so tapping outside the content cancels
        // the paged gallery.
        setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_gallery, null);

        Banner flBanner = (Banner) view.findViewById(R.id.banner22);
        ImgBannerAdapter adapter = new ImgBannerAdapter(images, context);
        // Taps on any page's photo dismiss the dialog through ImageClick.
        adapter.setPhotoTapListener(new ImageClick());
        flBanner.setAdapter(adapter);
        // Auto-advance is turned off, so pages change only by swiping.
        flBanner.isAutoLoop(false);
        flBanner.setIndicatorGravity(1);
        RectangleIndicator indicator = new RectangleIndicator(context);
        flBanner.setIndicator(indicator, true);
        // The jump is posted with a 10 ms delay instead of being made at once. The banner page
        // index is pos + 1 while the indicator takes pos itself, so for pos 0 the banner moves to
        // page 1 and the indicator marks its first dot.
        flBanner.postDelayed(new Runnable() {
            @Override
            public void run() {
                flBanner.setCurrentItem(pos + 1, false);
                indicator.getIndicatorConfig().setCurrentPosition(pos);
            }
        }, 10);

        view.setOnClickListener(clickListener);
        view.findViewById(R.id.view_empty).setOnClickListener(clickListener);
        setContentView(view);
    }


    @Override
    public void show() {
        super.show();
        // The attributes are set after super.show(), so every showing gets bottom gravity,
        // MATCH_PARENT size and zero decor padding.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    /**
     * As a field initializer, this runs before any constructor body, so the constructors never
     * attach a null listener.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            dismiss();
        }
    };



    class ImageClick implements PhotoViewAttacher.OnPhotoTapListener {

        @Override
        public void onPhotoTap(View view, float v, float v1) {
            dismiss();
        }
    }
}
