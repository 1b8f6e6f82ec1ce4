/*
 * Wraps the contract endpoints for query, sign and auth as asynchronous OkGo calls. Each call
 * unwraps the data field of the decoded LzyResponse and hands it to a ResponseCallback. Every
 * method returns at once, and the result arrives later through onSuccess or onError. On error, the
 * text passed on is the message of the exception attached to the failed response.
 */
package com.velrodex.controller;

import com.velrodex.bean.ContractBean;
import com.velrodex.bean.LzyResponse;
import com.velrodex.config.Config;
import com.velrodex.http.JsonCallback;
import com.velrodex.http.ResponseCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ContractController {

    /**
     * Sends a parameterless GET and passes the decoded ContractBean on to the callback.
     */
    public void queryContract(final ResponseCallback callback) {
        OkGo.<LzyResponse<ContractBean>>get(Config.CONTRACT_QUERY)
                .execute(new JsonCallback<LzyResponse<ContractBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ContractBean>> response) {
                        // The callback must be non-null here, because only the error path checks
                        // for null.
                        callback.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<ContractBean>> response) {
                        super.onError(response);
                        if (callback != null) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Posts the JSON body {"contractInfoId": contractId}. The string in the response's data field
     * is passed to onSuccess.
     */
    public void signContract(String contractId, final ResponseCallback callback) {
        JSONObject object = new JSONObject();
        try {
            // With org.json, putting a null value removes the key, so a null contractId sends an
            // empty object.
            object.put("contractInfoId", contractId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<LzyResponse<String>>post(Config.CONTRACT_SIGN)
                .upJson(object)
                .execute(new JsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        callback.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        super.onError(response);
                        if (callback != null) {
                            callback.onError(response.getException().getMessage());
                        }
                    }
                });
    }

    /**
     * Posts with no body. The returned data string is handed on unchanged.
     */
    public void auth(final ResponseCallback callback) {
        OkGo.<LzyResponse<String>>post(Config.FA_AUTH)
                .execute(new JsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        callback.onSuccess(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        super.onError(response);
                        // Unlike the other two methods, neither path here checks the callback for
                        // null, so auth needs a non-null callback.
                        callback.onError(response.getException().getMessage());
                    }
                });
    }

}
