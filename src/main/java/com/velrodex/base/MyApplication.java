/*
 * Application entry point: on process start it configures the HTTP layer, registers
 * activity-lifecycle counting and stores the application context for static access through
 * getContext. It then pre-initialises analytics. The full third-party SDK setup runs only when a
 * stored "agree protocol" flag is true. Finally the resources are given a default configuration.
 */
package com.velrodex.base;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import cn.jpush.android.api.JPushInterface;

import com.velrodex.http.OkgoConfig;
import com.velrodex.utils.AppSharePreferencesUtil;
import com.umeng.commonsdk.UMConfigure;
import com.zaldenex.crasheye.Crasheye;

public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        new OkgoConfig().initOkGo(this);
        MZLifecycle.init(this);
        context = getApplicationContext();
        // The flag defaults to false, so before it is ever saved only pre-initialisation runs.
        boolean isUseState = AppSharePreferencesUtil.getBooleanForAPP(context, "agree protocol", false);
        UMConfigure.preInit(context, "YOUR_UMENG_APPKEY", "");
        if (isUseState) {
            JPushInterface.setDebugMode(true);
            JPushInterface.init(this);
            JPushInterface.setDebugMode(false);
            Crasheye.init(this, "YOUR_CRASHEYE_APPKEY");
            UMConfigure.init(context, "YOUR_UMENG_APPKEY", "DEBUG", UMConfigure.DEVICE_TYPE_PHONE, null);
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_BOX, null);
            UMConfigure.setLogEnabled(true);
        }
        Resources resources = super.getResources();

        // setToDefaults gives a font scale of 1, and that configuration is then applied to the
        // app's resources.
        Configuration config = new Configuration();
        config.setToDefaults();
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static Context getContext() {
        return context;
    }
}
