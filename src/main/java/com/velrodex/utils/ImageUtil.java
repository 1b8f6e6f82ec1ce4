/*
 * Bitmap transforms that each return what Bitmap.createBitmap builds from the input, plus a
 * gallery insert through MediaStore.
 */
package com.velrodex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;

public class ImageUtil {

    public static Bitmap scaleBitmap(Bitmap bitmap, float scaleX, float scaleY) {
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        // Filtering smooths the scaled pixels; scale 0.5 on a 200 by 100 bitmap gives 100 by 50.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Cuts a 5:4 picture (the mini-program card shape) out of the bitmap, starting left pixels
     * in and top pixels down, as wide as the bitmap minus left on both sides.
     */
    public static Bitmap cutBitmap(Bitmap bitmap, int left, int top) {
        // Offsets are clamped into the bitmap and both sizes kept at least 1 so createBitmap stays
        // in bounds. For example, 1000 by 800 with left 100 and top 50 gives x 100, y 50, width
        // 800 and height min(640, 750) = 640.
        int x = Math.min(Math.max(left, 0), bitmap.getWidth() - 1);
        int y = Math.min(Math.max(top, 0), bitmap.getHeight() - 1);
        int width = Math.max(bitmap.getWidth() - 2 * x, 1);
        int height = Math.max(Math.min(width * 4 / 5, bitmap.getHeight() - y), 1);
        return Bitmap.createBitmap(bitmap, x, y, width, height);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Angles that are not multiples of 90 give a larger bitmap that holds the rotated corners.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Adds the picture to the system gallery under the given title.
     */
    public static void saveBmp2Gallery(Context context, Bitmap bitmap, String name) {
        MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, null);
    }
}
