// Plain stand-in for the Alipay SDK's account authorisation (com.alipay.sdk.app.AuthTask): there is no Alipay
// app or service here, so every authorisation answers "not authorised": resultStatus 6001 (the user did not
// authorise), an empty result and a memo.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /**
     * Returns at once with no UI, while the real authV2 blocks until the user answers.
     */
    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "未授权");
        return result;
    }
}
