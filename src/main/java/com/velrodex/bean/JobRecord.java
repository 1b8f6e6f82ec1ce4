/*
 * Holds one job application as a list item for a multi-type adapter, with job, factory, salary,
 * place, lifecycle timestamps, leave data and an optional contract. getItemType returns itemType,
 * which starts as OTHER_TYPE unless setItemType stores another value such as ENTRY_TYPE. Several
 * getters build display text rather than returning raw fields: salary, place, elimination remark,
 * expected entry date and days employed. The contract getters read through contractInfoMap, so
 * hasContract must be checked first. It is Serializable so whole records can be passed between
 * components.
 */
package com.velrodex.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velrodex.config.AppContants;
import com.velrodex.utils.DateUtils;
import com.velrodex.utils.TextUtils;

import java.io.Serializable;

public class JobRecord implements MultiItemEntity, Serializable {
    /**
     * The instance initializer can read OTHER_TYPE because static fields are set before any
     * instance exists, so a new record starts with 21.
     */
    private int itemType = OTHER_TYPE;

    private String jobApplyId;

    /**
     * These two values are what itemType holds and getItemType hands to the adapter to choose a
     * layout. They are public and not final, so a change affects every later record.
     */
    public static int ENTRY_TYPE = 23;
    public static int OTHER_TYPE = 21;
    /**
     * This public field and the private status below are separate values with no code linking
     * them.
     */
    public Integer jobStatus;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    private String jobId;
    private String userName;
    private String factoryId;
    private String factoryIconUrl;
    private String name;
    private String phone;
    private String jobName;
    private String factoryAbbreviationName;
    /**
     * Stored and returned as set, with no branch on it here. getSalary picks its format from
     * userHourSalary instead.
     */
    private int userSalaryType;
    private String userMinSalary;
    private String userMaxSalary;
    private String userHourSalary;
    private String provinces;
    //详细地址
    private String address;
    private String applyTime;
    private String interviewTime;
    private String entryTime;
    private String dimissionTime;
    private String eliminationTime;
    /**
     * Used as an index into AppContants.ELIMINATE_REASONS by getRemark. The primitive default 0
     * yields no remark.
     */
    private int eliminationType;
    private int interviewType;
    public Integer isExistCard;
    private String jobEntryId;
    public Integer bankType;
    public String insuranceName;
    private Integer jobDimissionStatus;
    private String jobDimissionId;
    /**
     * May be null when there is no contract. hasContract tests exactly that.
     */
    private ContractInfoMap contractInfoMap;
    private String estimateEntryTime;

    private int status;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFactoryIconUrl() {
        return factoryIconUrl;
    }

    public void setFactoryIconUrl(String factoryIconUrl) {
        this.factoryIconUrl = factoryIconUrl;
    }

    /**
     * Returns display text, not the stored value. A non-empty estimateEntryTime is reformatted by
     * DateUtils.formatDate with a year-month-day pattern, and an empty one gives a fixed phrase.
     * The setter therefore does not round-trip with this getter.
     */
    public String getEstimateEntryTime() {
        if (!TextUtils.isEmpty(estimateEntryTime)) {
            return DateUtils.formatDate(estimateEntryTime, "yyyy年MM月dd日");
        }
        return "随时到岗";
    }

    public void setEstimateEntryTime(String estimateEntryTime) {
        this.estimateEntryTime = estimateEntryTime;
    }

    public void setContractInfoMap(ContractInfoMap contractInfoMap) {
        this.contractInfoMap = contractInfoMap;
    }

    public ContractInfoMap getContractInfoMap() {
        return contractInfoMap;
    }

    public boolean hasContract() {
        return contractInfoMap != null;
    }

    /**
     * Dereferences contractInfoMap directly, so it throws a NullPointerException unless
     * hasContract is true. The same holds for getContractStatus and getContractId.
     */
    public String getViewpdfUrl() {
        return contractInfoMap.getViewpdfUrl();
    }

    public int getContractStatus() {
        return contractInfoMap.getStatus();
    }

    public String getContractId() {
        return contractInfoMap.getContractInfoId();
    }

    public Integer getJobDimissionStatus() {
        return jobDimissionStatus;
    }

    public void setJobDimissionStatus(Integer jobDimissionStatus) {
        this.jobDimissionStatus = jobDimissionStatus;
    }

    public String getJobDimissionId() {
        return jobDimissionId;
    }

    public void setJobDimissionId(String jobDimissionId) {
        this.jobDimissionId = jobDimissionId;
    }

    public int getInterviewType() {
        return interviewType;
    }

    public void setInterviewType(int interviewType) {
        this.interviewType = interviewType;
    }

    public String getEntryTime() {
        return entryTime;
    }

    public void setEntryTime(String entryTime) {
        this.entryTime = entryTime;
    }

    public String getDimissionTime() {
        return dimissionTime;
    }

    public void setDimissionTime(String dimissionTime) {
        this.dimissionTime = dimissionTime;
    }

    public String getEliminationTime() {
        return eliminationTime;
    }

    public void setEliminationTime(String eliminationTime) {
        this.eliminationTime = eliminationTime;
    }

    public int getEliminationType() {
        return eliminationType;
    }

    public void setEliminationType(int eliminationType) {
        this.eliminationType = eliminationType;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public void setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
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

    public void setUserHourSalary(String userHourSalary) {
        this.userHourSalary = userHourSalary;
    }

    public String getUserHourSalary() {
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

    /**
     * Returns itemType, which the multi-item adapter reads to decide which view type this record
     * uses.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * Joins provinces and address, then removes every space, e.g. "A B" and "C D" give "ABCD".
     */
    public String getPlace() {
        return (provinces + address).replace(" ", "");
    }

    public String getRemark() {
        // Index 0 is excluded by the > 0 test and the upper bound keeps the lookup inside the
        // array. For an array of length 5, types 1 to 4 map to entries and 0 or 5 give "".
        if (eliminationType > 0 && eliminationType < AppContants.ELIMINATE_REASONS.length) {
            return AppContants.ELIMINATE_REASONS[eliminationType];
        }
        return "";
    }

    public String getCountEmploymentTime() {
        // Both times must be non-empty and parse as long values, because Long.valueOf throws on
        // non-numeric text.
        if (TextUtils.isEmpty(entryTime) || TextUtils.isEmpty(dimissionTime)) {
            return "";
        }
        // The difference is divided using long division, so any remainder is dropped. A difference
        // of 2.5 times MILLISECOND_DAY yields "2".
        return (Long.valueOf(dimissionTime) - Long.valueOf(entryTime)) / DateUtils.MILLISECOND_DAY + "";
    }

    public String getJobEntryId() {
        return jobEntryId;
    }

    public void setJobEntryId(String jobEntryId) {
        this.jobEntryId = jobEntryId;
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

    public String getSalary() {
        // A positive hourly rate takes precedence. "20" gives "20" followed by
        // AppContants.hourPrice. A rate of 0 falls through to the min-max form, e.g. "3000-5000"
        // followed by AppContants.monthPrice.
        if (TextUtils.stringToFloat(userHourSalary) > 0) {
            return userHourSalary + AppContants.hourPrice;
        } else {
            return userMinSalary + "-" + userMaxSalary + AppContants.monthPrice;
        }
    }
}
