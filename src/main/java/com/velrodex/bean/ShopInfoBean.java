/*
 * Holds a store's detail record: owner and manager contacts, status and type codes, counters for
 * guided staff, likes and dispatches, creation time, address parts and image fields. Accessors
 * pass fields straight through except getFullAddress, which builds one address line. Counters and
 * creation time are stored as strings, so nothing here parses or compares them. It is Serializable
 * with no serialVersionUID declared, so its serialized form depends on the field set.
 */
package com.velrodex.bean;

import com.velrodex.utils.TextUtils;

import java.io.Serializable;

public class ShopInfoBean implements Serializable {

    private String userId;//	用户Id	string
    /**
     * Store manager user id, separate from userId; the two are set and read independently.
     */
    private String storeUserId;//	门店管理员用户	string
    private String storeId;//	所属门店	string
    private String name;//	门店名称	string
    private int status;//	门店状态	int	0删除1正常-1冻结
    private int storeType;//	店铺类型	0长期 1临时
    /**
     * Held as a String, so any time value arrives and leaves as text.
     */
    private String createTime;//	创建时间	long
    /**
     * This count and the two below are strings, passed through exactly as received.
     */
    private String userSum;//	引导员工人数	int
    private String praiseSum;//	点赞次数	int
    private String dispatchSum;//	派单次数	int
    private String headImgUrl;
    private String managerName;//	店长名称	string
    private String managerPhone;//	店长手机号码	string
    private String provinces;//	省市区	string
    private String address;//	详细地址	string
    /**
     * Unlike ShopBean, this class returns the raw details image text through getDetailsImgUrl
     * without parsing it.
     */
    private String detailsImgUrl;//	详情地址
    private String storeAbbreviationName;//	门店简称	string
    private String phone;//	手机号码	string


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreUserId() {
        return storeUserId;
    }

    public void setStoreUserId(String storeUserId) {
        this.storeUserId = storeUserId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    public int getStoreType() {
        return storeType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUserSum() {
        return userSum;
    }

    public void setUserSum(String userSum) {
        this.userSum = userSum;
    }

    public String getPraiseSum() {
        return praiseSum;
    }

    public void setPraiseSum(String praiseSum) {
        this.praiseSum = praiseSum;
    }

    public String getDispatchSum() {
        return dispatchSum;
    }

    public void setDispatchSum(String dispatchSum) {
        this.dispatchSum = dispatchSum;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    public String getManagerPhone() {
        return managerPhone;
    }

    public void setManagerPhone(String managerPhone) {
        this.managerPhone = managerPhone;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setDetailsImgUrl(String detailsImgUrl) {
        this.detailsImgUrl = detailsImgUrl;
    }

    public String getDetailsImgUrl() {
        return detailsImgUrl;
    }

    public void setStoreAbbreviationName(String storeAbbreviationName) {
        this.storeAbbreviationName = storeAbbreviationName;
    }

    public String getStoreAbbreviationName() {
        return storeAbbreviationName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Same joining as ShopBean.getFullAddress: spaces are removed from the region only, then the
     * street address is appended, so "Zhejiang Hangzhou" plus "West Lake Road 8" gives
     * "ZhejiangHangzhouWest Lake Road 8". A region that TextUtils.isEmpty reports empty leaves the
     * address alone.
     */
    public String getFullAddress(){
        if (!TextUtils.isEmpty(provinces)) {
            return provinces.replace(" ", "") + address;
        }
        return address;
    }
}
