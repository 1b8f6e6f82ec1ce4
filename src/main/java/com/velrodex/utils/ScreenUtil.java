/*
 * Converters round to the nearest pixel, while the screen sizes read the metrics of the Context
 * passed in.
 */
package com.velrodex.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.velrodex.base.MyApplication;

/**
 * Unit and screen-size helpers. dp2px/sp2px take no Context: they use the application's display
 * metrics (the system ones before the application is created).
 */
public class ScreenUtil {

    private static DisplayMetrics metrics() {
        Context context = MyApplication.getContext();
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: at density 2.75, 10 dp is 27.5
        // and becomes 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int sp2px(int sp) {
        // scaledDensity also reflects the user's font size setting, so sp sizes grow with larger
        // system text.
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
