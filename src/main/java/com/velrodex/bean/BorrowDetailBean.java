package com.velrodex.bean;

/**
 * Mutable detail record for one advance application. It covers the applicant, job, status and
 * amount, and the handling times and handlers at the station and group steps. It also holds the
 * payout time, application URL, rejection reason, and factory and group ids with their short
 * names. Most fields are private behind plain accessor pairs, but the last three are public with
 * no accessors and are read and written directly. No method checks or converts anything, so unset
 * references are null and unset numbers are 0.
 */
public class BorrowDetailBean {


    /**
     * advanceId : 借款预支MAP_ID
     * userId : userId
     * name : 姓名
     * phone : 电话号码
     * jobId : 职位ID
     * advanceStatus : 状态
     * totalMoney : 总钱数
     * applyTime : applyTime
     * stationDisposeTime : stationDisposeTime
     * stationGroupUserId : stationGroupUserId
     * stationedName : stationedName
     * stationedPhone : stationedPhone
     * groupDisposeTime : groupDisposeTime
     * groupUserId : groupUserId
     * remitTime : remitTime
     * applyUrl : applyUrl
     * rejectReason : rejectReason
     */

    private String advanceId;
    /**
     * Ids and the phone are strings, so a phone number's leading zeros are kept as given.
     */
    private String userId;
    private String name;
    private String phone;
    private String jobId;
    /**
     * advanceStatus reads 0 until set; this class does not define which codes it takes.
     */
    private int advanceStatus;
    /**
     * A double total holds fractional amounts such as 1500.5, which the int total in BorrowApplay
     * cannot.
     */
    private double totalMoney;
    /**
     * applyTime is numeric, while the other time fields are strings returned exactly as stored.
     */
    private long applyTime;
    private String stationDisposeTime;
    private String stationGroupUserId;
    private String stationedName;
    private String stationedPhone;
    private String groupDisposeTime;
    private String groupUserId;
    private String remitTime;
    private String applyUrl;
    private String rejectReason;
    /**
     * factoryId through groupAbbreviationName are absent from the field list above but have
     * accessor pairs like the rest.
     */
    private String factoryId;
    private String factoryAbbreviationName;
    private String groupId;
    private String groupAbbreviationName;
    /**
     * These three public fields have no getter or setter, so code must use them directly, and
     * anything that fills objects only through accessors leaves them null.
     */
    public String identityCode;
    public String entryTime;
    /**
     * The name is kept as alipaynickName with a lowercase n, so name-based mapping needs that
     * exact key.
     */
    public String alipaynickName;

    public void setAdvanceId(String advanceId) {
        this.advanceId = advanceId;
    }

    public String getAdvanceId() {
        return advanceId;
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

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setAdvanceStatus(int advanceStatus) {
        this.advanceStatus = advanceStatus;
    }

    public int getAdvanceStatus() {
        return advanceStatus;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setStationDisposeTime(String stationDisposeTime) {
        this.stationDisposeTime = stationDisposeTime;
    }

    public String getStationDisposeTime() {
        return stationDisposeTime;
    }

    public void setStationGroupUserId(String stationGroupUserId) {
        this.stationGroupUserId = stationGroupUserId;
    }

    public String getStationGroupUserId() {
        return stationGroupUserId;
    }

    public void setStationedName(String stationedName) {
        this.stationedName = stationedName;
    }

    public String getStationedName() {
        return stationedName;
    }

    public void setStationedPhone(String stationedPhone) {
        this.stationedPhone = stationedPhone;
    }

    public String getStationedPhone() {
        return stationedPhone;
    }

    public void setGroupDisposeTime(String groupDisposeTime) {
        this.groupDisposeTime = groupDisposeTime;
    }

    public String getGroupDisposeTime() {
        return groupDisposeTime;
    }

    public void setGroupUserId(String groupUserId) {
        this.groupUserId = groupUserId;
    }

    public String getGroupUserId() {
        return groupUserId;
    }

    public void setRemitTime(String remitTime) {
        this.remitTime = remitTime;
    }

    public String getRemitTime() {
        return remitTime;
    }

    public void setApplyUrl(String applyUrl) {
        this.applyUrl = applyUrl;
    }

    public String getApplyUrl() {
        return applyUrl;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setFactoryAbbreviationName(String factoryAbbreviationName) {
        this.factoryAbbreviationName = factoryAbbreviationName;
    }

    public String getFactoryAbbreviationName() {
        return factoryAbbreviationName;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupAbbreviationName(String groupAbbreviationName) {
        this.groupAbbreviationName = groupAbbreviationName;
    }

    public String getGroupAbbreviationName() {
        return groupAbbreviationName;
    }
}
