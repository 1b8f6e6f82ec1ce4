/*
 * Holds referral totals as strings: jobs applied, referrals, signed contracts, bonus and settled
 * income. Only getBonusSum substitutes a default, returning "0" when TextUtils.isEmpty reports the
 * bonus empty; the other getters return what was set.
 */
package com.velrodex.bean;

import com.velrodex.utils.TextUtils;

public class RecommendStaticBean{
    private String jobApplySum;//		岗位总数
    private String jobRecommendSum;//		推荐总数
    private String signSum;//		签订数量
    private String bonusSum;//		奖金数量
    /**
     * Public with no accessor, so callers read and write it directly.
     */
    public String realityMoneySum;

    public void setJobRecommendSum(String jobRecommendSum) {
        this.jobRecommendSum = jobRecommendSum;
    }

    public String getJobRecommendSum() {
        return jobRecommendSum;
    }

    public void setBonusSum(String bonusSum) {
        this.bonusSum = bonusSum;
    }

    public String getBonusSum() {
        if (TextUtils.isEmpty(bonusSum))return "0";
        return bonusSum;
    }

    public void setJobApplySum(String jobApplySum) {
        this.jobApplySum = jobApplySum;
    }

    public String getJobApplySum() {
        return jobApplySum;
    }

    public void setSignSum(String signSum) {
        this.signSum = signSum;
    }

    public String getSignSum() {
        return signSum;
    }
}
