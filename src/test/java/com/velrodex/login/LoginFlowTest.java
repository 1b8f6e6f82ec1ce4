/*
 * Walks the sign-in paths end to end: SMS code, password, password reset, phone change, WeChat
 * login with and without a bound account, logout, an expired session and an opened push. The login
 * screen is always reached through QuickLoginActivity, which finishes and hands over to
 * LoginActivity. SMS codes are read back from the test server. WeChat answers are built as the
 * SDK's response objects and fed to the app's entry activities. Checks cover both the screens and
 * the server's user, account, intention and read rows.
 */
package com.velrodex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velrodex.AppCase;
import com.velrodex.R;
import com.velrodex.activity.MainActivity;
import com.velrodex.activity.user.AccountSecurityActivity;
import com.velrodex.activity.user.BindingWechartActivity;
import com.velrodex.activity.user.JobPreferenceActivity;
import com.velrodex.activity.user.LoginActivity;
import com.velrodex.activity.user.ModifyActivity;
import com.velrodex.activity.user.ModifyPhoneActivity;
import com.velrodex.activity.user.QuickLoginActivity;
import com.velrodex.activity.user.SetActivity;
import com.velrodex.jpush.JpushReceiver;
import com.velrodex.utils.AppSharePreferencesUtil;
import com.velrodex.utils.Md5Util;
import com.velrodex.utils.UserSharedPreferencesUtil;
import com.velrodex.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class LoginFlowTest extends AppCase {
    /**
     * No seeded user has this number, so signing in with it creates a user, and changing to it
     * frees the old one.
     */
    private static final String NEW_PHONE = "13900000009";

    /**
     * Clears two app-wide first-run flags before each test, so no guide or first-show dialog
     * stands in front of the screens under test.
     */
    @Before
    public void consentGiven() {
        AppSharePreferencesUtil.saveBooleanForAPP(app, "guide", false);
        AppSharePreferencesUtil.saveBooleanForAPP(app, "is first show dialog", false);
    }

    /** The login screen as its callers reach it: QuickLoginActivity finds no SIM, hands over and is gone. */
    private LoginActivity loginScreen() {
        // open returns the controller, so the test can destroy the already finishing quick-login
        // activity itself before taking the next one.
        ActivityController<QuickLoginActivity> quick = open(QuickLoginActivity.class, new Intent(app, QuickLoginActivity.class));
        assertTrue(quick.get().isFinishing());
        quick.destroy();
        return next(LoginActivity.class);
    }

    private void sms(Activity activity, String phone) {
        // Types the phone, requests a code and types the code the server recorded for that number;
        // the caller still presses its own confirm button.
        type(activity, R.id.ed_phone, phone);
        click(activity, R.id.tv_getcode);
        String code = server.lastSmsCode(phone);
        // A null code means the request never reached the server.
        assertNotNull(code);
        type(activity, R.id.ed_code, code);
    }

    private void passwordLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.ed_password_phone, phone);
        type(login, R.id.ed_password, password);
        // Uses the password tab's own phone and password fields, so callers switch to that tab
        // with tv_pwd_login first.
        click(login, R.id.bt_denglu);
    }

    /** What WeChat hands the app after the user authorises it. */
    private void weChatAuthorises(String openId) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the SDK's success code, and the code is one the test server will exchange
        // for this openId.
        resp.errCode = 0;
        resp.code = server.issueWeChatCode(openId);
        weChatAnswers(resp, WXEntryActivity.class);
    }

    /** The unread count the bottom bar shows on the message tab. */
    private static int messageBadge(MainActivity main) throws Exception {
        // Entry 2 of the bottom bar's item list is the messages tab; its public msgCount field is
        // read by reflection.
        Object tab = ((List<?>) field(main.findViewById(R.id.nav_view), "list")).get(2);
        return tab.getClass().getField("msgCount").getInt(tab);
    }

    @Test
    public void smsLoginOfANewUserAsksTheJobIntentionThenOpensTheMainScreen() {
        LoginActivity login = loginScreen();
        sms(login, NEW_PHONE);
        // Every login test here ticks fl_check before pressing the login button.
        click(login, R.id.fl_check);
        click(login, R.id.bt_denglu);
        // The SMS login has created the user on the server.
        assertNotNull(server.userByPhone(NEW_PHONE));

        JobPreferenceActivity intention = next(JobPreferenceActivity.class);
        // The "login" extra tells the preference screen it came from login, so after the choice it
        // goes on to the main screen.
        assertTrue(intention.getIntent().getBooleanExtra("login", false));
        click(item(intention.getWindow().getDecorView(), "求职类型"));
        // Picking "技工" saves jobType 1 in the new user's first intention row.
        click(item(popup(), "技工"));

        MainActivity main = next(MainActivity.class);
        assertTrue(main.isLoginStatus());
        JsonObject saved = rows("intentions", userId(NEW_PHONE)).get(0);
        assertEquals(1, saved.get("jobType").getAsInt());
    }

    @Test
    public void passwordLoginRefusesAWrongPasswordThenOpensTheMainScreen() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_pwd_login);
        click(login, R.id.fl_check);
        // PHONE's password is "123456"; a wrong one is refused with a toast, leaves the session
        // empty and keeps the screen open for a retry.
        passwordLogin(login, PHONE, "654321");
        assertEquals("手机号或密码错误", toast());
        assertFalse(login.isLoginStatus());

        passwordLogin(login, PHONE, "123456");
        next(MainActivity.class);
        // The user id kept in shared preferences shows which account is logged in.
        assertEquals(userId(PHONE), UserSharedPreferencesUtil.getString(app, "USER id"));
    }

    @Test
    public void forgottenPasswordIsResetBySmsAndTheNewOneLogsIn() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_pwd_login);
        click(login, R.id.fl_check);
        type(login, R.id.ed_password_phone, PHONE);
        // The phone typed on the login screen is carried over to the reset screen.
        click(login, R.id.tv_forgetpwd);

        ModifyActivity reset = next(ModifyActivity.class);
        assertEquals(PHONE, text(reset, R.id.ed_phone));
        click(reset, R.id.tv_getcode);
        type(reset, R.id.ed_code, server.lastSmsCode(PHONE));
        type(reset, R.id.ed_password, "abc123");
        click(reset, R.id.tv_ok);
        assertEquals("密码修改成功", toast());
        assertTrue(reset.isFinishing());
        // The server keeps the MD5 of the new password as Md5Util computes it, not the plain text.
        assertEquals(Md5Util.md5("abc123"), server.userByPhone(PHONE).get("password").getAsString());

        // The login screen is still open under the finished reset screen, so the new password is
        // tried there.
        passwordLogin(login, PHONE, "abc123");
        next(MainActivity.class);
    }

    @Test
    public void phoneIsChangedFromAccountSecurityWithTheNewNumbersCode() throws Exception {
        SetActivity set = launch(SetActivity.class);
        login(set, PHONE);
        String id = userId(PHONE);
        click(set, R.id.ll_account_security);
        AccountSecurityActivity security = next(AccountSecurityActivity.class);
        click(security, R.id.ll_phone);

        ModifyPhoneActivity modify = next(ModifyPhoneActivity.class);
        sms(modify, NEW_PHONE);
        click(modify, R.id.tv_ok);
        assertEquals("手机号修改成功", toast());
        assertTrue(modify.isFinishing());
        // The user keeps its id and only the phone moves, so the old number no longer finds a
        // user.
        assertEquals(id, userId(NEW_PHONE));
        assertNull(server.userByPhone(PHONE));
    }

    @Test
    public void weChatLoginOfABoundAccountOpensTheMainScreen() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_wechart_login);
        // This openId is already bound to PHONE_NAMED, so no binding step appears.
        weChatAuthorises("oWxB0002");
        next(MainActivity.class);
        assertEquals(userId(PHONE_NAMED), UserSharedPreferencesUtil.getString(app, "USER id"));
    }

    @Test
    public void weChatLoginOfAnUnboundAccountBindsItToThePhoneLoggedInBySms() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_wechart_login);
        // An openId with no account sends the user to BindingWechartActivity to tie it to a phone.
        weChatAuthorises("oWxNew01");

        BindingWechartActivity bind = next(BindingWechartActivity.class);
        sms(bind, PHONE);
        click(bind, R.id.tv_ok);
        next(MainActivity.class);
        String id = userId(PHONE);
        // An account row now links the openId to PHONE's user id.
        assertTrue(server.rows("accounts").stream()
                .anyMatch(a -> a.get("openCode").getAsString().equals("oWxNew01") && a.get("userId").getAsString().equals(id)));
    }

    @Test
    public void logoutFromSettingsForgetsTheSessionAndOpensTheLogin() throws Exception {
        SetActivity set = launch(SetActivity.class);
        login(set, PHONE);
        click(set, R.id.bt_tuichudenglu);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定退出登录吗？"));
        // In this dialog the negative button is the one that carries out the logout.
        click(confirm.findViewById(R.id.tv_alert_negative));
        assertFalse(set.isLoginStatus());
        // After logout the next screen is the quick-login entry.
        assertEquals(QuickLoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void anExpiredTokenBringsTheReloginDialog() throws Exception {
        // Logs in before the activity opens, so its first load already has a session, and the
        // seeded unread count of 3 shows.
        login(PHONE);
        ActivityController<MainActivity> controller = open(MainActivity.class, new Intent(app, MainActivity.class).putExtra("userType", 0));
        MainActivity main = controller.get();
        assertEquals(3, messageBadge(main));
        server.expireSessions(PHONE);
        // the user comes back to the app: the unread count it reads on resume is answered with 4002, and its badge goes
        controller.pause().resume();
        settle();
        // The rejected read leaves the badge at 0.
        assertEquals(0, messageBadge(main));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("你的帐号登录过期或已在其他设备登录，请重新登录"));
        // Confirming the dialog clears the session and opens quick login.
        click(dialog.findViewById(R.id.tv_alert_positive));
        assertFalse(main.isLoginStatus());
        assertEquals(QuickLoginActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void anOpenedPushShowsTheMessagesTab() throws Exception {
        ActivityController<MainActivity> controller = open(MainActivity.class, new Intent(app, MainActivity.class).putExtra("userType", 0));
        MainActivity main = controller.get();
        login(main, PHONE);
        // The opened-notification broadcast makes the receiver start MainActivity with a "jpush"
        // extra.
        new JpushReceiver().onReceive(app, new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        Intent opened = nextIntent();
        assertTrue(opened.getBooleanExtra("jpush", false));
        // MainActivity is singleTask: the open one gets the intent
        controller.pause().newIntent(opened).resume();
        settle();
        // Fragment tag "2" is the messages tab.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("2").isVisible());
        assertTrue(texts(main).contains("系统维护公告")); // the system messages, marked read
        // Showing the system messages writes a read row for column 9123 on the server.
        assertTrue(server.rows("reads").stream().anyMatch(r -> r.get("kind").getAsString().equals("column")
                && r.get("refId").getAsString().equals("9123")));
        // the push has been acted on: coming back to the app keeps the tab the user then chose
        tap(main.findViewById(R.id.nav_view), "rectSet", 0);
        controller.pause().resume();
        settle();
        // Tag "0" stays shown, so the "jpush" extra is not acted on again when the activity
        // resumes.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0").isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("2").isVisible());
    }
}
