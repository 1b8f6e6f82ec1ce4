/*
 * Records which payout accounts a user has linked. The WeChat fields are private and reached
 * through accessors, while the Alipay fields are public.
 */
package com.velrodex.bean;

public class Wchart  {

    //姓名
    private String accountName;
    //第三方账户Id
    private String userAccountId;
    private boolean isBindingWX;

    /**
     * The Alipay fields have no accessors and are read and written directly. isBindingAli defaults
     * to false until it is assigned.
     */
    public boolean isBindingAli;
    public String aliAccountName;
    public String aliUserAccountId;

    public void setIsBindingWX(boolean isBindingWX) {
        this.isBindingWX = isBindingWX;
    }

    public boolean getIsBindingWX() {
        return isBindingWX;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getUserAccountId() {
        return userAccountId;
    }



}
