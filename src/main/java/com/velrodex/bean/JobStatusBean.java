/*
 * Holds one job application's status row: job and factory identity, salary fields, apply time and
 * an int status code. It has only plain getters and setters, with no derived values.
 */
package com.velrodex.bean;

public class JobStatusBean {

    private String jobApplyId;
    private String jobId;
    private String jobName;
    private String factoryId;
    private String factoryAbbreviationName;
    /**
     * Primitive, so an unset salary type reads as 0 rather than null.
     */
    private int userSalaryType;
    private String userMinSalary;
    private String userMaxSalary;
    /**
     * An int here, while JobRecord keeps the hourly salary as a String.
     */
    private int userHourSalary;
    private String applyTime;
    /**
     * Primitive, so a status never set reads as 0, which cannot be told apart from an explicit 0.
     */
    private int status;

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

    public void setUserMaxSalary(String userMaxSalary) {
        this.userMaxSalary = userMaxSalary;
    }

    public String getUserMaxSalary() {
        return userMaxSalary;
    }

    public void setUserMinSalary(String userMinSalary) {
        this.userMinSalary = userMinSalary;
    }

    public String getUserMinSalary() {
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

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public String getApplyTime() {
        return applyTime;
    }
}
