/*
 * Holds one banner's id, its image list string and its jump link, with getters only and no
 * setters.
 */
package com.velrodex.bean;

/**
 * A home banner (advertising/list); imgUrl is a JSON array of {url}, skipUrl an http link or empty.
 */
public class AdvertBean {

    private String sysAdvertisingDataId;
    private String imgUrl;
    private String skipUrl;

    public String getSysAdvertisingDataId() {
        return sysAdvertisingDataId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSkipUrl() {
        return skipUrl;
    }
}
