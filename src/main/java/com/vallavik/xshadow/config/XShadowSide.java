package com.vallavik.xshadow.config;

/**
 * Where the shadow is drawn
 */
public @interface XShadowSide {
    /**
     * Left shadow
     */
    int LEFT = 0x1;
    /**
     * Top shadow
     */
    int TOP = 0x10;
    /**
     * Right shadow
     */
    int RIGHT = 0x100;
    /**
     * Bottom shadow
     */
    int BOTTOM = 0x1000;
    /**
     * All shadow
     */
    int ALL = 0x1111;

}
