/*
 * Holds one past job from a user's resume: the employer, the position, what the work involved, and
 * the start and end dates. The entry is tied to its owner by userId. The class is Serializable,
 * and its setters store whatever they are given.
 */
package com.velrodex.bean;

import java.io.Serializable;

public class UserResumeJobList implements Serializable {
    private String userResumeJobId; // 用户简历Id
    private String userId; // 用户Id
    private String factoryName; // 工厂全称
    /**
     * Both dates are plain strings. No setter parses them or checks that entryEndDate comes after
     * entryStartDate, so any ordering rule has to be enforced by the caller.
     */
    private String entryStartDate; // 入职日期
    private String entryEndDate; // 离职日期
    private String position; // 工作岗位
    private String content; // 工作内容
    public void setUserResumeJobId(String userResumeJobId) {
        this.userResumeJobId = userResumeJobId;
    }

    public String getUserResumeJobId() {
        return userResumeJobId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setFactoryName(String factoryName) {
        this.factoryName = factoryName;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public void setEntryStartDate(String entryStartDate) {
        this.entryStartDate = entryStartDate;
    }

    public String getEntryStartDate() {
        return entryStartDate;
    }

    public void setEntryEndDate(String entryEndDate) {
        this.entryEndDate = entryEndDate;
    }

    public String getEntryEndDate() {
        return entryEndDate;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
