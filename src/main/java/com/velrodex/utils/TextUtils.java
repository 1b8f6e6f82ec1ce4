/*
 * Static, stateless helpers that tolerate null input. They cover emptiness checks for strings and
 * TextViews, number parsing that falls back to 0, and swapping one compound drawable of a TextView
 * while keeping the other three. They also read a view's tag, copy to the clipboard, and decide
 * whether an OkHttp MediaType holds text.
 */
package com.velrodex.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import okhttp3.MediaType;

/**
 * String helpers used across the app in place of android.text.TextUtils.
 */
public class TextUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * True when the view shows no text (an EditText counts as a TextView).
     */
    public static boolean isEmpty(TextView textView) {
        // A null view counts as empty.
        return textView == null || isEmpty(textView.getText());
    }

    /**
     * Unparsable or empty text gives 0.
     */
    public static int stringToInt(String str) {
        try {
            // trim() lets surrounding spaces through, so " 42 " gives 42. A null str throws inside
            // the try and gives 0, and so does "4.2".
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double stringToDouble(String str) {
        try {
            // Null, blank or unparsable text gives 0.0, so a real zero and bad input cannot be
            // told apart.
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static float stringToFloat(String str) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Puts the drawable on the left of the text; -1 removes it. The other sides stay as they are.
     */
    public static void setDrawbleLeft(TextView textView, int resId) {
        // getCompoundDrawables returns left, top, right and bottom in that order, so indexes 1 to
        // 3 carry the current top, right and bottom drawables over.
        Drawable[] drawables = textView.getCompoundDrawables();
        Drawable left = null;
        if (resId != -1) {
            left = textView.getResources().getDrawable(resId);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to the intrinsic size here.
            left.setBounds(0, 0, left.getIntrinsicWidth(), left.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(left, drawables[1], drawables[2], drawables[3]);
    }

    public static void setDrawbleRight(TextView textView, int resId) {
        Drawable[] drawables = textView.getCompoundDrawables();
        Drawable right = null;
        if (resId != -1) {
            right = textView.getResources().getDrawable(resId);
            right.setBounds(0, 0, right.getIntrinsicWidth(), right.getIntrinsicHeight());
        }
        // Index 2 is the right slot; left, top and bottom are passed back unchanged.
        textView.setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    /**
     * The view's tag as text; no tag gives "".
     */
    public static String getTagValue(TextView textView) {
        Object tag = textView.getTag();
        return tag == null ? "" : tag.toString();
    }

    public static String handlerNull(String str) {
        return str == null ? "" : str;
    }

    public static void copy(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The first argument of newPlainText is the clip's label; the copied content is text. The
        // new clip replaces the previous primary clip.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * text/* and the JSON, XML and HTML types count as text.
     */
    public static boolean isText(MediaType mediaType) {
        if ("text".equals(mediaType.type())) return true;
        String subtype = mediaType.subtype();
        return subtype != null && (subtype.contains("json") || subtype.contains("xml") || subtype.contains("html")
                || subtype.contains("plain"));
    }
}
