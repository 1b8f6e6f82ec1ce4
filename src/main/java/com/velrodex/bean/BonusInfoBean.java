package com.velrodex.bean;

/**
 * Bonus record holding its id, amount and time, all as strings that the accessors store and return
 * unchanged.
 */
public class BonusInfoBean {

    /**
     * jobRecommendBonusId : 奖金id
     * realityMoney : 实际钱数
     * createTime : 时间戳
     */

    private String jobRecommendBonusId;
    /**
     * realityMoney is a String, so any arithmetic needs parsing first, and the caller must handle
     * a null or non-numeric value.
     */
    private String realityMoney;
    private String createTime;

    public void setJobRecommendBonusId(String jobRecommendBonusId) {
        this.jobRecommendBonusId = jobRecommendBonusId;
    }

    public String getJobRecommendBonusId() {
        return jobRecommendBonusId;
    }

    public void setRealityMoney(String realityMoney) {
        this.realityMoney = realityMoney;
    }

    public String getRealityMoney() {
        return realityMoney;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }
}
