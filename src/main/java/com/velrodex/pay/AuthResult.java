/*
 * Unpacks an Alipay auth result map into its status, memo and result fields. It then splits result
 * on "&" and pulls out auth_code, result_code and user_id. Each piece is matched by its prefix and
 * cut after its "key=" header, and surrounding quotes are stripped only when asked. A null map or
 * an empty result leaves the matching fields null.
 */
package com.velrodex.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result map of an Alipay auth call: resultStatus ("9000" = success), memo, and result, an
 * "&"-separated string holding result_code ("200" = success), auth_code and user_id.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    public String userId;

    /**
     * removeBrackets strips the quotes around the values ("\"abc\"" becomes "abc").
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Example: the result "result_code=\"200\"&auth_code=\"abc\"" with removeBrackets true
        // gives resultCode 200 and authCode abc.
        for (String value : result.split("&")) {
            if (value.startsWith("auth_code")) {
                authCode = removeBrackets(getValue("auth_code=", value), removeBrackets);
            } else if (value.startsWith("result_code")) {
                resultCode = removeBrackets(getValue("result_code=", value), removeBrackets);
            } else if (value.startsWith("user_id")) {
                userId = removeBrackets(getValue("user_id=", value), removeBrackets);
            }
        }
    }

    private String removeBrackets(String str, boolean remove) {
        if (remove && !TextUtils.isEmpty(str)) {
            if (str.startsWith("\"")) {
                // replaceFirst takes a regex, but a lone quote has no special meaning in one, so
                // only the first quote is removed.
                str = str.replaceFirst("\"", "");
            }
            if (str.endsWith("\"")) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }

    private String getValue(String header, String data) {
        // Assumes data starts with the header, and just drops that many leading characters.
        return data.substring(header.length());
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
