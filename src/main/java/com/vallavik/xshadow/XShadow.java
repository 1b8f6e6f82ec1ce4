/*
 * A FrameLayout that reads shadow and background styling from its XML attributes into an
 * XShadowProperty and installs an XShadowDrawable built from that property as its own background.
 * The one- and two-argument constructors both end in the three-argument one, with null attributes
 * and -1 as defStyleAttr. Any attribute left unset falls back to a library resource or a constant.
 * setProperty can be called again later to replace the styling.
 */
package com.vallavik.xshadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.vallavik.xshadow.config.XShadowProperty;
import com.vallavik.xshadow.config.XShadowSide;
import com.vallavik.xshadow.view.XShadowDrawable;

public class XShadow extends FrameLayout {

    public XShadow(Context context) {
        this(context, null);
    }

    public XShadow(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public XShadow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        XShadowProperty property = new XShadowProperty();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XShadow, 0, 0);
        // If no TypedArray is returned, the constructor ends here and no shadow background is
        // installed.
        if (null == a) {
            return;
        }
        try {
            property.setShadowColor(
                a.getColor(
                    R.styleable.XShadow_shadow_color,
                    getResources()
                    .getColor(R.color.shadow_color)
                )
            );
            property.setBackgroudColor(
                a.getColor(
                    R.styleable.XShadow_background_color,
                    Color.WHITE
                )
            );
            property.setShadowRadius(
                a.getDimension(
                    R.styleable.XShadow_shadow_radius,
                    getResources()
                    .getDimension(R.dimen.shadow_radius)
                )
            );
            property.setCornerRadius(
                a.getDimension(
                    R.styleable.XShadow_corner_radius,
                    getResources()
                    .getDimension(R.dimen.corner_radius)
                )
            );
            property.setShadowWidth(
                a.getDimension(
                    R.styleable.XShadow_shadow_width,
                    getResources()
                    .getDimension(R.dimen.shadow_width)
                )
            );
            // The value is a bit mask of XShadowSide flags, so left plus bottom is 0x1 | 0x1000 =
            // 0x1001; ALL (0x1111) sets all four bits.
            property.setShadowSide(
                a.getInteger(
                    R.styleable.XShadow_shadow_side,
                    XShadowSide.ALL
                )
            );

        } finally {
            // Recycling in finally hands the TypedArray back even when a read throws.
            a.recycle();
        }
        setProperty(property);
    }

    /**
     * Each call builds a new drawable that replaces the current background, then switches the view
     * to a software layer.
     */
    public void setProperty(XShadowProperty property) {
        setBackground(new XShadowDrawable(property));
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
}
