/*
 * Holds a read-only, Serializable snapshot of the newest released app version: its version text,
 * release notes, an int update flag and the download address.
 */
package com.velrodex.bean;

import java.io.Serializable;

/**
 * Latest app version (version/comparison): version "x.y.z", isUpdate 1 = forced, url = the APK download address.
 */
public class VersionBean implements Serializable {

    private String version;
    private String note;
    private int isUpdate;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getNote() {
        return note;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getUrl() {
        return url;
    }
}
