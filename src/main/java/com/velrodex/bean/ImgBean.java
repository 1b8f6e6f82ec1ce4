/*
 * Holds an image URL with its width w and height h.
 */
package com.velrodex.bean;

public class ImgBean {
    public String url;
    public int w,h;
}
