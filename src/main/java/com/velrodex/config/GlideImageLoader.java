/*
 * Lets the image picker library show local images through Glide: both display methods turn the
 * given file path into a file Uri and load it into the target view with full disk caching.
 */
package com.velrodex.config;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.velrodex.R;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class GlideImageLoader implements ImageLoader {

    /**
     * The default image serves as placeholder while loading and as error image on failure. The
     * casts to the raw RequestBuilder type let the chained calls continue.
     */
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity)                             //配置上下文
                .load(Uri.fromFile(new File(path)))      //设置图片路径(文件名包含%符号 无法识别和显示)
                .error(R.drawable.ic_default_image))           //设置错误图片
                .placeholder(R.drawable.ic_default_image))     //设置占位图片
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * Unlike displayImage, no placeholder or error image is set for previews.
     */
    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        ((RequestBuilder) Glide.with(activity)                             //配置上下文
                .load(Uri.fromFile(new File(path)))      //设置图片路径(文件名包含%符号 无法识别和显示)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }


    /**
     * Left empty, so a request from the picker to clear memory leaves Glide's caches untouched.
     */
    @Override
    public void clearMemoryCache() {
    }
}
