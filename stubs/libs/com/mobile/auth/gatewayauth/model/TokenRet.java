// Plain stand-in for Aliyun's one-click phone login SDK (com.mobile.auth.gatewayauth): a result JSON
// ({"code":..., "token":...}) as the listener gets it.
package com.mobile.auth.gatewayauth.model;

import com.google.gson.Gson;

public class TokenRet {
    private String code;
    private String token;

    public static TokenRet fromJson(String json) {
        return new Gson().fromJson(json, TokenRet.class);
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
