/*
 * Holds one row of a label-completing form: left and right text, a hint, an input type and length,
 * and several flags. itemType is picked from the three static codes and defaults to LABEL_TYPE,
 * which is 2.
 */
package com.velrodex.bean;

/**
 * 完善标签的数据
 */

public class FullLabelBean {

    public static int LABEL_TYPE=2;
    public static int HEADER_PHOTO_TYPE=1;
    public static int BUTTON_SWITCH=3;
    public String leftLable;
    public String rightLable;
    public int inputType=1;
    public int itemType=LABEL_TYPE;
    public int inputLength;
    public boolean isClick;
    public boolean hasSpaceView;
    public String leftLableAdd;

    public String rightHint;
    public boolean isEdit;
}
