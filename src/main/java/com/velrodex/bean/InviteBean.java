/*
 * Holds invitation counts and the total invite score as plain ints with accessors. Nothing here
 * derives one count from another.
 */
package com.velrodex.bean;

/**
 * 邀请
 */

public class InviteBean {

    /**
     * Stored independently of directInviteSum. This class keeps no combined total of the two
     * counts.
     */
    private int     secondhandInviteSum;


    /**
     * 已认证的邀请数量
     */
    private int     identificationSum;
    /**
     * 直接邀请数量
     */
    private int     directInviteSum;

    /**
     * 邀请总的积分
     */
    private int inviteScoreSum;

    public int getInviteScoreSum() {
        return inviteScoreSum;
    }

    public void setInviteScoreSum(int inviteScoreSum) {
        this.inviteScoreSum = inviteScoreSum;
    }

    public void setSecondhandInviteSum( int secondhandInviteSum) {
        this.secondhandInviteSum = secondhandInviteSum;
    }
    public int getSecondhandInviteSum() {
        return this.secondhandInviteSum;
    }

    public void setIdentificationSum(int identificationSum) {
        this.identificationSum = identificationSum;
    }
    public int getIdentificationSum() {
        return this.identificationSum;
    }

    public void setDirectInviteSum(int directInviteSum) {
        this.directInviteSum = directInviteSum;
    }
    public int getDirectInviteSum() {
        return this.directInviteSum;
    }

}
