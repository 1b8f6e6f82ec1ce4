/*
 * A full-screen launch screen that waits about 200 ms on a background thread, then opens either
 * LoadActivity or MainActivity and finishes itself. The choice depends on the "guide" preference.
 */
package com.velrodex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.velrodex.R;
import com.velrodex.base.BaseActivity;
import com.velrodex.controller.UserController;
import com.velrodex.utils.AppSharePreferencesUtil;

public class StartActivity extends BaseActivity {
    UserController controller = new UserController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);//让该线程停留200毫秒
                } catch (Exception e) {

                }

                // The preference defaults to true, so LoadActivity opens unless "guide" has been
                // stored as false.
                boolean show = AppSharePreferencesUtil.getBooleanForAPP(activity, "guide", true);
                if (show) {
                    Intent intent = new Intent(activity, LoadActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(activity, MainActivity.class);
                    // MainActivity receives userType -1 on this path.
                    intent.putExtra("userType", -1);
                    startActivity(intent);
                    finish();
                }
            }
        }).start();//启动线程
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_start);
    }


}
