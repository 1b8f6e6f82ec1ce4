// Plain stand-in for Aliyun's one-click phone login SDK (com.mobile.auth.gatewayauth): receives the results as
// JSON (see model.TokenRet).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
