/*
 * Plain mutable holder for the values XShadowDrawable reads. Colours are packed int colours, and
 * the radii and width are floats in the same units as the drawable's bounds. XShadowDrawable
 * copies the two colours and the shadow radius into its paint once, in its constructor, so setting
 * them afterwards changes nothing already built. The side mask and width are read on every bounds
 * change, and the corner radius on every draw.
 */
package com.vallavik.xshadow.config;

/**
 * What XShadowDrawable paints: shadow colour, blur radius and width, the sides that get a shadow
 * (XShadowSide flags), and the rounded background.
 */
public class XShadowProperty {
    private int shadowColor;
    private int backgroudColor;
    private float shadowRadius;
    private float cornerRadius;
    private float shadowWidth;
    /**
     * Bit mask that starts with every side set, so by default all four edges are inset by
     * shadowWidth. The drawable tests each XShadowSide flag separately.
     */
    private int shadowSide = XShadowSide.ALL;

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public int getBackgroudColor() {
        return backgroudColor;
    }

    public void setBackgroudColor(int backgroudColor) {
        this.backgroudColor = backgroudColor;
    }

    public float getShadowRadius() {
        return shadowRadius;
    }

    public void setShadowRadius(float shadowRadius) {
        this.shadowRadius = shadowRadius;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public float getShadowWidth() {
        return shadowWidth;
    }

    public void setShadowWidth(float shadowWidth) {
        this.shadowWidth = shadowWidth;
    }

    public int getShadowSide() {
        return shadowSide;
    }

    public void setShadowSide(int shadowSide) {
        this.shadowSide = shadowSide;
    }
}
