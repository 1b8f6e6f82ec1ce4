/*
 * Public holder for an instant-messaging signature and target id.
 */
package com.velrodex.bean;

public class SignBean {


    public String sign;// IM腾讯签名
    public String targetId;// IM腾讯ID
}
