/*
 * Paints one rounded rectangle in the background colour, and its paint carries a blur shadow layer
 * with zero offset, so the shadow spreads evenly around the shape. onBoundsChange shrinks the
 * drawable's bounds into drawRect, leaving room for the shadow only on the sides flagged in the
 * property. draw() then fills that rectangle with the current corner radius.
 */
package com.vallavik.xshadow.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.vallavik.xshadow.config.XShadowProperty;
import com.vallavik.xshadow.config.XShadowSide;

/**
 * Rounded background in the property's colour, inset by the shadow width on each shadowed side,
 * with a blurred shadow layer around it. Needs a software layer (XShadow sets one).
 */
public class XShadowDrawable extends Drawable {

    private final XShadowProperty property;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF drawRect = new RectF();

    public XShadowDrawable(XShadowProperty property) {
        this.property = property;
        // Colour and shadow are fixed here; only side, width and corner radius are read from the
        // property again later.
        paint.setColor(property.getBackgroudColor());
        paint.setShadowLayer(property.getShadowRadius(), 0, 0, property.getShadowColor());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int side = property.getShadowSide();
        float width = property.getShadowWidth();
        // Each flagged side moves in by width. For example, bounds (0,0,100,50) with width 8 and
        // LEFT|BOTTOM set gives drawRect (8,0,100,42), and unflagged sides stay flush with the
        // bounds.
        drawRect.set(bounds.left + ((side & XShadowSide.LEFT) == XShadowSide.LEFT ? width : 0),
                bounds.top + ((side & XShadowSide.TOP) == XShadowSide.TOP ? width : 0),
                bounds.right - ((side & XShadowSide.RIGHT) == XShadowSide.RIGHT ? width : 0),
                bounds.bottom - ((side & XShadowSide.BOTTOM) == XShadowSide.BOTTOM ? width : 0));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(drawRect, property.getCornerRadius(), property.getCornerRadius(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the blurred shadow and the rounded corners leave pixels
        // partly or fully transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
