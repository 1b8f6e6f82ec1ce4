/*
 * Holds one invited user's record: phone, creation time kept as text rather than a number, and an
 * int score.
 */
package com.velrodex.bean;

/**
 * A user the current user invited (user/subordinate_list); createTime in epoch ms.
 */
public class InviteRecordBean {

    private String phone;
    private String createTime;
    private int score;

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getScore() {
        return score;
    }
}
