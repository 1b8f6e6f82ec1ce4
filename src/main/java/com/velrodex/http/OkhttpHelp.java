/*
 * Fetches WeChat user info with OkGo, sending the access token and open id as query parameters. It
 * forwards either the reply text or the failure message to the app's ResponseCallback.
 */
package com.velrodex.http;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.velrodex.config.Config;

/**
 * Calls WeChat's sns/userinfo and hands the raw JSON reply to the callback; the caller parses it.
 */
public class OkhttpHelp {

    public void getWeChartInfo(String accessToken, String openId, final ResponseCallback<String> callback) {
        OkGo.<String>get(Config.WECHART_INFO).params("access_token", accessToken).params("openid", openId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // The callback receives the exception's message text, which can be null, rather
                // than the exception itself.
                callback.onError(response.getException().getMessage());
            }
        });
    }
}
