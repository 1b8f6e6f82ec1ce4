/*
 * One-button guide screen. The start button writes the preference first and then opens
 * MainActivity with userType -1, so the flag is already false by the time the main screen runs.
 */
package com.velrodex.activity;

import android.content.Intent;
import android.view.View;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.utils.AppSharePreferencesUtil;

/**
 * Guide shown on first use (StartActivity opens it while the app pref "guide" is true). The
 * button stores "guide"=false, so the next start goes straight to the main screen, and opens it.
 */
public class LoadActivity extends BaseActivity {

    @Override
    protected void setView() {
        setContentView(R.layout.activity_load);
        findViewById(R.id.tv_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSharePreferencesUtil.saveBooleanForAPP(activity, "guide", false);
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("userType", -1);
                redirectActivity(intent, true);
            }
        });
    }
}
