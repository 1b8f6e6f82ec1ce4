/*
 * Web page screen. setView builds the WebView with JavaScript and DOM storage on. onCreate fills
 * the header, points the back button at onBackPressed and loads the content. onBackPressed walks
 * the WebView history before leaving. The title field set in onCreate decides whether page titles
 * replace the header later.
 */
package com.velrodex.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.utils.TextUtils;

/**
 * Shows a web page: the "html" extra when given, otherwise the page at "url". The "title" extra
 * is the header; without it the page's own title is shown.
 */
public class WebViewActivity extends BaseActivity {
    WebView webView;
    String title;

    @Override
    protected void setView() {
        // webView is assigned only here, yet onCreate uses it right after super.onCreate, so this
        // has to run inside that call.
        setContentView(R.layout.activity_web_view);
        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The page's title is used only when no "title" extra was given, or it was empty;
                // a given title is never overwritten.
                if (TextUtils.isEmpty(title)) {
                    setTitle(pageTitle);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getIntent().getStringExtra("title");
        // May be null here; the page title then fills the header once it arrives.
        setTitle(title);
        // The header's back icon takes the same path as the system back key, so it also steps back
        // through the page history.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String html = getIntent().getStringExtra("html");
        if (!TextUtils.isEmpty(html)) {
            // With a null base URL, relative links inside the html have no page address to resolve
            // against.
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        } else {
            // Used only without html; if neither extra is set, a null URL is passed.
            webView.loadUrl(getIntent().getStringExtra("url"));
        }
    }

    /**
     * Back steps through the page history first and closes the screen at its start.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
