/*
 * Covers browsing a job and the sign-up flow end to end: tests open the job detail screen, drive
 * taps on its buttons, dialogs and tabs, and then check both the rendered text and the application
 * rows stored on `server`. `detail` launches a job's screen, `apply` runs the whole sign-up,
 * `applications` reads back what was stored, and `tab` selects a tab by calling its callback
 * directly. Sign-up needs a logged-in user who has passed the real-name check, so each test logs
 * in first. Back-office stage changes are made on `server`, then a tab is reselected and
 * `settle()` is run so the list reloads before its text is read.
 */
package com.velrodex.findjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.velrodex.AppCase;
import com.velrodex.R;
import com.velrodex.activity.findjob.CustomerActivity;
import com.velrodex.activity.findjob.PositionDetailActivity;
import com.velrodex.activity.user.PositionStatusActivity;
import com.velrodex.bean.PositionJob;
import com.velrodex.dialog.ApplyDialog;
import com.velrodex.dialog.AuthDialog;
import com.velrodex.view.TabView1;
import com.velrodex.view.WrapRecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

public class PositionApplyTest extends AppCase {

    /**
     * The job id travels as the "jobId" extra, and every test reaches a job's screen through this.
     */
    private PositionDetailActivity detail(String jobId) {
        return launch(PositionDetailActivity.class, new Intent(app, PositionDetailActivity.class).putExtra("jobId", jobId));
    }

    /** What a tap on the drawn tab does (this build draws with no text metrics, so the hit areas are empty). */
    private static void tab(View tabs, int index) throws Exception {
        ((TabView1.Callback) field(tabs, "callback")).onItemClick(index);
    }

    /**
     * Reads the stored application rows of the user with that phone number, so tests check what
     * the server kept rather than only what the screen says.
     */
    private List<JsonObject> applications(String phone) {
        return rows("applications", userId(phone));
    }

