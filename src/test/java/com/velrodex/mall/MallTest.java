/*
 * Exercises the bean mall against the test server. Two exchanges are driven through the goods
 * detail, its exchange popup, the area picker and the address dialog. Each is then checked in the
 * order, goods and score rows and on the records screen. The postage case stops at an unpaid order
 * and completes only after the server confirms the payment and the app receives WeChat Pay's
 * answer. The mall runs as user 10001 logged in on a main screen first; the invite test opens the
 * main screen for PHONE.
 */
package com.velrodex.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velrodex.AppCase;
import com.velrodex.R;
import com.velrodex.activity.InviteActivity;
import com.velrodex.activity.MainActivity;
import com.velrodex.activity.shopping.ExchargeRecordActivity;
import com.velrodex.activity.shopping.MallActivity;
import com.velrodex.activity.shopping.MallDetailActivity;
import com.velrodex.config.AppContants;
import com.velrodex.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** The bean mall: goods with the balance, a goods detail, exchanges (free and with postage), the exchange records; inviting friends. */
public class MallTest extends AppCase {

    @Test
    public void exchangeWithTheAreaPickerShowsInTheExchangeRecords() throws Exception {
        MallActivity mall = mall();
        // The balance of 366 shows both on the mall and on the detail.
        assertEquals("366", text(mall, R.id.tv_blue_bean_count));
        assertTrue(texts(mall).contains("蓝牙耳机"));

        MallDetailActivity detail = detail(mall, "10元话费充值卡");
        assertEquals("366", text(detail, R.id.tv_blue_bean_count));
        assertTrue(texts(detail).contains("已兑换30件 / 剩余20件"));
        click(detail, R.id.tv_exchange);
        View menu = popup();
        // Exchanging with nothing filled in is refused for the missing area first, then for the
        // missing address.
        click(menu.findViewById(R.id.tv_exchange));
        assertEquals("请选择区域", toast());

        click(row(menu, "选择地区"));
        // Province, city and district are picked in turn, and the order stores them joined by
        // single spaces.
        pick("广东省");
        pick("深圳市");
        pick("南山区");
        click(menu.findViewById(R.id.tv_exchange));
        assertEquals("请填写详细地址", toast()); // the row shows only its hint
        click(row(menu, "详细地址"));
        Dialog label = ShadowDialog.getLatestDialog();
        ((EditText) label.findViewById(R.id.et_label66)).setText("留仙大道1001号");
        click(label.findViewById(R.id.tv_bt));
        click(menu.findViewById(R.id.tv_exchange));
        assertEquals("兑换成功", toast());
        // A free exchange closes the detail as soon as it succeeds.
        assertTrue(detail.isFinishing());

        JsonObject order = orders().get(0);
        assertEquals("广东省 深圳市 南山区", order.get("provinces").getAsString());
        assertEquals("留仙大道1001号", order.get("address").getAsString());
        // No name was typed in the form, so the order takes it from the user.
        assertEquals("小蓝", order.get("name").getAsString());
        // Stock falls from the 20 shown before to 19.
        assertEquals(19, server.rows("goods").get(0).get("surplusQuantity").getAsInt());

        click(mall, R.id.ll_excharge);
        String records = texts(next(ExchargeRecordActivity.class));
        assertTrue(records, records.contains("10元话费充值卡") && records.contains("待发货") && records.contains("包邮"));
    }

    @Test
    public void outOfStockAndNotEnoughBeansCannotBeExchanged() throws Exception {
        MallActivity mall = mall();
        MallDetailActivity cup = detail(mall, "不锈钢保温杯");
        // Sold-out goods and goods dearer than the balance each get their own label, with the
        // button disabled.
        assertEquals("抢完了", text(cup, R.id.tv_exchange));
        assertFalse(cup.findViewById(R.id.tv_exchange).isEnabled());
        MallDetailActivity phones = detail(mall, "蓝牙耳机");
        assertEquals("蓝豆不足", text(phones, R.id.tv_exchange));
        assertFalse(phones.findViewById(R.id.tv_exchange).isEnabled());
    }

