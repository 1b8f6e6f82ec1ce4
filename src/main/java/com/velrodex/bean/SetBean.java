/*
 * Holds a settings record id and two notification switches. In both switches 0 means on and 1
 * means off, the reverse of the usual flag sense, so a test for an enabled switch must compare
 * against 0.
 */
package com.velrodex.bean;

public class SetBean {


 private String id;
 private int messageSwitch;// 	A10.消息推送开关		0.接收 /1不接收消息
 private int jobRecommendSwitch;//A12.内推被使用推送开关		0.推送 /1不推送内推使用提醒

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setMessageSwitch(int messageSwitch) {
        this.messageSwitch = messageSwitch;
    }

    public int getMessageSwitch() {
        return messageSwitch;
    }

    public void setJobRecommendSwitch(int jobRecommendSwitch) {
        this.jobRecommendSwitch = jobRecommendSwitch;
    }

    public int getJobRecommendSwitch() {
        return jobRecommendSwitch;
    }
}
