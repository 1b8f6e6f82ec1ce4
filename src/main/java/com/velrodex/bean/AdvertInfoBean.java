/*
 * Title and HTML body of one banner's detail page, read through getters only.
 */
package com.velrodex.bean;

/**
 * A banner's detail page (advertising/info); content is HTML.
 */
public class AdvertInfoBean {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
