/*
 * Checks the two ways out of StartActivity. With no saved flags, the app goes through the guide
 * and the privacy consent to the main screen, whose bottom bar is then exercised tab by tab. With
 * the guide and consent flags already saved, it goes straight to the main screen, where the
 * version check opens an update dialog. Both paths go through startFromLauncher, which launches,
 * waits out StartActivity's thread and drains the looper before taking the next started activity.
 */
package com.velrodex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import com.velrodex.AppCase;
import com.velrodex.R;
import com.velrodex.activity.user.MemberFragment;
import com.velrodex.activity.user.QuickLoginActivity;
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
    public void firstStartShowsTheGuideThenTheMainScreenWithTheServersJobsAndItsTabs() throws Exception {
        LoadActivity guide = startFromLauncher(LoadActivity.class);
        click(guide, R.id.tv_start);
        // The default true would be returned if nothing were saved, so false proves the guide
        // wrote the flag.
        assertFalse(AppSharePreferencesUtil.getBooleanForAPP(app, "guide", true));

        MainActivity main = next(MainActivity.class);
        // The consent is the newest dialog right after MainActivity starts; accepting it must save
        // "agree protocol", which otherwise defaults to false.
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(texts(consent.getWindow().getDecorView()).contains("个人信息保护声明"));
        click(consent.findViewById(R.id.btn_ok));
        assertTrue(AppSharePreferencesUtil.getBooleanForAPP(app, "agree protocol", false));

        String home = texts(main);
        // The screen text is the failure message, so a failed check shows what was on screen.
        assertTrue(home, home.contains("SMT操作工"));

        // the bottom bar's four tabs: home, invite and me show their pages; messages ask a guest to log in
        View bar = main.findViewById(R.id.nav_view);
        tap(bar, "rectSet", 1);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1") instanceof InviteFragment);
        tap(bar, "rectSet", 3);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("3") instanceof MemberFragment);
        // Switching tabs hides the earlier fragment instead of removing it, so tag "1" still
        // resolves.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("1").isHidden());
        tap(bar, "rectSet", 2);
        // Tab 2 opens no fragment for a guest; only the started intent shows where it went.
        assertEquals(QuickLoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        tap(bar, "rectSet", 0);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("3").isHidden());
    }

    @Test
    public void laterStartsGoStraightToTheMainScreenAndCheckTheVersion() {
        // Saving both flags skips the guide and the consent dialog, which is what lets the version
        // check run.
        AppSharePreferencesUtil.saveBooleanForAPP(app, "guide", false);
        AppSharePreferencesUtil.saveBooleanForAPP(app, "is first show dialog", false);
        server.setVersion("1.0.1", 0, "修复已知问题");
        MainActivity main = startFromLauncher(MainActivity.class);
        assertTrue(texts(main).contains("SMT操作工"));
        // the consent is given, so the version check runs, and the server offers a newer version
        assertTrue(ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
    }
}
