/*
 * Checks the leave-status screen through two applications for job 6001: the first is cancelled
 * from the screen, and the second is rejected on the server with its reason shown. applyForLeave
 * posts straight through UserController, skipping the apply screen, and returns the new id.
 * openStatus reaches the status screen through the job list's right-hand button, and status reads
 * one application's stored status from the server table. Each openStatus builds new screens, so
 * the second visit reflects the rejection rather than the cancelled first application.
 */
package com.velrodex.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.velrodex.AppCase;
import com.velrodex.R;
import com.velrodex.activity.user.LeaveStatusActivity;
import com.velrodex.activity.user.PositionStatusActivity;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

public class LeaveStatusTest extends AppCase {

    /** What the leave-apply screen sends for the current job (6001); answers the application's id. */
    private String applyForLeave(String remark) throws Exception {
        // dimissionTime is today plus ten days in ISO yyyy-MM-dd form with a midnight time
        // appended; applyUrl is a JSON array with a single file, the one proof image counted
        // later.
        JSONObject params = new JSONObject().put("jobApplyId", "6001").put("remark", remark).put("applyUrl", "[\"proof.png\"]")
                .put("dimissionTime", LocalDate.now().plusDays(10) + " 00:00:00");
        // A one-element array lets the callback return the id, since captured locals cannot be
        // assigned inside it.
        final String[] id = new String[1];
        new UserController().leaveApply(params, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                id[0] = data;
            }

            @Override
            public void onError(String message) {
                throw new AssertionError(message);
            }
        });
        settle();
        // Fails here if the callback never ran, rather than passing a null id on to the lookups.
        assertNotNull(id[0]);
        return id[0];
    }

    /** 我 → 已入职 → 申请离职, which shows the current application's status. */
    private LeaveStatusActivity openStatus() {
        PositionStatusActivity jobs = launch(PositionStatusActivity.class, new Intent(app, PositionStatusActivity.class).putExtra("status", 2));
        click(jobs, R.id.tv_right);
        return next(LeaveStatusActivity.class);
    }

    /**
     * Returned as text because the assertions compare against "3" and "2"; an unknown id makes
     * get() throw.
     */
    private String status(String jobDimissionId) {
        return server.rows("dimissions").stream().filter(x -> jobDimissionId.equals(x.get("jobDimissionId").getAsString()))
                .findFirst().get().get("status").getAsString();
    }

    @Test
    public void leaveStatusIsCancelledThenShowsTheDecisionOnANewApplication() throws Exception {
        login(PHONE_NAMED);
        String first = applyForLeave("家里有事");
        LeaveStatusActivity leave = openStatus();
        assertEquals("待审核", text(leave, R.id.tv_status5));
        assertEquals("家里有事", text(leave, R.id.tv_reason));
        assertEquals(View.GONE, leave.findViewById(R.id.ll_dispose).getVisibility());
        click(leave, R.id.tv_cancel_apply);
        // The cancel button opens a confirm dialog; only its positive button sends the
        // cancellation.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive));
        assertEquals("已撤销离职申请", toast());
        assertEquals("已取消", text(leave, R.id.tv_status5));
        assertEquals(View.GONE, leave.findViewById(R.id.tv_cancel_apply).getVisibility());
        // 3 is the stored status after a user cancellation; a server rejection leaves 2, as
        // checked at the end.
        assertEquals("3", status(first));
        // The application carried one file, so a count above one means the reload after cancelling
        // added the images again.
        assertEquals(1, ((ViewGroup) ((ViewGroup) leave.findViewById(R.id.ihcv)).getChildAt(0)).getChildCount()); // the proof, once after the reload

        String second = applyForLeave("想去苏州");
        // Rejects the second application with a reason that the reject field must show verbatim.
        server.decideLeave(second, false, "产线缺人，请做满本月");
        leave = openStatus();
        assertEquals("已驳回", text(leave, R.id.tv_status5));
        assertEquals("产线缺人，请做满本月", text(leave, R.id.tv_reject));
        // The decision panel appears only for a decided application, and cancelling is no longer
        // offered.
        assertEquals(View.VISIBLE, leave.findViewById(R.id.ll_dispose).getVisibility());
        assertEquals(View.GONE, leave.findViewById(R.id.tv_cancel_apply).getVisibility());
        assertEquals("2", status(second));
    }
}
