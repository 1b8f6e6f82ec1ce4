package com.velrodex.bean;

/**
 * Public-field factory record: id, status, icon and detail image URLs, short name, introduction,
 * scale, address and province.
 */
public class FactoryBean {
    public String id;
    public int status;
    public String iconUrl;
    public String detailsImgUrl;
    public String abbreviationName;
    public String introduction;
    public int scale;
    public String address;
    public String provinces;
}
