/*
 * Public fields for sharing a picture: file path, bitmap, a friend flag and thumbnail size.
 */
package com.velrodex.bean;

import android.graphics.Bitmap;

public class SharePicture {

	public String path;
	public Bitmap bitmap;
	public boolean isFriend;
	public int thumbHeight;
	public int thumbWidth;
}