    /** Signs up on the job's detail screen and answers the arrival dialog with "随时到岗". */
    private void apply(String jobId) {
        // The user must already be logged in and real-named; the second test shows that a user
        // without it gets the authentication dialog instead, which would fail the type check
        // below.
        PositionDetailActivity detail = detail(jobId);
        click(detail, R.id.tv_sign);
        // `getLatestDialog` returns the most recently shown dialog, which is the one the sign-up
        // tap just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ApplyDialog);
        click(dialog.findViewById(R.id.tv_apply_ok));
        // The dialog closing after confirmation is the sign that the sign-up went through without
        // an error.
        assertFalse(dialog.isShowing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void positionDetailAndItsCompanyPageWithTheCompanysJobs() throws Exception {
        PositionDetailActivity detail = detail("5001");
        String shown = texts(detail);
        assertTrue(shown, shown.contains("SMT操作工") && shown.contains("蓝鲸电子") && shown.contains("5500"));
        assertEquals("立即报名", text(detail, R.id.tv_sign));
        assertMeasuredWidth(detail.findViewById(R.id.fill_view));
        click(detail, R.id.ll_bonus_desc); // the hotspot explains itself in a popup
        assertTrue(texts(popup()), texts(popup()).contains("入职满30天返500元") && texts(popup()).contains("由鸿运人力发放500元返费"));

        click(detail, R.id.rl_factory);
        CustomerActivity company = next(CustomerActivity.class);
        assertTrue(texts(company).contains("蓝鲸电子"));
        // Index 1 is the company's jobs tab, and `settle()` lets its load finish before the text
        // is read.
        tab(company.findViewById(R.id.tab), 1);
        settle();
        assertTrue(texts(company).contains("SMT操作工"));
        RecyclerView list = ((WrapRecyclerView) company.findViewById(R.id.wrap_recyler)).recyclerView;
        // Comparing the adapter's whole data list pins both which three jobs the company lists and
        // their order.
        assertEquals(List.of("SMT操作工", "设备维修技术员", "电子厂暑期实习生"), ((BaseQuickAdapter<PositionJob, ?>) list.getAdapter()).getData()
                .stream().map(PositionJob::getJobName).collect(Collectors.toList()));
    }

    @Test
    public void applyAfterRealNameSeeItAppliedAndCancelIt() throws Exception {
        PositionDetailActivity detail = detail("5002");
        login(detail, PHONE);
        // This user is not yet real-named, so the sign-up tap opens the authentication dialog and
        // not the arrival dialog.
        click(detail, R.id.tv_sign);
        Dialog auth = ShadowDialog.getLatestDialog();
        assertTrue(auth instanceof AuthDialog);
        ((TextView) auth.findViewById(R.id.et_auth_name)).setText("张三");
        // With only the name filled in, confirming is refused with a toast, and no application row
        // is created.
        click(auth.findViewById(R.id.tv_auth_ok));
        assertEquals("请填写身份证号", toast());
        assertTrue(applications(PHONE).isEmpty());
        ((TextView) auth.findViewById(R.id.et_auth_identity)).setText("110101199003074514");
        click(auth.findViewById(R.id.tv_auth_ok));
        assertEquals("实名认证成功", toast());
        assertFalse(auth.isShowing());
        // The identity number is saved on the user's server record, and that is what lets the next
        // sign-up tap open the arrival dialog.
        assertEquals("110101199003074514", server.userByPhone(PHONE).get("identityCode").getAsString());

        click(detail, R.id.tv_sign);
        Dialog arrival = ShadowDialog.getLatestDialog();
        assertTrue(arrival instanceof ApplyDialog);
        click(arrival.findViewById(R.id.tv_apply_ok));
        assertEquals(1, applications(PHONE).size());
        // A freshly launched detail screen loads the job again, so its button label reflects the
        // stored application.
        assertEquals("已报名", text(detail("5002"), R.id.tv_sign));

        // Status 0 opens the list of applications still in the signed-up stage.
        PositionStatusActivity applied = launch(PositionStatusActivity.class, new Intent(app, PositionStatusActivity.class).putExtra("status", 0));
        String shown = texts(applied);
        assertTrue(shown, shown.contains("设备维修技术员") && shown.contains("预计到岗：随时到岗"));
        // Cancelling clears the record from this list, leaving the empty-state text, and from the
        // server, and the job's button returns to the sign-up label.
        click(applied, R.id.tv_cancel_apply);
        assertEquals("已取消报名", toast());
        assertTrue(texts(applied).contains("暂无数据"));
        assertTrue(applications(PHONE).isEmpty());
        assertEquals("立即报名", text(detail("5002"), R.id.tv_sign));
    }

    @Test
    public void aJobThatDidNotLoadTakesNoSignUp() throws Exception {
        // This id does not load, so tapping sign-up must leave the label unchanged and add no row
        // to the user's applications.
        PositionDetailActivity detail = detail("5999");
        login(detail, PHONE_NAMED);
        click(detail, R.id.tv_sign);
        assertEquals("立即报名", text(detail, R.id.tv_sign));
        assertEquals(2, applications(PHONE_NAMED).size()); // its two earlier ones only
    }

    @Test
    public void applicationsMovedByTheBackOfficeShowUnderTheirStage() throws Exception {
        // Login is done on a throwaway detail screen, because `apply` opens its own screens.
        login(detail("5004"), PHONE_NAMED);
        apply("5004");
        apply("5006");
        // Application ids are looked up per user and job so the back-office moves can target them.
        String assembly = server.applicationId(PHONE_NAMED, "5004"), inspection = server.applicationId(PHONE_NAMED, "5006");
        server.moveToInterview(assembly);
        server.moveToRejected(inspection, 1);

        // Status 1 opens the records on the stage holding the application just moved to interview;
        // below, tab 4 shows the rejected record, tab 2 the hired one and tab 3 the ones that
        // left.
        PositionStatusActivity records = launch(PositionStatusActivity.class, new Intent(app, PositionStatusActivity.class).putExtra("status", 1));
        String shown = texts(records);
        assertTrue(shown, shown.contains("汽车零件装配工") && shown.contains("报备时间"));
        View tabs = records.findViewById(R.id.tab);
        tab(tabs, 4);
        settle();
        shown = texts(records);
        assertTrue(shown, shown.contains("质检员") && shown.contains("淘汰原因：面试不合格") && !shown.contains("汽车零件装配工"));

        // Each stage change is made on the server before the tab switch, so the reload that
        // `settle()` completes picks up the new stage.
        server.moveToHired(assembly);
        tab(tabs, 2);
        settle();
        shown = texts(records);
        assertTrue(shown, shown.contains("华瑞汽车") && shown.contains("入职") && shown.contains("去签署"));

        server.moveToLeft(assembly);
        tab(tabs, 3);
        settle();
        shown = texts(records);
        assertTrue(shown, shown.contains("汽车零件装配工") && shown.contains("离职日期") && shown.contains("在职时长：0天"));
        // Once the application has moved to left, looking it up by user and job returns null.
        assertNull(server.applicationId(PHONE_NAMED, "5004"));

        // ten records a page: with the other nine open jobs applied for and left, the 11th comes when the list is flung
        for (String job : List.of("5002", "5003", "5005", "5006", "5007", "5008", "5009", "5010", "5011")) {
            // Each pass signs up and immediately moves the application to left, so together with
            // the first one the left tab holds eleven records.
            apply(job);
            server.moveToLeft(server.applicationId(PHONE_NAMED, job));
        }
        // Reselecting tab 3 after the loop makes it load the records added since it was last
        // shown.
        tab(tabs, 3);
        settle();
        RecyclerView list = ((WrapRecyclerView) records.findViewById(R.id.wrap_recyler)).recyclerView;
        // Only the first page of ten is loaded; scrolling 2000 pixels reaches the list's end,
        // which loads the next page and appends the eleventh record.
        assertEquals(10, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        list.scrollBy(0, 2000);
        settle();
        assertEquals(11, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
