/*
 * Covers the pay-advance flow: the apply screen stays blocked until a labour contract is signed,
 * then takes an amount and stores an advance row on `server`, and the detail screen follows that
 * row as the back office approves and pays it. Signing goes through `ContractController` with a
 * callback that hands back a signing URL, which the test then fetches over HTTP. After each
 * server-side change the apply screen or the detail is opened again so it loads the new state.
 */
package com.velrodex.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velrodex.AppCase;
import com.velrodex.R;
import com.velrodex.activity.user.BorrowDetailActivity;
import com.velrodex.activity.user.BorrowingApplyActivity;
import com.velrodex.controller.ContractController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.view.TimeLineView;
import com.velrodex.view.WrapRecyclerView;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AdvanceTest extends AppCase {

    private BorrowingApplyActivity openApply() {
        // The screen title travels as the "title" extra.
        return launch(BorrowingApplyActivity.class, new Intent(app, BorrowingApplyActivity.class).putExtra("title", "借支申请"));
    }

    /** The user signs the labour contract: the app asks for the signing page, the user completes it in the browser. */
    private void signContract(String contractInfoId) throws Exception {
        // A one-element array lets the anonymous callback pass the URL out; `settle()` lets the
        // request finish and fill it before it is read.
        final String[] url = new String[1];
        new ContractController().signContract(contractInfoId, new ResponseCallback<String>() {
            @Override
            public void onSuccess(String data) {
                url[0] = data;
            }

            @Override
            public void onError(String message) {
                // Any error fails the test at once instead of leaving the URL null.
                throw new AssertionError(message);
            }
        });
        settle();
        // Fetching the signing page with a 200 response is the step the test treats as the user
        // completing the signature.
        HttpURLConnection page = (HttpURLConnection) new URL(url[0]).openConnection(Proxy.NO_PROXY);
        assertEquals(200, page.getResponseCode());
        page.disconnect();
    }

    private BorrowDetailActivity openDetail(RecyclerView records) {
        // The first row is the one the test shows holding the 500 advance.
        click(records.findViewHolderForAdapterPosition(0).itemView);
        return next(BorrowDetailActivity.class);
    }

    private static int statusIcon(Activity detail) {
        // Reports which drawable resource the status image was created from, so the advance's
        // stage can be compared with a resource id.
        return shadowOf(((ImageView) detail.findViewById(R.id.iv_img_status)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void advanceAppliedShowsInTheRecordsAndItsDetailAfterApproval() throws Exception {
        login(PHONE_NAMED);
        BorrowingApplyActivity apply = openApply();
        assertEquals("请先签署劳动合同", text(apply, R.id.tv_msg_warn));
        assertFalse(apply.findViewById(R.id.tv_ok).isEnabled());

        signContract("7001");
        // The apply screen is opened again so that it loads the now-signed contract state.
        apply = openApply();
        assertEquals("李强(支付宝)", text(apply, R.id.tv_pay_account));
        click(apply, R.id.tv_ok);
        assertEquals("请输入借支金额", toast());
        type(apply, R.id.et_amount, "500");
        click(apply, R.id.tv_ok);
        assertEquals("借支申请已提交", toast());
        // The new request is found as the advance row with status 0, and its owner and amount are
        // then checked.
        JsonObject advance = server.rows("advances").stream().filter(a -> a.get("status").getAsInt() == 0).findFirst().get();
        assertEquals("10002", advance.get("userId").getAsString());
        assertEquals(500, advance.get("totalMoney").getAsInt());
        assertEquals("您有借支申请正在处理中", text(apply, R.id.tv_msg_warn));
        RecyclerView records = ((WrapRecyclerView) apply.findViewById(R.id.wrap_recyler)).recyclerView;
        assertEquals(2, records.getAdapter().getItemCount());
        assertTrue(texts(records.findViewHolderForAdapterPosition(0).itemView).contains("500"));

        String advanceId = advance.get("advanceId").getAsString();
        // Approving with no reason puts the advance in the awaiting-payment stage, which the
        // pending-pay icon and the hidden link confirm.
        server.decideAdvance(advanceId, true, null);
        BorrowDetailActivity detail = openDetail(records);
        assertEquals("500.0元", text(detail, R.id.tv_amount));
        assertEquals("支付宝账号:李强(支付宝)", text(detail, R.id.tv_pay_account));
        assertEquals(R.drawable.ic_pending_pay, statusIcon(detail));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_look_borrow).getVisibility());
        assertMeasuredWidth(detail.findViewById(R.id.tlv));

        server.payAdvance(advanceId);
        detail = openDetail(records);
        assertEquals(R.drawable.ic_received, statusIcon(detail));
        long paid = server.rows("advances").stream().filter(a -> a.get("advanceId").getAsString().equals(advanceId)).findFirst().get().get("remitTime").getAsLong();
        // The stored `remitTime` millis, formatted with this pattern in the China locale, must
        // match the timeline's text exactly, down to the second.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA).format(new Date(paid)), ((TimeLineView) detail.findViewById(R.id.tlv)).remitTime);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_look_borrow).getVisibility());
    }
}
