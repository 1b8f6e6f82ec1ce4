package com.velrodex.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.velrodex.AppCase;
import com.velrodex.R;
import com.velrodex.dialog.VersionUpdateDialog;
import com.velrodex.utils.AppSharePreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class StartTest extends AppCase {

    private <A extends android.app.Activity> A startFromLauncher(Class<A> expected) {
        launch(StartActivity.class);
        sleep(400); // StartActivity waits 200 ms on a thread of its own before it moves on
        settle();
        return next(expected);
    }

    @Test
    public void firstStartShowsTheGuideThenTheMainScreenWithTheServersJobs() {
        LoadActivity guide = startFromLauncher(LoadActivity.class);
        click(guide, R.id.tv_start);
        assertFalse(AppSharePreferencesUtil.getBooleanForAPP(app, "guide", true));

        MainActivity main = next(MainActivity.class);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(texts(consent.getWindow().getDecorView()).contains("个人信息保护声明"));
        click(consent.findViewById(R.id.btn_ok));
        assertTrue(AppSharePreferencesUtil.getBooleanForAPP(app, "agree protocol", false));

        String home = texts(main);
        assertTrue(home, home.contains("SMT操作工"));
    }

    @Test
    public void laterStartsGoStraightToTheMainScreenAndCheckTheVersion() {
        AppSharePreferencesUtil.saveBooleanForAPP(app, "guide", false);
        AppSharePreferencesUtil.saveBooleanForAPP(app, "is first show dialog", false);
        server.setVersion("1.0.1", 0, "修复已知问题");
        MainActivity main = startFromLauncher(MainActivity.class);
        assertTrue(texts(main).contains("SMT操作工"));
        // the consent is given, so the version check runs, and the server offers a newer version
        assertTrue(ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
    }
}
