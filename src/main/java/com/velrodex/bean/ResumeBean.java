/*
 * Groups a résumé into user info, job intention, and lists of past jobs and certificates. The
 * setters store the given objects and lists as references, and the getters return those same
 * references.
 */
package com.velrodex.bean;

import java.util.List;

/**
 * @description 简历
 */
public class ResumeBean {


    /**
     * Public and accessor-free, unlike the other three parts, so it is read and written directly.
     */
    public userInfoMap userInfoMap;

    private IntentionMap intentionMap;
    private List<UserResumeJobList> userResumeJobList;
    private List<UserResumeCertificateList> userResumeCertificateList;

    public void setIntentionMap(IntentionMap intentionMap) {
        this.intentionMap = intentionMap;
    }

    public IntentionMap getIntentionMap() {
        return intentionMap;
    }

    public void setUserResumeJobList(List<UserResumeJobList> userResumeJobList) {
        this.userResumeJobList = userResumeJobList;
    }

    public List<UserResumeJobList> getUserResumeJobList() {
        return userResumeJobList;
    }

    public void setUserResumeCertificateList(List<UserResumeCertificateList> userResumeCertificateList) {
        this.userResumeCertificateList = userResumeCertificateList;
    }

    public List<UserResumeCertificateList> getUserResumeCertificateList() {
        return userResumeCertificateList;
    }
}
