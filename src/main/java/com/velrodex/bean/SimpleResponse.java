/*
 * Plain response with code, data and message that converts into an LzyResponse.
 */
package com.velrodex.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class SimpleResponse implements Serializable {

    public int code; // 错误码
    public String data;
    public String message;

    private static final long serialVersionUID = -1477609349345966116L;

    public LzyResponse toLzyResponse() {
        LzyResponse response = new LzyResponse<>();
        response.code = code;

        response.message = message;
        // An empty or null message is replaced by data, so the text lands in message either way.
        if (TextUtils.isEmpty(message)) {
            response.message = data;
        }
        return response;
    }
}
