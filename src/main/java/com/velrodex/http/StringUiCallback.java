/*
 * String-result callback that shows a loading dialog from construction until the request finishes,
 * and re-shows it in onStart if it was hidden.
 */
package com.velrodex.http;

import android.app.Activity;
import android.content.Context;

import com.velrodex.dialog.LoadingDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public class StringUiCallback extends StringCallback {


    Context context;
    LoadingDialog dialog;

    public StringUiCallback(Context context) {
        this.context = context;
        if(null !=context){
            dialog = new LoadingDialog(context);
            dialog.show();
        }
    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {
        if (context != null && dialog != null && !dialog.isShowing()) dialog.show();
    }

    @Override
    public void onFinish() {
        // Casts context to Activity, so a non-null context must be an Activity; once that activity
        // is destroyed the dialog is left alone.
        if (context != null && !((Activity) context).isDestroyed() && dialog != null && dialog.isShowing()) dialog.dismiss();

    }

    @Override
    public void onSuccess(Response<String> response) {

    }
}
