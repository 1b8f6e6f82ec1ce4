package com.velrodex.bean;

import android.content.Intent;

/**
 * Card entry data: title and subtitle, an action, an Intent, an image id, its index and a finished
 * flag.
 */
public class Card {
    public String title;
    public String subTitle;
    public String action;
    public Intent intent;
    public int imageId;
    public int index;
    public boolean isFinish;
}
