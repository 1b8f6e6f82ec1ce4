/*
 * Holds one promotional item: an image, a jump type with its parameter, an int status and an
 * extension id. It has only plain get/set access.
 */
package com.velrodex.bean;

public class OperationBean {

    private String homePageImg;
    /**
     * Primitive, so when unset it reads 0. Callers interpret it together with jumpParam, which is
     * a free String.
     */
    private int jumpType;
    private String jumpParam;
    /**
     * Primitive, so an unset status cannot be told apart from an explicit 0.
     */
    private int status;
    private String sysExtensionId;

    public void setSysExtensionId(String sysExtensionId) {
        this.sysExtensionId = sysExtensionId;
    }

    public String getSysExtensionId() {
        return sysExtensionId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public void setHomePageImg(String homePageImg) {
        this.homePageImg = homePageImg;
    }

    public String getHomePageImg() {
        return homePageImg;
    }

}
