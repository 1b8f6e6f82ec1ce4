/*
 * Fixed-title WebView screen for a contract link passed as "url". The WebView is built in setView,
 * whose work onCreate relies on after super.onCreate, and the page is then loaded. Both the
 * header's back icon and the back key step back through the page history before closing.
 */
package com.velrodex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;

/**
 * The contract pages: signing, viewing and the signer authentication, all opened by "url".
 * Leaving returns to the screen below, which reads the contract state again on resume.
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
        // Keeps link navigation inside this WebView, so the page history that onBackPressed walks
        // stays in this screen.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onBackPressed() {
        // Leaving happens only from the first page; earlier pages are revisited one by one.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
