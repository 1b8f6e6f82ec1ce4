/*
 * Holds one store's summary: names, icon, address, phone, distance, staff and referral counts, and
 * store type. Nearly every accessor passes a field through. getShopUrl picks the first image out
 * of a JSON array string, and getFullAddress joins region and street address. It is Serializable
 * with no serialVersionUID declared, so field changes alter its serialized form.
 */
package com.velrodex.bean;

import com.velrodex.utils.TextUtils;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;

public class ShopBean implements Serializable {

    private String userId;
    private String storeId;
    private String name;
    private String storeAbbreviationName;
    private String iconUrl;
    private String address;//	详细地址	string
    private String phone;//	手机号码	string
    private int userSum;//	店内员工人数	int
    /**
     * Distance stays text as received; nothing here computes or converts it.
     */
    private String distanceLength;//	距离	string
    private int storeUserSum;//	引导店内员工数	int
    private String detailsImgUrl;//	详情地址
    private int storeSum;//	引荐人数	int
    private String provinces;//	省市区	string
    private int storeType;//	0长期1临时	int

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDistanceLength() {
        return distanceLength;
    }

    public void setDistanceLength(String distanceLength) {
        this.distanceLength = distanceLength;
    }

    public int getStoreType() {
        return storeType;
    }

    public void setStoreType(int storeType) {
        this.storeType = storeType;
    }

    /**
     * Returns "" when TextUtils.isEmpty reports the text empty, or when it is not valid JSON array
     * text; in that case the JSONException is caught and its trace printed. Otherwise it returns
     * the first element as a string, so ["a.jpg","b.jpg"] gives "a.jpg".
     */
    public String getShopUrl() {
        try {

            if (TextUtils.isEmpty(detailsImgUrl))return "";
            // detailsImgUrl holds a JSON array of image URLs; the first one is used
            return new JSONArray(detailsImgUrl).opt(0).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Removes every space from the region before putting it in front of the address, which keeps
     * its own spaces: "Guangdong Shenzhen" and "Nanshan Road 1" give "GuangdongShenzhenNanshan
     * Road 1". With no region, the address alone comes back.
     */
    public String getFullAddress(){
        if (!TextUtils.isEmpty(provinces)) {
            return provinces.replace(" ", "") + address;
        }
        return address;
    }
    public void setStoreSum(int storeSum) {
        this.storeSum = storeSum;
    }

    public int getStoreSum() {
        return storeSum;
    }

    public void setStoreUserSum(int storeUserSum) {
        this.storeUserSum = storeUserSum;
    }

    public int getStoreUserSum() {
        return storeUserSum;
    }

    public void setUserSum(int userSum) {
        this.userSum = userSum;
    }

    public int getUserSum() {
        return userSum;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setStoreAbbreviationName(String storeAbbreviationName) {
        this.storeAbbreviationName = storeAbbreviationName;
    }

    public String getStoreAbbreviationName() {
        return storeAbbreviationName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

}
