/*
 * Holds one job posting as a mutable record: the factory and workshop it belongs to, listing
 * status, a numeric category, welfare tags and pay figures. Nearly all accessors copy a field
 * straight in or out. Two derive values instead: getJobTypeName maps the category code to text,
 * and isUserHourSalaryEmpty tests the hourly wage as a number. Pay amounts stay strings until that
 * test converts one.
 */
package com.velrodex.bean;

import com.velrodex.config.AppContants;
import com.velrodex.utils.TextUtils;

/**
 * @description 适应于工厂内部、他处推荐岗位
 */
public class PositionJob {

    private String factoryAbbreviationName;//工厂简称
    private String factoryTypeName;//工厂类型
    private String jobId;//	岗位Id
    private String jobName;//	岗位名称
    private String groupId;//	车间Id
    private String groupAbbreviationName;//	车间简称
    private String iconUrl;//	图标地址
    private String provinces;//	省市区
    private int jobStatus;//	岗位状态	int		1		上架/0下架
    /**
     * Numeric category only; its text comes from getJobTypeName, which looks it up on every call.
     */
    private int jobType;//	岗位类别	int
    private String welfareTag;//	待遇标签	string
    private int userSalaryType;//	薪资单位		薪资单位 1-月薪、2-日薪、3-时薪
    /**
     * Minimum and maximum pay stay strings as received; their unit is whatever userSalaryType
     * says: month, day or hour.
     */
    private String userMaxSalary;//	人员最大薪资	string
    private String userMinSalary;//	人员最小薪资	string
    /**
     * Only isUserHourSalaryEmpty reads this as a number.
     */
    private String userHourSalary;//	人员时薪	string


    public String getFactoryAbbreviationName() {
        return factoryAbbreviationName;
    }

    public void setFactoryAbbreviationName(String factoryAbbreviationName) {
        this.factoryAbbreviationName = factoryAbbreviationName;
    }

    public String getFactoryTypeName() {
        return factoryTypeName;
    }

    public void setFactoryTypeName(String factoryTypeName) {
        this.factoryTypeName = factoryTypeName;
    }


    /**
     * No field backs this name. It is looked up from jobType through AppContants.getProfessionType
     * each time, so it follows any later setJobType call with no extra bookkeeping.
     */
    public String getJobTypeName() {
        return AppContants.getProfessionType(jobType);
    }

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

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setJobStatus(int jobStatus) {
        this.jobStatus = jobStatus;
    }

    public int getJobStatus() {
        return jobStatus;
    }

    public void setJobType(int jobType) {
        this.jobType = jobType;
    }

    public int getJobType() {
        return jobType;
    }

    public void setWelfareTag(String welfareTag) {
        this.welfareTag = welfareTag;
    }

    public String getWelfareTag() {
        return welfareTag;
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

    public void setUserHourSalary(String userHourSalary) {
        this.userHourSalary = userHourSalary;
    }

    public String getUserHourSalary() {
        return userHourSalary;
    }

    /**
     * Converts the hourly wage with TextUtils.stringToDouble and reports it empty when the result
     * is zero or below. Text converting to 18.5 gives false and text converting to 0.0 gives true,
     * so a zero wage counts as no wage.
     */
    public boolean isUserHourSalaryEmpty() {
        return TextUtils.stringToDouble(userHourSalary) <= 0.0;
    }
}
