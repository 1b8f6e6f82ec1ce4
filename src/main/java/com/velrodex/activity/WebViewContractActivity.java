package com.velrodex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrodex.R;
import com.velrodex.activity.user.PositionStatusActivity;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.UserBean;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;

/**
 * The contract pages: signing, viewing and the signer authentication, all opened by "url".
 * From the Me tab ("fromMe"), leaving just returns there and the tab reads the contract state
 * again on resume. From the job records, whose screen closes itself when signing or
 * authentication starts, leaving goes back to the 已入职 records, which are loaded afresh.
 */
public class WebViewContractActivity extends BaseActivity {
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("电子合同");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_web_view_contract);
        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else if (getIntent().getBooleanExtra("fromMe", false)) {
            finish();
        } else {
            // The records decide between signing and authenticating from the cached profile, so
            // it is refreshed before going back to them.
            new UserController().getUserInfo(getUser_2().getUserId(), activity, userCall);
        }
    }

    ResponseCallback<UserBean> userCall = new ResponseCallback<UserBean>() {
        @Override
        public void onSuccess(UserBean bean) {
            backToRecords();
        }

        @Override
        public void onError(String msg) {
            backToRecords();
        }
    };

    /**
     * CLEAR_TOP recreates a records screen still open below (viewing a contract) and starts a new
     * one when it closed itself (signing, authentication).
     */
    void backToRecords() {
        Intent intent = new Intent(activity, PositionStatusActivity.class);
        intent.putExtra("status", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
