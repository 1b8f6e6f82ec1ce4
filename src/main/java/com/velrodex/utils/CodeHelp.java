/*
 * saveViewBitmap is the single drawing path: convertViewToBitmap simply calls it. saveViewPic
 * chains it with sharePic and then ImageUtil's gallery insert. Every bitmap built here is
 * ARGB_8888 and at least 1 by 1 pixel.
 */
package com.velrodex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Turns views and drawables into bitmaps and writes them as JPEG files.
 */
public class CodeHelp {

    /**
     * Draws the view as it is laid out; a view that has no size yet is measured and laid out at
     * its wrap-content size first.
     */
    public static Bitmap saveViewBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            // UNSPECIFIED lets the view take its natural size, and layout then gives it bounds so
            // getWidth and getHeight stop being zero.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Bitmap.createBitmap throws on a zero width or height, so a view that still has no size
        // yields a 1 by 1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap convertViewToBitmap(View view) {
        return saveViewBitmap(view);
    }

    public static Bitmap drawableToBitamp(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // No drawing is needed here: the drawable's bitmap is returned directly.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as a plain color, report -1 and are drawn into
        // a 1 by 1 bitmap.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap to path as JPEG and returns path; "" when it cannot be written.
     */
    public static String sharePic(Bitmap bitmap, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 keeps the most detail, but JPEG has no alpha channel, so transparent
            // pixels lose their transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return path;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Saves the view's picture to path and to the gallery; returns path, or "" on failure.
     */
    public static String saveViewPic(View view, String path, Context context) {
        Bitmap bitmap = saveViewBitmap(view);
        String result = sharePic(bitmap, path);
        if (!TextUtils.isEmpty(result)) {
            // The gallery copy is tied to sharePic's result, which is "" when the write failed. It
            // takes the file name as its title, e.g. "card.jpg" for ".../card.jpg".
            ImageUtil.saveBmp2Gallery(context, bitmap, new File(path).getName());
        }
        return result;
    }
}
