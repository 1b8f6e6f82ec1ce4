/*
 * Drives contract signing from an Activity. querySign fetches the contract, and if its status is 1
 * it shows a sign dialog. The dialog's button either signs at once, when isAuth is true, or first
 * asks the user to authenticate. Authenticating fetches an auth URL, stores it in app preferences
 * and opens it in WebViewContractActivity. Signing likewise opens the URL returned by the sign
 * call. activity must be set before any callback fires. isAuth is only read here, so the caller
 * has to set it.
 */
package com.velrodex.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.velrodex.activity.WebViewContractActivity;
import com.velrodex.bean.ContractBean;
import com.velrodex.dialog.AlertDialog;
import com.velrodex.dialog.SignContractDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.AppSharePreferencesUtil;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.ToastUtil;

public class ContractSignManage {
    public Activity activity;
    public boolean isAuth;
    public String authUrl;
    ContractController contractController = new ContractController();
    /**
     * Keeps the latest auth URL both in authUrl and in app preferences under the key "auth url".
     * Errors are ignored.
     */
    ResponseCallback<String> authCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            authUrl = data;
            AppSharePreferencesUtil.saveStringForApp(activity, "auth url", authUrl);
        }

        @Override
        public void onError(String message) {

        }
    };
    ResponseCallback<ContractBean> contractResponseCallback = new ResponseCallback<ContractBean>() {
        @Override
        public void onSuccess(final ContractBean contractBean) {
            // Signing is offered only when the bean exists and its status is exactly 1. A null
            // bean, a null status or a status such as 2 gives an empty contractId, and the method
            // returns without showing a dialog.
            boolean canSign = !(contractBean == null || contractBean.status == null || contractBean.status != 1);
            String contractId = canSign ? contractBean.contractInfoId : "";
            if (TextUtils.isEmpty(contractId)) {
                return;
            }
            SignContractDialog dialog = new SignContractDialog(activity);
            dialog.show();
            dialog.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isAuth is read when the button is clicked, so a value set after the dialog
                    // opened still takes effect.
                    if (isAuth) {
                        contractController.signContract(contractBean.contractInfoId, signCall);
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setMessage("为了保证是本人签署合同，请先认证");
                        builder.setNegativeButton("取消", negativeListener);
                        builder.setPositiveButton("去认证", positiveListener);
                        builder.create().show();
                    }
                }
            });
        }

        @Override
        public void onError(String message) {

        }
    };


    DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    };

    DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // This fetches the auth URL and opens it. isAuth is not changed here.
            contractController.auth(new ResponseCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // Routing the URL through authCall first stores it, just as getAuthUrl does,
                    // before the web view opens it.
                    authCall.onSuccess(data);
                    Intent intent = new Intent(activity, WebViewContractActivity.class);
                    intent.putExtra("url", data);
                    activity.startActivity(intent);
                }

                @Override
                public void onError(String message) {
                    authCall.onError(message);
                }
            });
        }
    };

    /**
     * Returns at once; all the dialogs and navigation that follow come from
     * contractResponseCallback.
     */
    public void querySign() {
        contractController.queryContract(contractResponseCallback);
    }

    /**
     * Used by the sign button. On success it opens the returned URL in WebViewContractActivity; on
     * failure it shows the error message as a toast.
     */
    ResponseCallback<String> signCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            Intent intent = new Intent(activity, WebViewContractActivity.class);
            intent.putExtra("url", data);
            activity.startActivity(intent);
        }

        @Override
        public void onError(String message) {
            ToastUtil.getInstance().show(message);
        }
    };

    /**
     * Fetches and stores the auth URL without opening it, unlike positiveListener.
     */
    public void getAuthUrl() {
        contractController.auth(authCall);
    }
}
