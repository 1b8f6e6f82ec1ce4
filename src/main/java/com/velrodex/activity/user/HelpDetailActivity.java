/*
 * Shows one help article in a WebView and sends the user's answer on whether it helped. The views
 * and click handlers are built in setView, which must already have run during super.onCreate,
 * because onCreate uses webView right after it to load the "url" extra. Each tap on either answer
 * marks it, clears the other mark and posts feedback straight away.
 */
package com.velrodex.activity.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.view.HelpTextView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One help article (the H5 page at "url") and the feedback whether it solved the problem
 * (已解决/未解决), sent for "sysHelpId".
 */
public class HelpDetailActivity extends BaseActivity {
    WebView webView;
    HelpTextView tvUse;
    HelpTextView tvUseless;
    UserController controller = new UserController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("帮助详情");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_help_detail);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps pages that links open inside this WebView instead of handing
        // them to a browser.
        webView.setWebViewClient(new WebViewClient());
        tvUse = findViewById(R.id.tv_use);
        tvUseless = findViewById(R.id.tv_useless);
        // Neither answer is chosen yet.
        tvUse.setUseDrawable(false);
        tvUseless.setUselessDrawable(false);
        // The two answers behave as a pair. Tapping one clears the other's mark, and every tap
        // sends feedback again, including repeat taps on the same answer.
        tvUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvUse.setUseDrawable(true);
                tvUseless.setUselessDrawable(false);
                feedback(1);
            }
        });
        tvUseless.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvUse.setUseDrawable(false);
                tvUseless.setUselessDrawable(true);
                feedback(0);
            }
        });
    }

    /**
     * isSolve: 1 已解决, 0 未解决.
     */
    void feedback(int isSolve) {
        JSONObject params = new JSONObject();
        try {
            // If the intent has no "sysHelpId", getStringExtra gives null, and JSONObject.put with
            // a null value leaves the key out.
            params.put("sysHelpId", getIntent().getStringExtra("sysHelpId"));
            params.put("isSolve", isSolve);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        controller.setHelpFeedback(params, feedbackCall);
    }

    /**
     * Success and failure both just show the message in a toast. The answer marks stay as tapped
     * either way.
     */
    ResponseCallback<String> feedbackCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String message) {
            showToast(message);
        }

        @Override
        public void onError(String msg) {
            showToast(msg);
        }
    };
}
