/*
 * Loads images into views or custom targets through Glide, wrapping a few common option sets. The
 * two overloads taking a String URL and an ImageView first drop the request when the context is
 * null or is an Activity that is already destroyed. They then apply a placeholder and error image
 * before calling Glide. The loadSize variants add a fixed pixel size, and load1 relays a
 * successful drawable to a caller-supplied SimpleTarget.
 */
package com.velrodex.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velrodex.R;

public class GlideUitl {

  public static void load(Context context, String url, int errorRes, ImageView imageView) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      if (((Activity) context).isDestroyed()) {
        return;
      }
    }
    RequestOptions options = new RequestOptions();
    // The same resource serves as the placeholder while loading and as the error image if the load
    // fails.
    options.placeholder(errorRes);
    // 设置错误图片
    options.error(errorRes);
    Glide.with(context).load(url).apply(options).into(imageView);
  }

  public static void load(Context context, int url, ImageView imageView) {
    if (context == null) {
      return;
    }
    Glide.with(context).load(url).into(imageView);
  }

  public static void load(Context context, String url, ImageView imageView) {
    if (context == null) {
      return;
    }
    if (context instanceof Activity) {
      if (((Activity) context).isDestroyed()) {
        return;
      }
    }
    RequestOptions options = new RequestOptions();
    // Without an errorRes argument, the default header image is used for both placeholder and
    // error.
    options.placeholder(R.mipmap.ic_default_header_squre);
    // 设置错误图片
    options.error(R.mipmap.ic_default_header_squre);
    Glide.with(context).load(url).apply(options).into(imageView);
  }

  public static void loadSize(Context context, String url, int errorRes, ImageView imageView,
      int Width, int Not) {
    RequestOptions options = new RequestOptions();
    options.placeholder(errorRes);
    // 设置错误图片
    options.error(errorRes);
    // Width and Not go to override as the requested width and height, so Glide decodes to that
    // size.
    options.override(Width, Not);
    Glide.with(context).load(url).apply(options).into(imageView);
  }

  public static void loadSize(Context context, String url, int errorRes, SimpleTarget imageView,
      int Width, int Not) {
    RequestOptions options = new RequestOptions();
    options.placeholder(errorRes);
    // 设置错误图片
    options.error(errorRes);
    options.override(Width, Not);
    Glide.with(context).load(url).apply(options).into(imageView);
  }

  public static void load(Context context, String url, SimpleTarget imageView) {
    if (context == null) {
      return;
    }
    Glide.with(context)
        .load(url)
        .into(imageView);
  }

  /**
   * The loaded drawable goes through an anonymous target and is passed on to the imageView target.
   */
  public static void load1(Context context, String url, SimpleTarget imageView) {
    Glide.with(context)
        .load(url)
        .into(new SimpleTarget<Drawable>() {
          @Override
          public void onLoadFailed(Drawable errorDrawable) {
            // Failures end here: the caller's target receives only onResourceReady, never
            // onLoadFailed.
            super.onLoadFailed(errorDrawable);
          }

          @Override
          public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
            imageView.onResourceReady(resource, transition);
          }
        });
  }
}
