/*
 * Holds one certificate entry from a user's resume. The entry has its own id and links to its
 * owner through userId. The class is Serializable and has only plain getters and setters. The
 * obtain date and the certificate link are stored as raw strings, with no parsing or checks.
 */
package com.velrodex.bean;

import java.io.Serializable;

public class UserResumeCertificateList implements Serializable {
    private String userResumeCertificateId; // 用户简历证书Id
    private String userId; // 用户Id
    private String certificateName; // 证书名称
    /**
     * The date is kept as free text. Nothing here checks its format, so it is passed on exactly as
     * it was set.
     */
    private String obtainDate; // 获得日期
    private String certificateUrl; // 证书URL

    public void setUserResumeCertificateId(String userResumeCertificateId) {
        this.userResumeCertificateId = userResumeCertificateId;
    }

    public String getUserResumeCertificateId() {
        return userResumeCertificateId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCertificateName(String certificateName) {
        this.certificateName = certificateName;
    }

    public String getCertificateName() {
        return certificateName;
    }

    public void setObtainDate(String obtainDate) {
        this.obtainDate = obtainDate;
    }

    public String getObtainDate() {
        return obtainDate;
    }

    public void setCertificateUrl(String certificateUrl) {
        this.certificateUrl = certificateUrl;
    }

    public String getCertificateUrl() {
        return certificateUrl;
    }

}
