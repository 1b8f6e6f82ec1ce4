package com.velrodex.bean;

/**
 * Mutable record of one advance application. It holds the job, group and factory the application
 * belongs to, its amount and status, and the times of each handling step. It also carries the
 * applicant's id, name, id number and phone. Every method is a plain setter or getter with no
 * checks, so values are held exactly as set, and unset fields stay null, 0 or 0L. applyTime is a
 * long, while the other time fields are strings.
 */
public class BorrowApplay {

    /**
     * advanceId : advanceId
     * jobId : 职位表id
     * groupId : 集团id
     * factoryId : 厂方id
     * entryTime : 入职时间
     * factoryAbbreviationName : 厂方简称
     * status : 状态(1待处理2已出款3已退回)
     * totalMoney : 申请金额
     * applyTime : 申请时间
     * stationDisposeTime : 驻厂群消息显示时间
     * groupDisposTime : 持卡群消息显示时间
     * remitTime : 出款时间
     * rejectReason : 退回理由
     * userId : 用户ID
     * userName : 用户姓名
     * identityCode : 身份证号码
     * phone : 手机号码
     */

    private String advanceId;
    private String jobId;
    private String groupId;
    private String factoryId;
    private String entryTime;
    private String factoryAbbreviationName;
    /**
     * A new object reads status 0 until a value is set, and 0 is none of the three codes listed
     * above.
     */
    private int status;
    /**
     * The amount is an int here, so fractional amounts cannot be held; BorrowDetailBean keeps its
     * total as a double.
     */
    private int totalMoney;
    /**
     * applyTime is the only numeric time field; stationDisposeTime, groupDisposTime and remitTime
     * stay strings and are returned unparsed.
     */
    private long applyTime;
    private String stationDisposeTime;
    /**
     * This field is spelled groupDisposTime, unlike groupDisposeTime in BorrowDetailBean, so any
     * name-based mapping must use this exact spelling.
     */
    private String groupDisposTime;
    private String remitTime;
    private String rejectReason;
    /**
     * userId and userName sit beside the applicant's identityCode and phone, and none of them is
     * checked for format.
     */
    private String userId;
    private String userName;
    private String identityCode;
    private String phone;

    public void setAdvanceId(String advanceId) {
        this.advanceId = advanceId;
    }

    public String getAdvanceId() {
        return advanceId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setFactoryId(String factoryId) {
        this.factoryId = factoryId;
    }

    public String getFactoryId() {
        return factoryId;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setFactoryAbbreviationName(String factoryAbbreviationName) {
        this.factoryAbbreviationName = factoryAbbreviationName;
    }

    public String getFactoryAbbreviationName() {
        return factoryAbbreviationName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public int getTotalMoney() {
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

    public void setGroupDisposTime(String groupDisposTime) {
        this.groupDisposTime = groupDisposTime;
    }

    public String getGroupDisposTime() {
        return groupDisposTime;
    }

    public void setRemitTime(String remitTime) {
        this.remitTime = remitTime;
    }

    public String getRemitTime() {
        return remitTime;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
