/*
 * Holds a user's job-search preferences: a province string, a salary range, a job type and an
 * entry-time state, plus an id. The id is left out of isEmpty. getCity derives a city from the
 * provinces text instead of storing it.
 */
package com.velrodex.bean;

import com.velrodex.utils.TextUtils;

public class JobIntention {

    private String userJobIntentionId;
    private String provinces;
    private String salaryMin;
    private String salaryMax;
    private Integer jobType;
    private Integer entryTimeState;

    /**
     * True only when provinces, both salary bounds, jobType and entryTimeState are all unset.
     * userJobIntentionId is ignored, so a record with only an id still counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(provinces) && TextUtils.isEmpty(salaryMin) && TextUtils.isEmpty(salaryMax) && jobType == null && entryTimeState == null;
    }

    public void setUserJobIntentionId(String userJobIntentionId) {
        this.userJobIntentionId = userJobIntentionId;
    }

    public String getUserJobIntentionId() {
        return userJobIntentionId;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getProvinces() {
        return provinces;
    }

    public String getCity() {
        // An empty provinces value returns "" before split is reached.
        if (TextUtils.isEmpty(provinces)) {
            return "";
        }
        // Expects provinces as space-separated parts with the city second, e.g. "A B" gives "B"; a
        // value with no space gives "".
        String[] parts = provinces.split(" ");
        return parts.length > 1 ? parts[1] : "";
    }

    public void setSalaryMin(String salaryMin) {
        this.salaryMin = salaryMin;
    }

    public String getSalaryMin() {
        return salaryMin;
    }

    public void setSalaryMax(String salaryMax) {
        this.salaryMax = salaryMax;
    }

    public String getSalaryMax() {
        return salaryMax;
    }

    public void setJobType(Integer jobType) {
        this.jobType = jobType;
    }

    public Integer getJobType() {
        return jobType;
    }

    /**
     * The int argument is autoboxed into the Integer field, so after any call entryTimeState is
     * non-null and isEmpty returns false.
     */
    public void setEntryTimeState(int entryTimeState) {
        this.entryTimeState = entryTimeState;
    }

    public Integer getEntryTimeState() {
        return entryTimeState;
    }
}