    @Test
    public void postageIsPaidThroughWeChatPay() throws Exception {
        MallActivity mall = mall();
        MallDetailActivity detail = detail(mall, "定制帆布袋");
        click(detail, R.id.tv_exchange);
        View menu = popup();
        click(row(menu, "选择地区"));
        pick("江苏省");
        pick("苏州市");
        pick("吴中区");
        click(row(menu, "详细地址"));
        Dialog label = ShadowDialog.getLatestDialog();
        ((EditText) label.findViewById(R.id.et_label66)).setText("东吴南路58号");
        click(label.findViewById(R.id.tv_bt));
        TextView pay = menu.findViewById(R.id.tv_postage);
        // With postage due, the popup's pay button carries the price and pays instead of
        // exchanging.
        assertEquals("确定并支付5.0元", pay.getText().toString());
        click(pay);
        JsonObject order = orders().get(0);
        // Order status 0 is unpaid, and the detail stays open until the payment answer comes back.
        assertEquals(0, order.get("orderStatus").getAsInt());
        assertFalse(detail.isFinishing());

        // WeChat Pay tells the server, then hands the app its answer
        String prepayId = order.get("prepayId").getAsString();
        // The server hears of the payment before the app gets the SDK's answer.
        server.confirmWeChatPay(prepayId);
        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.prepayId = prepayId;
        resp.extData = "app data";
        weChatAnswers(resp, WXPayEntryActivity.class);
        assertEquals("兑换成功", toast());
        assertTrue(detail.isFinishing());
        assertEquals(1, orders().get(0).get("orderStatus").getAsInt());
        // 366 less the bag's 100 beans leaves 266, taken only once the payment is confirmed.
        assertEquals(266, balance());

        String records = texts(launch(ExchargeRecordActivity.class));
        assertTrue(records, records.contains("定制帆布袋") && records.contains("待发货") && records.contains("邮费5.0元"));
    }

    @Test
    public void inviteTabShowsTotalsAndLastInviteesAndThePosterIsSaved() throws Exception {
        MainActivity main = home(PHONE).get();
        tap(main.findViewById(R.id.nav_view), "rectSet", 1);
        // Bottom-bar entry 1 is the invite tab: for PHONE it shows two invitees and 136 beans.
        assertEquals("2", text(main, R.id.tv_invite_count));
        assertEquals("136", text(main, R.id.tv_blue_bean_count));
        String invitees = texts(main.findViewById(R.id.pack_recyler));
        // Invitee phones show masked, each with the beans it earned.
        assertTrue(invitees, invitees.contains("138****0003") && invitees.contains("138****0004") && invitees.contains("+68"));

        click(main, R.id.tv_invite);
        InviteActivity invite = next(InviteActivity.class);
        assertTrue(invite.findViewById(R.id.ll_share).isShown());
        click(invite, R.id.tv_save);
        assertEquals("已保存到相册", toast());
        // The saved poster is a non-empty file in AppContants.IMG_DIR.
        assertTrue(new File(AppContants.IMG_DIR, "sharePic1.jpg").length() > 0);
    }

    /** Logged in as the seed user with 366 beans, on the main screen (which keeps the area data), then in the mall. */
    private MallActivity mall() throws Exception {
        // home(null) opens the main screen with no user, then the login happens on it.
        login(home(null).get(), PHONE);
        return launch(MallActivity.class);
    }

    private MallDetailActivity detail(MallActivity mall, String title) {
        click(item(mall.findViewById(R.id.wrap_recyler), title));
        return next(MallDetailActivity.class);
    }

    private List<JsonObject> orders() {
        // The rows are looked up by the seed user's id, 10001.
        return rows("orders", "10001");
    }

    private int balance() {
        // The balance is the sum of scoreQuantity over the user's score rows.
        return rows("scores", "10001").stream().mapToInt(s -> s.get("scoreQuantity").getAsInt()).sum();
    }

    /** The row of the exchange form whose left label is this. */
    private static View row(View menu, String label) {
        return item(menu.findViewById(R.id.full_view), label);
    }
}
