/*
 * Holds an advance-eligibility answer: a flag, a message, an account id and an account name.
 */
package com.velrodex.bean;

public class PayBean2 {
    /**
     * Primitive, so it reads false until set. The getter uses a get prefix rather than is.
     */
    private boolean canAdvance;
    private String message;
    private String userAccountId;
    private String accountName;

    public void setCanAdvance(boolean canAdvance) {
        this.canAdvance = canAdvance;
    }

    public boolean getCanAdvance() {
        return canAdvance;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setUserAccountId(String userAccountId) {
        this.userAccountId = userAccountId;
    }

    public String getUserAccountId() {
        return userAccountId;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountName() {
        return accountName;
    }
}
