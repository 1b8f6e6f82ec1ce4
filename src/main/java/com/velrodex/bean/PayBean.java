/*
 * Carries the string fields of a payment request: app and partner ids, a prepay id, nonce,
 * timestamp, package value, sign and trade type. Each field is plain get/set with no checks.
 */
package com.velrodex.bean;

public class PayBean {
    private String appId;
    private String nonceStr;
    /**
     * Named packageValue because package is a reserved word in Java and cannot be used as a field
     * name.
     */
    private String packageValue;
    private String partnerId;
    private String prepayId;
    /**
     * Only stores the value it is given; nothing here computes or verifies it.
     */
    private String sign;
    private String tradeType;

    /**
     * The accessors come before the field they use, which Java allows for instance fields used
     * inside methods.
     */
    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * A String rather than a number, so it is stored and returned exactly as the caller formatted
     * it.
     */
    private String timeStamp;

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getTradeType() {
        return tradeType;
    }
}
