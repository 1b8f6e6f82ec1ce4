/*
 * JSON request callback with the same loading-dialog handling: the dialog opens in the constructor
 * when a context is given and is dismissed in onFinish.
 */
package com.velrodex.http;

import android.content.Context;

import com.velrodex.dialog.LoadingDialog;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * LzyResponse here is the class's own type variable, passed straight on to JsonCallback.
 */
public class JsonDialogCallback<LzyResponse> extends JsonCallback<LzyResponse> {

    Context context;
    LoadingDialog dialog;

    public JsonDialogCallback(Context context) {
        this.context = context;
        if (null != context) {
            dialog = new LoadingDialog(context);
            dialog.show();
        }
    }

    @Override
    public void onStart(Request<LzyResponse, ? extends Request> request) {
        if (context != null && dialog != null && !dialog.isShowing()) dialog.show();
    }

    @Override
    public void onFinish() {
        if (context != null && dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Left empty, so results are dropped unless a subclass overrides this method.
     */
    @Override
    public void onSuccess(Response<LzyResponse> response) {

    }
}
