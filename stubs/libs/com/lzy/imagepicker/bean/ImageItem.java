// Stand-in for ImagePicker's com.lzy.imagepicker.bean.ImageItem: a picked image file.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * There is no equals override, so two items with the same path are unequal, unlike the library,
 * which compares path and add time.
 */
public class ImageItem implements Serializable {
    public String path;
}
