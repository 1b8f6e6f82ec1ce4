/*
 * Drives the message tab, settings, account security, account deletion and feedback screens, and
 * checks each step both on screen and in the test server's rows (settings, reads, accounts,
 * complaints). Each test starts from a home or launched screen, acts through taps, typed text and
 * dialog answers, then asserts toasts, next intents and server rows. Where a custom view cannot be
 * hit by a tap in the test, the private helpers reach its callback, fields or click guard by
 * reflection.
 */
package com.velrodex.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.velrodex.AppCase;
import com.velrodex.R;
import com.velrodex.activity.DeveloperActivity;
import com.velrodex.activity.MainActivity;
import com.velrodex.activity.user.AboutActivity;
import com.velrodex.activity.user.AccountSecurityActivity;
import com.velrodex.activity.user.DelAccountActivity;
import com.velrodex.activity.user.FeedbackActivity;
import com.velrodex.activity.user.QuickLoginActivity;
import com.velrodex.activity.user.SetActivity;
import com.velrodex.activity.user.SetNoticeActivity;
import com.velrodex.adapter.FindJobAdapter;
import com.velrodex.dialog.VersionUpdateDialog;
import com.velrodex.view.RefreshLayout;
import com.velrodex.view.TabFilterView;
import com.velrodex.view.TabView2;
import com.velrodex.utils.CheckDoubleClick;
import com.velrodex.utils.UserSharedPreferencesUtil;
import com.velrodex.wxapi.WXEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/** Messages, settings (notices, cache, log-out, about, training), account security, deleting the account, feedback. */
public class SettingsTest extends AppCase {

    /**
     * The badge starts at 3 and must end at 0 after one tutorial is opened from the message tab
     * and the second tab is shown, with a read mark on the server for each.
     */
    @Test
    public void systemMessagesAreMarkedReadAndTutorialsOpenWithTheirReadMark() throws Exception {
        MainActivity main = home(PHONE).get();
        assertEquals(3, badge(main));
        tap(main.findViewById(R.id.nav_view), "rectSet", 2);
        View list = main.findViewById(R.id.wrapRecyclerView);
        assertTrue(texts(list), texts(list).contains("如何识别黑中介"));

        click(item(list, "工资条怎么看"));
        assertTrue(nextIntent().getStringExtra("url").endsWith("collegeNews.html?id=9132"));
        // The click must change the server twice: the second tutorials row's readSum must be 13,
        // and a reads row must carry 9132, the id in the opened url.
        assertEquals(13, server.rows("tutorials").get(1).get("readSum").getAsInt());
        assertTrue(server.rows("reads").stream().anyMatch(r -> r.get("refId").getAsString().equals("9132")));

        // the tab bar hit-tests the drawn width of its titles, which is 0 here (no CJK font): its tap goes straight to the callback
        ((TabView2.Callback) field(main.findViewById(R.id.tabview), "callback")).onItemClick(1);
        settle();
        assertTrue(texts(list), texts(list).contains("春节返乡补贴通知"));
        // Showing the second tab alone, with no click on its items, must leave exactly three reads
        // of kind column.
        assertEquals(3, server.rows("reads").stream().filter(r -> r.get("kind").getAsString().equals("column")).count());
        // The badge is read only after pass(700), so a count that updates after a delay is still
        // the one checked.
        pass(700);
        assertEquals(0, badge(main));
    }

    /**
     * The recommend switch must reorder home at once, even in a screen that already loaded page 2,
     * and a main screen opened later must follow the same order.
     */
    @Test
    public void noticeSwitchesAreSavedAndTheRecommendSwitchResortsHome() throws Exception {
        MainActivity main = home(PHONE).get();
        String recommended = jobs(main).get(0);
        RefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        refresh.onLoadMore(refresh); // page 2 is loaded: the switch still brings page 1 of the new order
        settle();
        // 11 jobs after loading more but 10 after the switch: the resort replaces the list with
        // the first page instead of keeping page 2 appended.
        assertEquals(11, jobs(main).size());
        click(launch(SetActivity.class), R.id.ll_receive_msg);
        SetNoticeActivity notice = next(SetNoticeActivity.class);
        click(notice, R.id.sv_recommend);
        assertEquals(1, setting("jobRecommendSwitch"));
        // Guards the next check: if 糕点包装工 were already first, the switch would seem to work
        // without reordering anything.
        assertNotEquals("糕点包装工", recommended);
        assertEquals("糕点包装工", jobs(main).get(0));
        assertEquals(10, jobs(main).size());
        assertEquals("糕点包装工", hotAgain(main));
        assertEquals("糕点包装工", hotAgain(home(null).get())); // a main screen opened with the switch off
        click(notice, R.id.sv_notice);
        // In the settings row 1 goes with a switch turned off: messageSwitch 1 comes with push
        // false, and turning recommending back on reads 0.
        assertEquals(1, setting("messageSwitch"));
        assertFalse(UserSharedPreferencesUtil.getBoolean(app, "push", true));

        // opened again, the switches show what was saved and a tap turns recommending back on
        click(launch(SetNoticeActivity.class), R.id.sv_recommend);
        assertEquals(0, setting("jobRecommendSwitch"));
        assertEquals(1, setting("messageSwitch"));
        assertEquals(recommended, jobs(main).get(0));
    }

