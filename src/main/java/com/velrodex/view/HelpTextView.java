/*
 * A compact text label with an icon left of the text that switches between a highlighted blue look
 * and a gray look, for two captions meaning "resolved" and "unresolved". It starts in the
 * highlighted resolved state.
 */
package com.velrodex.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.velrodex.R;
import com.velrodex.utils.ScreenUtil;

public class HelpTextView extends AppCompatTextView {
    public HelpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = ScreenUtil.dp2px(20);
        int paddingTB = ScreenUtil.dp2px(6);

        setTextSize(13);
        setPadding(padding, paddingTB, padding, paddingTB);
        setUseDrawable(true);
    }

    /**
     * true selects the light icon, blue background resource and blue text; false selects the plain
     * icon and gray colors. The text color is set after setStyle because setStyle does not touch
     * it.
     */
    public void setUseDrawable(boolean isre) {
        if (isre) {
            setStyle("已解决", R.mipmap.ic_use_light, R.drawable.blue_stroke_c8_bg);
            setTextColor(getResources().getColor(R.color.blue_color));
        } else {
            setStyle("已解决", R.mipmap.ic_use, R.drawable.gray_stroke_c8_bg);
            setTextColor(getResources().getColor(R.color.font_gray_color));
        }
    }

    public void setUselessDrawable(boolean select) {
        if (select) {
            setStyle("未解决", R.mipmap.ic_useless_light, R.drawable.blue_stroke_c8_bg);
            setTextColor(getResources().getColor(R.color.blue_color));
        } else {
            setStyle("未解决", R.mipmap.ic_useless, R.drawable.gray_stroke_c8_bg);
            setTextColor(getResources().getColor(R.color.font_gray_color));
        }
    }

    /**
     * Sets the left icon at its intrinsic size with 2dp spacing, then the text and the background.
     */
    public void setStyle(String text, int icon, int bg) {
        Drawable noSelectDrawable = getContext().getDrawable(icon);
        setCompoundDrawablePadding(ScreenUtil.dp2px(2));
        setCompoundDrawablesWithIntrinsicBounds(noSelectDrawable, null, null, null);
        setText(text);
        setBackgroundResource(bg);
    }
}
