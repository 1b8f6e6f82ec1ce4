/*
 * Holds one leave (dimission) request as a list row: its ids, status, the leaving time, the user's
 * name and phone, group and factory names, a creation time and a selection flag. Its fields are a
 * subset of LeaveInfoBean's, but the creation time is typed differently.
 */
package com.velrodex.bean;

public class LeaveBean {

    private String jobDimissionId;
    private String jobApplyId;
    /**
     * Boxed, so a missing status stays null rather than becoming 0.
     */
    private Integer status;
    /**
     * A primitive long, so an unset time reads as 0.
     */
    private long dimissionTime;
    private String userId;
    private String name;
    private String phone;
    private String groupAbbreviationName;
    private String factoryAbbreviationName;
    /**
     * Stored as a String here, while LeaveInfoBean stores createTime as a long, so the two are not
     * interchangeable without conversion.
     */
    private String createTime;
    /**
     * Public and never set by the class, so it starts false and is toggled directly by callers.
     */
    public boolean isSelect;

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

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }
}
