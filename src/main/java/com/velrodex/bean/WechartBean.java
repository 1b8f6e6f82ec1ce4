/*
 * Holds only the nickname field of a parsed WeChat user-info reply.
 */
package com.velrodex.bean;

/**
 * WeChat sns/userinfo reply; only the nickname is used.
 */
public class WechartBean {

    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
