/*
 * Carries one job application from apply through entry to departure. It holds the job and factory
 * ids, the salary figures in cents, a status code, and the id and time of each of the three steps.
 * Every member is a plain getter or setter with no checks. The step ids stay null and the times
 * stay 0 until their setters run.
 */
package com.velrodex.bean;

public class UserJobRecordDimissionRBO {

    private String jobId; // 职位Id
    private String jobName; // 职位名称
    private String factoryId; // 工厂Id
    private String factoryAbbreviationName; // 工厂简称
    /**
     * The code does not tie this type to the salary fields, so all three salary values can be set
     * whatever the type is.
     */
    private int userSalaryType; // 工资类型【0:时薪;1:固定;2:浮动】
    /**
     * The amount is an int of cents, so the largest amount it can hold is 2147483647 cents, which
     * is 21474836.47 in whole units. For example, 350000 stands for 3500.00.
     */
    private int userMaxSalary; // 最大工资，单位：分
    private int userMinSalary; // 最小工资，单位：分
    private int userHourSalary; // 时薪，单位：分
    /**
     * The default of 0 is the first listed state, so a record whose status was never set reads as
     * waiting to be matched.
     */
    private int status;   // 快速找工作记录	状态【0准备匹配骑士;1用户放弃;2骑士放弃;3入职信息等待企业(接单客户/门店)审核;4等待企业(接单客户/门店)付款;5用户未签到;6撤回请求;7用户已签到;8核查是否入职;9入职成功;10已经解雇】
    private String jobApplyId; // 申请Id
    /**
     * A time of 0 means the setter never ran. The unit of these long values is not fixed here.
     */
    private long applyTime; // 申请时间

    private String jobEntryId; // 入职Id
    /**
     * entryTime and dimissionTime stay 0 and their ids stay null until set, so a record that has
     * not reached entry or departure keeps those defaults.
     */
    private long entryTime; // 入职时间

    private String jobDimissionId; // 离职Id
    private long dimissionTime; // 离职时间

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobName() {
        return jobName;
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

    public void setUserSalaryType(int userSalaryType) {
        this.userSalaryType = userSalaryType;
    }

    public int getUserSalaryType() {
        return userSalaryType;
    }

    public void setUserMaxSalary(int userMaxSalary) {
        this.userMaxSalary = userMaxSalary;
    }

    public int getUserMaxSalary() {
        return userMaxSalary;
    }

    public void setUserMinSalary(int userMinSalary) {
        this.userMinSalary = userMinSalary;
    }

    public int getUserMinSalary() {
        return userMinSalary;
    }

    public void setUserHourSalary(int userHourSalary) {
        this.userHourSalary = userHourSalary;
    }

    public int getUserHourSalary() {
        return userHourSalary;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setJobApplyId(String jobApplyId) {
        this.jobApplyId = jobApplyId;
    }

    public String getJobApplyId() {
        return jobApplyId;
    }

    public void setApplyTime(long applyTime) {
        this.applyTime = applyTime;
    }

    public long getApplyTime() {
        return applyTime;
    }

    public void setJobEntryId(String jobEntryId) {
        this.jobEntryId = jobEntryId;
    }

    public String getJobEntryId() {
        return jobEntryId;
    }

    public void setEntryTime(long entryTime) {
        this.entryTime = entryTime;
    }

    public long getEntryTime() {
        return entryTime;
    }

    public void setJobDimissionId(String jobDimissionId) {
        this.jobDimissionId = jobDimissionId;
    }

    public String getJobDimissionId() {
        return jobDimissionId;
    }

    public void setDimissionTime(long dimissionTime) {
        this.dimissionTime = dimissionTime;
    }

    public long getDimissionTime() {
        return dimissionTime;
    }
}
