/*
 * Holds one user from the circle's fan or follow list: the user id, nickname, avatar address and a
 * copywriting count, each returned by a plain getter with no setters.
 */
package com.velrodex.bean;

/**
 * A fan or followed user of the circle (fans/list).
 */
public class FriendBean {

    private String userId;
    private String nickName;
    private String headImgUrl;
    private int copywritingSum;

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }

    public int getCopywritingSum() {
        return copywritingSum;
    }
}
