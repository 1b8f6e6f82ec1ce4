/*
 * Holds an openId, a unionId and an access token as a serializable value. The private constructor
 * and final fields make getInstance the only way to create one and leave its values fixed
 * afterwards.
 */
package com.velrodex.bean;

import java.io.Serializable;

public class OpenIdBean implements Serializable {
    /**
     * Passes its arguments straight to the private constructor without checking them, so null
     * values are kept as given.
     */
    public static OpenIdBean getInstance(String openId, String unionId, String accessToken) {
        return new OpenIdBean(openId, unionId, accessToken);
    }


    private final String openId;
    private final String unionId;
    private final String accessToken;

    private OpenIdBean(String openId, String unionId, String accessToken) {
        this.openId = openId;
        this.unionId = unionId;
        this.accessToken = accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
