/*
 * Holds one invite image: imgId, imgUrl, a loaded Android Bitmap, a head URL, a name and an edit
 * flag.
 */
package com.velrodex.bean;

import android.graphics.Bitmap;

public class InviteImageBean {

    public int imgId;
    public String imgUrl;
    public Bitmap bitmap;
    public String headUrl;
    public String name;
    public boolean isEdit;
}
