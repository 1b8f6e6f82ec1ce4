package com.velrodex.bean;

/**
 * Contract reference with an id, a nullable Integer status and a PDF URL.
 */
public class ContractBean {
    public String contractInfoId;
    public Integer status;
    public String viewpdfUrl;
}
