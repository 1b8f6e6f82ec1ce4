/*
 * Covers the me tab of the main screen and the screens it leads to: the guest and logged-in
 * header, daily sign-in, the agent page, the wallet with its beans and bonuses, salary slips and a
 * leave application. Each test reaches the tab by opening the main screen for a guest or a seeded
 * user and tapping bottom-bar entry 3. It then follows links with click and next, and checks both
 * the views and the server's rows. Drawn controls such as the tab bars and the grid are driven
 * through their callbacks or hit-rect helpers rather than real touches.
 */
package com.velrodex.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velrodex.AppCase;
import com.velrodex.R;
import com.velrodex.activity.AuthenticationActivity;
import com.velrodex.activity.InviteActivity;
import com.velrodex.activity.MainActivity;
import com.velrodex.activity.WebViewContractActivity;
import com.velrodex.activity.user.BonusInfoActivity;
import com.velrodex.activity.user.LeaveApplyActivity;
import com.velrodex.activity.user.LeaveRecordActivity;
import com.velrodex.activity.user.LeaveStatusActivity;
import com.velrodex.activity.user.PositionStatusActivity;
import com.velrodex.activity.user.QuickLoginActivity;
import com.velrodex.activity.user.RecommendBonusActivity;
import com.velrodex.activity.user.SalaryActivity;
import com.velrodex.activity.user.ScoreActivity;
import com.velrodex.activity.user.SetActivity;
import com.velrodex.activity.user.ShopPageActivity;
import com.velrodex.activity.user.Wallet2Activity;
import com.velrodex.adapter.BlueBeanAdapter;
import com.velrodex.adapter.BonusInfoAdapter;
import com.velrodex.adapter.WalletAdapter;
import com.velrodex.controller.PositionController;
import com.velrodex.dialog.CodeDialog;
import com.velrodex.dialog.SignDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.view.TabView2;
import com.velrodex.view.WrapRecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MeTest extends AppCase {

    /** The main screen on its me tab, for a guest (phone null) or the user logged in with that phone. */
    private MainActivity meTab(String phone) throws Exception {
        MainActivity main = home(phone).get();
        // Entry 3 of the bottom bar is the me tab.
        tap(main.findViewById(R.id.nav_view), "rectSet", 3);
        return main;
    }

    @Test
    public void meTabShowsTheVisitorThenTheUsersHeaderBadgeAndContractBanner() throws Exception {
        MainActivity guest = meTab(null);
        // A guest sees only the visitor line: no info block and no sign-in button.
        assertEquals(View.VISIBLE, guest.findViewById(R.id.tv_visitor).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.ll_info).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.tv_sign_in).getVisibility());
        click(guest, R.id.tv_wallet);
        // For a guest, a wallet tap leads to quick login instead of the wallet.
        assertEquals(QuickLoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        login(guest, PHONE_NAMED);
        // The one-slot array lets the anonymous callback hand the new application id back to the
        // test.
        final String[] applied = new String[1];
        JSONObject apply = new JSONObject().put("userId", "10002").put("jobId", "5002");
        // Applies through the controller directly, without the detail screen, so the server can
        // then move the application to interview.
        new PositionController().applySign(apply, new ResponseCallback<String>() {
            public void onSuccess(String id) { applied[0] = id; }
            // Any error fails the test at once instead of leaving applied[0] null.
            public void onError(String message) { throw new AssertionError(message); }
        }, guest);
        // settle runs the request so the callback has filled the id before it is used.
        settle();
        server.moveToInterview(applied[0]);

        // A new main screen loads its header after the interview move; the old guest screen is
        // left as it was.
        ActivityController<MainActivity> host = home(null);
        MainActivity main = host.get();
        tap(main.findViewById(R.id.nav_view), "rectSet", 3);
        assertEquals(View.GONE, main.findViewById(R.id.tv_visitor).getVisibility());
        assertEquals("李强", text(main, R.id.tv_name));
        assertEquals("已认证", text(main, R.id.tv_status));
        assertEquals("深圳鸿运人力资源有限公司", text(main, R.id.tv_service_name));
        List<?> grid = (List<?>) field(main.findViewById(R.id.averageView1), "mItemList");
        // Grid entry 1 shows a count of 1, read by reflection from its public msgCount.
        assertEquals(1, grid.get(1).getClass().getField("msgCount").getInt(grid.get(1)));

        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_sign_go).getVisibility());
        click(main, R.id.ll_sign_go);
        Intent signing = nextIntent();
        assertEquals(WebViewContractActivity.class.getName(), signing.getComponent().getClassName());
        // The contract page gets a url carrying a sign ticket.
        assertTrue(signing.getStringExtra("url"), signing.getStringExtra("url").contains("h5/sign?ticket="));

        // logged out in the settings: back on the tab, neither the banner nor the agent stays
        click(launch(SetActivity.class), R.id.bt_tuichudenglu);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_negative));
        // Pausing and resuming makes the tab reread the now logged-out state, hiding the banner
        // and the agent row.
        host.pause().resume();
        settle();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_visitor).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ll_sign_go).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.view_service).getVisibility());
    }

    @Test
    public void dailySignInCountsTheStreakAndGivesFiveBeansOnceADay() throws Exception {
        MainActivity main = meTab(PHONE);
        // PHONE starts with two days of sign-ins and has not signed today.
        assertEquals("签到", text(main, R.id.tv_sign_in));
        click(main, R.id.tv_sign_in);
        SignDialog dialog = (SignDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getSignDayCount());

        click(dialog.findViewById(R.id.tv_sign));
        // Signing adds today: the streak becomes 3, and the server gains a sign row and a score
        // row of 5 beans with originType 0.
        assertEquals(3, dialog.getSignDayCount());
        String shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown, shown.contains("+5") && shown.contains("您已签到") && shown.contains("今日已领取蓝豆"));
        assertEquals("已签到", text(main, R.id.tv_sign_in));
        assertEquals(3, rows("signs", "10001").size());
        JsonObject score = server.rows("scores").get(server.rows("scores").size() - 1);
        assertEquals(0, score.get("originType").getAsInt());
        assertEquals(5, score.get("scoreQuantity").getAsInt());

        // A second tap the same day is refused with a toast and adds no sign row.
        click(dialog.findViewById(R.id.tv_sign));
        assertEquals("你今日已签到", toast());
        assertEquals(3, rows("signs", "10001").size());
    }

    @Test
    public void agentPageListsTheJobsItRecommendsAndShowsItsQr() throws Exception {
        MainActivity main = meTab(PHONE);
        click(main, R.id.view_service);
        ShopPageActivity page = next(ShopPageActivity.class);
        String shown = texts(page);
        // The page shows the agent's store and the jobs it recommends.
        assertTrue(shown, shown.contains("蓝领驿站南山店") && shown.contains("所属门店：蓝领驿站(南山店)") && shown.contains("SMT操作工"));
        RecyclerView jobs = ((WrapRecyclerView) page.findViewById(R.id.wrapRecyclerView)).recyclerView;
        // Four recommended jobs; tapping the first opens the detail with jobId 5001.
        assertEquals(4, jobs.getAdapter().getItemCount());
        click(jobs.getChildAt(0));
        assertEquals("5001", nextIntent().getStringExtra("jobId"));

        click(page, R.id.iv_inviteCode);
        CodeDialog qr = (CodeDialog) ShadowDialog.getLatestDialog();
        // The loading image is hidden once the QR bitmap is set.
        assertEquals(View.GONE, qr.findViewById(R.id.iv_load).getVisibility());
        assertNotNull(((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_code22)).getDrawable()).getBitmap());
    }

    private Wallet2Activity wallet() throws Exception {
        click(meTab(PHONE), R.id.tv_wallet);
        return next(Wallet2Activity.class);
    }

    @Test
    public void walletShowsTheBeansAndTasksSignsInFromItsCardAndListsThePointsRecords() throws Exception {
        Wallet2Activity wallet = wallet();
        assertEquals("366", text(wallet, R.id.tv_blue_bean_count));
        RecyclerView tasks = ((WrapRecyclerView) wallet.findViewById(R.id.wrap_recyler)).recyclerView;
        String shown = texts(tasks);
        assertTrue(shown, shown.contains("邀请好友注册") && shown.contains("每日签到") && shown.contains("去签到"));
        // Task 3's label is read from the adapter data rather than from a view.
        assertEquals("去完善", ((WalletAdapter) tasks.getAdapter()).getData().get(3).action);
        // Task 0's action opens the invite screen.
        click(tasks.getChildAt(0).findViewById(R.id.tv_action));
        assertEquals(InviteActivity.class.getName(), nextIntent().getComponent().getClassName());

        // Task 1 opens the same sign dialog as the me tab, and its action label turns to "已签到"
        // once signed.
        click(tasks.getChildAt(1).findViewById(R.id.tv_action));
        SignDialog dialog = (SignDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, dialog.getSignDayCount());
        click(dialog.findViewById(R.id.tv_sign));
        assertEquals("已签到", ((TextView) tasks.getChildAt(1).findViewById(R.id.tv_action)).getText().toString());
        assertEquals(3, rows("signs", "10001").size());

        click(wallet, R.id.tv_blue_record);
        ScoreActivity records = next(ScoreActivity.class);
        shown = texts(records);
        // The 371 earned is the 366 balance plus today's 5 beans, with nothing used.
        assertTrue(shown, shown.contains("累计获得: 371") && shown.contains("累计使用: 0"));
        assertTrue(shown, shown.contains("签到\n" + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
        // Seven score rows once today's sign-in is added.
        assertEquals(7, ((BlueBeanAdapter) ((WrapRecyclerView) records.findViewById(R.id.wrap_recyler)).recyclerView.getAdapter()).getData().size());
    }

    @Test
    public void bonusTabListsTheRecommendBonusesAndABonusDetail() throws Exception {
        Wallet2Activity wallet = wallet();
        // the tab's touch areas are its titles' text bounds, which are empty under Robolectric's plain graphics
        ((TabView2.Callback) field(wallet.findViewById(R.id.tab_wallet), "callback")).onItemClick(1);
        // The bonus tab shows 500 expected and 200 paid so far.
        assertEquals("预获奖金：500元", text(wallet, R.id.tv_expect_amount));
        assertEquals("200", text(wallet, R.id.tv_total_amount));

        // With the bonus tab chosen, the same tv_blue_record button opens the recommend-bonus list
        // instead of the score records.
        click(wallet, R.id.tv_blue_record);
        RecommendBonusActivity bonuses = next(RecommendBonusActivity.class);
        String shown = texts(bonuses);
        assertTrue(shown, shown.contains("编号：R10001") && shown.contains("部分发放") && shown.contains("王芳入职蓝鲸电子") && shown.contains("推荐职位：SMT操作工"));

        click(((WrapRecyclerView) bonuses.findViewById(R.id.wrap_recyler)).recyclerView.getChildAt(0));
        BonusInfoActivity detail = next(BonusInfoActivity.class);
        shown = texts(detail);
        assertTrue(shown, shown.contains("王芳入职蓝鲸电子") && shown.contains("SMT操作工>") && shown.contains("500元"));
        RecyclerView payouts = detail.findViewById(R.id.pack_recyler);
        assertEquals(1, payouts.getAdapter().getItemCount());
        // The only payout is the 200 already paid out of the 500.
        assertEquals("200", ((BonusInfoAdapter) payouts.getAdapter()).getData().get(0).getRealityMoney());
    }

    @Test
    public void salarySlipsOpenTheirDetailAndAnEmptyListAsksForTheRealName() throws Exception {
        // PHONE_NAMED's salary screen shows two slips.
        click(meTab(PHONE_NAMED), R.id.tv_salary);
        SalaryActivity salary = next(SalaryActivity.class);
        RecyclerView slips = ((WrapRecyclerView) salary.findViewById(R.id.wrap_recyler)).recyclerView;
        assertEquals(2, slips.getAdapter().getItemCount());
        assertTrue(texts(salary), texts(salary).contains("6235.5"));
        // Slip titles must follow the pattern of a four-digit year, a two-digit month and "工资单".
        assertTrue(texts(salary), texts(salary).matches("(?s).*\\d{4}年\\d{2}月工资单.*"));
        // tv_look unfolds the slip in place, so the same row then shows the fold label and the pay
        // items.
        click(slips.getChildAt(0).findViewById(R.id.tv_look));
        String shown = texts(slips.getChildAt(0));
        assertTrue(shown, shown.contains("折起") && shown.contains("基本工资") && shown.contains("2360"));

        // Switches to PHONE, whose salary list is empty and asks for the real name.
        login(salary, PHONE);
        ActivityController<SalaryActivity> empty = open(SalaryActivity.class, new Intent(app, SalaryActivity.class));
        assertTrue(texts(empty.get()), texts(empty.get()).contains("请实名认证后查看工资单"));
        click(find(empty.get().getWindow().getDecorView(), "去实名认证"));
        AuthenticationActivity auth = next(AuthenticationActivity.class);
        // Pausing the salary screen puts it behind the auth screen, as a real return trip would.
        empty.pause();
        type(auth, R.id.et_name, "张三");
        type(auth, R.id.et_identity, "110101199003077777");
        click(auth, R.id.tv_ok);
        assertEquals("实名认证成功", toast());
        empty.resume(); // back from the real name, the list shows its new empty view
        settle();
        assertTrue(texts(empty.get()), texts(empty.get()).contains("暂无数据") && !texts(empty.get()).contains("请实名认证后查看工资单"));
    }

    @Test
    public void leaveIsAppliedForFromTheCurrentJobWithDateReasonAndProofThenListed() throws Exception {
        MainActivity main = meTab(PHONE_NAMED);
        // Grid entry 2 of averageView1 opens the job status screen with the current job.
        tap(main.findViewById(R.id.averageView1), "rectClickList", 2);
        PositionStatusActivity jobs = next(PositionStatusActivity.class);
        // "申请离职" on the current job opens the form with that job's company filled in.
        click(find(jobs.getWindow().getDecorView(), "申请离职"));
        LeaveApplyActivity leave = next(LeaveApplyActivity.class);
        assertEquals("蓝鲸电子", text(leave, R.id.tv_company));

        click(leave, R.id.tv_ok);
        // The date is checked first, then the reason.
        assertEquals("请选择离职日期", toast());
        click(leave, R.id.ll_date);
        // Accepting the date picker unchanged gives today's date, which is checked against the
        // saved row below.
        click(popup().findViewById(R.id.tv_ok));
        click(leave, R.id.tv_ok);
        assertEquals("请选择离职填写离职原因", toast());
        click(leave, R.id.ll_reason);
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.et_reason)).setText("家里有事");
        click(input.findViewById(R.id.tv_bt));

        RecyclerView proofs = leave.findViewById(R.id.ry_image);
        // Row 0 of the proof grid is the add-image slot.
        click(proofs.getChildAt(0).findViewById(R.id.img_file));
        pickPhoto(leave);
        await(() -> proofs.getAdapter().getItemCount() >= 2); // the image is compressed on a thread of its own

        click(leave, R.id.tv_ok);
        Intent status = nextIntent();
        // Submitting opens the leave status screen with the new jobDimissionId.
        assertEquals(LeaveStatusActivity.class.getName(), status.getComponent().getClassName());
        JsonObject applied = server.rows("dimissions").get(server.rows("dimissions").size() - 1);
        assertEquals(applied.get("jobDimissionId").getAsString(), status.getStringExtra("jobDimissionId"));
        // The leave is filed against the application of the current job, 6001.
        assertEquals("6001", applied.get("jobApplyId").getAsString());
        // Status 0 is the state that the record list below shows as "待审核".
        assertEquals(0, applied.get("status").getAsInt());
        assertEquals("家里有事", applied.get("remark").getAsString());
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, new SimpleDateFormat("yyyy-MM-dd").format(new Date(applied.get("dimissionTime").getAsLong())));
        // applyUrl holds a JSON array as a string, whose first entry is the uploaded proof's file
        // path.
        assertTrue(applied.toString(), new JSONArray(applied.get("applyUrl").getAsString()).getString(0).contains("/files/"));

        String shown = texts(launch(LeaveRecordActivity.class));
        // The new pending leave must be listed before the older approved one.
        assertTrue(shown, shown.matches("(?s).*蓝鲸电子.*待审核.*华瑞汽车.*已同意.*"));
    }
}