    /**
     * Both steps run on the same SetActivity; answer() always picks the latest dialog, so each
     * confirm is answered right after the tap that opened it.
     */
    @Test
    public void clearCacheThenLogOut() throws Exception {
        home(PHONE);
        // An empty file in the cache directory gives the clearing something to delete; its absence
        // afterwards shows the directory was emptied, not only that the toast appeared.
        File cached = new File(app.getCacheDir(), "glide.tmp");
        new FileOutputStream(cached).close();
        SetActivity set = launch(SetActivity.class);
        click(set, R.id.ll_clear_cache);
        answer("确定");
        assertEquals("缓存清理成功！", toast());
        assertFalse(cached.exists());

        click(set, R.id.bt_tuichudenglu);
        answer("退出");
        assertEquals(QuickLoginActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(set.isFinishing());
        assertEquals("", UserSharedPreferencesUtil.getString(app, "TOKEN"));
    }

    @Test
    public void aboutChecksForANewVersion() throws Exception {
        // The server offers a newer version before the about screen opens, so the check behind
        // ll_update finds it and the dialog is titled with that version.
        server.setVersion("2.1.0", 0, "新增培训申请");
        click(launch(SetActivity.class), R.id.ll_about);
        AboutActivity about = next(AboutActivity.class);
        assertTrue(text(about, R.id.tv_current_version).startsWith("当前版本V"));
        click(about, R.id.ll_update);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VersionUpdateDialog);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("V2.1.0版本更新"));
    }

    @Test
    public void trainingPageIsInDevelopment() {
        Intent intent = new Intent(app, DeveloperActivity.class).putExtra("title", "培训申请");
        DeveloperActivity training = launch(DeveloperActivity.class, intent);
        assertTrue(texts(training).contains("培训申请"));
        assertTrue(training.findViewById(R.id.developer).isShown());
        assertFalse(training.findViewById(R.id.rl_no_data).isShown());
    }

    @Test
    public void accountSecurityShowsBindingsBindsAndUnbindsWeChat() throws Exception {
        // PHONE_NAMED has WeChat and Alipay bound, shown as 已绑定 and the Alipay name; PHONE, logged
        // in below, has neither.
        login(PHONE_NAMED);
        AccountSecurityActivity named = launch(AccountSecurityActivity.class);
        assertEquals("已绑定", text(named, R.id.tv_wechart));
        assertEquals("李强(支付宝)", text(named, R.id.tv_play));

        login(named, PHONE);
        AccountSecurityActivity security = launch(AccountSecurityActivity.class);
        assertEquals("去绑定", text(security, R.id.tv_wechart));
        // Alipay's authorisation is not given: the row stays unbound
        click(security, R.id.ll_play);
        // sleep(100) before settle gives work the tap started off the main thread time to finish;
        // the Alipay stub answers 6001, not authorised, so nothing gets bound.
        sleep(100);
        settle();
        assertEquals("去绑定", text(security, R.id.tv_play));

        wechatRow(security);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The test server issues this code for open id oWxA0001, so once WXEntryActivity passes
        // the response on, the accounts row must carry that id.
        resp.code = server.issueWeChatCode("oWxA0001", "小蓝的微信");
        weChatAnswers(resp, WXEntryActivity.class);
        assertEquals("绑定成功", toast());
        assertEquals("已绑定", text(security, R.id.tv_wechart));
        List<JsonObject> accounts = rows("accounts", "10001");
        assertEquals(1, accounts.size());
        assertEquals("oWxA0001", accounts.get(0).get("openCode").getAsString());

        // This second tap must count, so wechatRow clears the double-click guard again; as the row
        // is now bound, the tap asks to unbind.
        wechatRow(security);
        answer("确定");
        assertEquals("解绑成功", toast());
        assertEquals("去绑定", text(security, R.id.tv_wechart));
        assertTrue(rows("accounts", "10001").isEmpty());
    }

    /**
     * A wrong SMS code must leave the account in place; the right one deletes it, after which the
     * old token brings the re-login dialog on the next screen.
     */
    @Test
    public void deletedAccountsTokenIsRefusedWithTheReLoginDialog() throws Exception {
        home(PHONE);
        click(launch(AccountSecurityActivity.class), R.id.ll_del_account);
        DelAccountActivity del = next(DelAccountActivity.class);
        click(del, R.id.tv_del1);
        click(del, R.id.tv_getcode);
        String code = server.lastSmsCode(PHONE);
        click(item(del.findViewById(R.id.rg_parent), "不再需要此账号"));
        // Any code but the one sent: 000000, or 111111 when the server happened to send 000000, so
        // the wrong-code case never turns right by chance.
        type(del, R.id.ed_code, "000000".equals(code) ? "111111" : "000000");
        click(del, R.id.tv_del);
        assertTrue(toast(), toast().contains("验证码"));
        assertFalse(server.userByPhone(PHONE) == null);

        type(del, R.id.ed_code, code);
        click(del, R.id.tv_del);
        assertTrue(texts(del).contains("您的账号已注销"));
        assertEquals(null, server.userByPhone(PHONE));

        launch(AccountSecurityActivity.class);
        Dialog relogin = ShadowDialog.getLatestDialog();
        assertTrue(relogin.isShowing());
        assertTrue(texts(relogin.getWindow().getDecorView()).contains("你的帐号登录过期或已在其他设备登录，请重新登录"));
    }

    @Test
    public void feedbackIsSentWithItsImage() throws Exception {
        home(PHONE);
        FeedbackActivity feedback = launch(FeedbackActivity.class);
        type(feedback, R.id.et_phone, "13800000001");
        // With only a phone typed the submit stops at the image check; complaints row 0 below is
        // the later submission, so this one sent nothing.
        click(feedback, R.id.bt_ok);
        assertEquals("请上传图片", toast());

        click(feedback, R.id.img_add);
        pickPhoto(feedback);
        await(() -> feedback.findViewById(R.id.iv_prove).isShown());

        type(feedback, R.id.ed_feedback, "希望增加夜班岗位");
        click(feedback, R.id.bt_ok);
        assertEquals("提交成功，感谢您的反馈", toast());
        assertTrue(feedback.isFinishing());
        JsonObject sent = server.rows("complaints").get(0);
        assertEquals("希望增加夜班岗位", sent.get("description").getAsString());
        assertTrue(sent.get("imgUrl").getAsString().startsWith("http"));
    }

    /** The first home job after going 本地, then back to the first tab, which must be 热门 (the bar's drawn tabs have no hit areas here). */
    private String hotAgain(MainActivity main) throws Exception {
        View bar = main.findViewById(R.id.fixed_bar1);
        // The callback is driven by index, not by title, so this check fails loudly if tab 0 is no
        // longer 热门.
        assertEquals("热门", ((String[]) field(bar, "titles"))[0]);
        ((TabFilterView.Callback) field(bar, "callback")).onTabClick(1);
        settle();
        ((TabFilterView.Callback) field(bar, "callback")).onTabClick(0);
        settle();
        return jobs(main).get(0);
    }

    private int setting(String name) {
        // Reads the named column of the first settings row for 10001; a missing column gives null
        // from Gson's get, so getAsInt throws NullPointerException.
        return rows("settings", "10001").get(0).get(name).getAsInt();
    }

    private static List<String> jobs(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.recycleView);
        // Names in the adapter's current order, read from its data rather than from views, so jobs
        // scrolled out of sight count too.
        return ((FindJobAdapter) list.getAdapter()).getData().stream().map(j -> j.getJobName()).collect(Collectors.toList());
    }

    /** The unread count the bottom bar shows on the message tab. */
    private static int badge(MainActivity main) throws Exception {
        List<?> items = (List<?>) field(main.findViewById(R.id.nav_view), "list");
        // getField finds public fields only, so msgCount must stay public on the entry's class or
        // this throws NoSuchFieldException.
        return items.get(2).getClass().getField("msgCount").getInt(items.get(2));
    }

    /** Taps the WeChat row, which drops a tap within 2 s (real time) of the last one. */
    private void wechatRow(Activity security) throws Exception {
        Field last = CheckDoubleClick.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // A static field, hence the null target; with 0 the guard sees the last tap as long past,
        // as the current time minus 0 is far over 2000 ms.
        last.setLong(null, 0);
        click(security, R.id.ll_wechart);
    }

    /** Presses the button with this text in the app's latest confirm dialog. */
    private void answer(String button) {
        // Only the latest dialog is searched, so this must follow the tap that opened the confirm
        // before anything shows another dialog.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button));
    }
}
