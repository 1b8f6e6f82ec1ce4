/*
 * Holds the detail view of one leave (dimission) request. It has every list field of LeaveBean
 * except the selection flag, plus a processing time, an application URL, a remark and a rejection
 * reason. Everything is plain get/set storage with no derived values.
 */
package com.velrodex.bean;

public class LeaveInfoBean {

    private String jobDimissionId;
    private String jobApplyId;
    /**
     * Boxed Integer, so an absent status is null and must be checked before unboxing.
     */
    private Integer status;
    /**
     * Primitive long, so an unset leaving time reads as 0.
     */
    private long dimissionTime;
    private String userId;
    private String name;
    private String phone;
    private String groupAbbreviationName;
    private String factoryAbbreviationName;
    /**
     * A long here, unlike LeaveBean's String createTime, so copying between the two needs a
     * conversion.
     */
    private long createTime;
    /**
     * Kept as a String, unlike the two long time fields above.
     */
    private String disposeTime;
    private String applyUrl;
    private String remark;
    /**
     * Stored separately from remark. Both are plain text with no link between them in this class.
     */
    private String rejectReason;

    public void setJobDimissionId(String jobDimissionId) {
        this.jobDimissionId = jobDimissionId;
    }

    public String getJobDimissionId() {
        return jobDimissionId;
    }

    public void setJobApplyId(String jobApplyId) {
        this.jobApplyId = jobApplyId;
    }

    public String getJobApplyId() {
        return jobApplyId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getStatus() {
        return status;
    }

    public void setDimissionTime(long dimissionTime) {
        this.dimissionTime = dimissionTime;
    }

    public long getDimissionTime() {
        return dimissionTime;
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

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setGroupAbbreviationName(String groupAbbreviationName) {
        this.groupAbbreviationName = groupAbbreviationName;
    }

    public String getGroupAbbreviationName() {
        return groupAbbreviationName;
    }

    public void setFactoryAbbreviationName(String factoryAbbreviationName) {
        this.factoryAbbreviationName = factoryAbbreviationName;
    }

    public String getFactoryAbbreviationName() {
        return factoryAbbreviationName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setDisposeTime(String disposeTime) {
        this.disposeTime = disposeTime;
    }

    public String getDisposeTime() {
        return disposeTime;
    }

    public void setApplyUrl(String applyUrl) {
        this.applyUrl = applyUrl;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRejectReason() {
        return rejectReason;
    }
}
