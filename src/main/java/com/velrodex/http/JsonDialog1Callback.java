/*
 * JSON request callback that shows a loading dialog from construction until the request finishes,
 * and re-shows it in onStart if it was hidden.
 */
package com.velrodex.http;

import android.content.Context;

import com.velrodex.dialog.LoadingDialog;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class JsonDialog1Callback<T> extends JsonCallback<T> {

    Context context;
    LoadingDialog dialog;

    public JsonDialog1Callback(Context context) {
        this.context = context;
        if(null !=context){
            dialog = new LoadingDialog(context);
            dialog.show();
        }
    }
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        if (context != null && dialog != null && !dialog.isShowing()) dialog.show();
    }

    @Override
    public void onFinish() {
        if (context != null && dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Left empty, so the parsed result is discarded unless a subclass overrides this method.
     */
    @Override
    public void onSuccess(Response<T> response) {

    }
}
