package com.velrodex.bean;

/**
 * Holds only a province name in a public field that is set directly.
 */
public class City {
    /**
     * provincesName : 贵州省
     */

    public String provincesName;

}
