/*
 * Exercises the wage-card screens. It covers the card list for a user who already has one default
 * card, adding a card by picking its bank type or by scanning it, setting the default and
 * deleting, and the bank check when a job requires a specific bank. cards and rows read the
 * server's banks table for a user id, card returns one row's view from any screen built on
 * packRecycler, and confirm presses the latest dialog's positive button. OCR results are injected
 * through the velrodex.ocr system property, which clearOcr removes after every test so a scan
 * result cannot leak into the next one.
 */
package com.velrodex.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.msd.ocr.idcard.ScanActivity;
import com.velrodex.AppCase;
import com.velrodex.R;
import com.velrodex.activity.MainActivity;
import com.velrodex.activity.user.AddCardActivity;
import com.velrodex.activity.user.BankCardListActivity;
import com.velrodex.activity.user.CardTypeActivity;
import com.velrodex.activity.user.ScanBankCardActivity;
import com.velrodex.config.BankTypeContants;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class WageCardTest extends AppCase {

    private List<JsonObject> cards() {
        // 10002 is the user id the advance test asserts for PHONE_NAMED, the user whose cards the
        // first test manages.
        return rows("banks", "10002");
    }

    private static View card(Activity list, int position) {
        // Both the card list and the type picker use packRecycler; a position that is not laid out
        // returns a null holder and this throws.
        return ((RecyclerView) list.findViewById(R.id.packRecycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive));
    }

    @After
    public void clearOcr() {
        System.clearProperty("velrodex.ocr");
    }

    /** The me tab's 工资卡 entry for the user with this phone, which opens a screen of that type. */
    private <A extends Activity> A wageCardEntry(String phone, Class<A> type) throws Exception {
        MainActivity main = home(phone).get();
        // tap is given the name of the custom view's rectangle list and an index: entry 3 of the
        // navigation bar, then entry 1 of the me tab's grid.
        tap(main.findViewById(R.id.nav_view), "rectSet", 3);
        tap(main.findViewById(R.id.averageView2), "rectClickList", 1);
        // The screen that opens depends on the user: PHONE_NAMED, who has a card, lands on the
        // list, while PHONE, who has none, goes straight to adding one.
        return next(type);
    }

    @Test
    public void addACardOfAPickedTypeThenSetTheDefaultAndDeleteOne() throws Exception {
        BankCardListActivity list = wageCardEntry(PHONE_NAMED, BankCardListActivity.class);
        assertEquals("(共1张)", text(list, R.id.tv_card_count));
        assertTrue(texts(card(list, 0)).contains("中国工商银行（默认）"));

        click(list, R.id.tv_add_card1);
        AddCardActivity add = next(AddCardActivity.class);
        click(add, R.id.ll_select_card);
        // The picker request is captured, launched by hand, and its result delivered back with
        // returnResult, standing in for a finished startActivityForResult.
        Intent pick = nextIntent();
        CardTypeActivity types = launch(CardTypeActivity.class, pick);
        click(card(types, 3)); // 中国建设银行
        returnResult(add, types, pick);
        assertEquals("中国建设银行", text(add, R.id.tv_card_type));
        type(add, R.id.et_card_no, "6221"); // the first digits keep the picked type
        assertEquals("中国建设银行", text(add, R.id.tv_card_type));
        // Sixteen digits are shown in groups of four, while the stored cardNumber below keeps no
        // spaces.
        type(add, R.id.et_card_no, "6221661234567890");
        assertEquals("6221 6612 3456 7890", text(add, R.id.et_card_no));
        click(add, R.id.tv_ok2);
        assertEquals("添加成功", toast());
        assertTrue(add.isFinishing());
        // The new card follows the existing one, so it is index 1; bankType 2 is the code stored
        // for the type picked here.
        JsonObject added = cards().get(1);
        assertEquals("6221661234567890", added.get("cardNumber").getAsString());
        assertEquals(2, added.get("bankType").getAsInt());

        list = launch(BankCardListActivity.class);
        assertEquals("(共2张)", text(list, R.id.tv_card_count));
        // A short click on a card asks to make it the default; a long click, used below, asks to
        // delete it.
        click(card(list, 1));
        confirm();
        assertEquals("设置成功", toast());
        assertTrue(texts(card(list, 1)).contains("中国建设银行（默认）"));
        assertEquals(1, cards().get(1).get("isDefault").getAsInt());

        // Deleting position 0, the old default, leaves only the new card, which is then index 0.
        card(list, 0).performLongClick();
        confirm();
        assertEquals("删除成功", toast());
        assertEquals("(共1张)", text(list, R.id.tv_card_count));
        assertEquals(1, cards().size());
        assertEquals("6221661234567890", cards().get(0).get("cardNumber").getAsString());
    }

    @Test
    public void aFirstCardIsScannedAndAJobsWageCardMustBeOfItsBank() throws Exception {
        AddCardActivity add = wageCardEntry(PHONE, AddCardActivity.class);
        // a number whose BIN the app doesn't know: the bank the OCR names decides the type
        System.setProperty("velrodex.ocr", "{\"num\":\"6210 8123 4567 8901\",\"bankName\":\"中国建设银行\"}");
        // Scanning chains two result requests, add to ScanBankCardActivity to ScanActivity, and
        // results are returned innermost first so each screen receives its child's answer.
        click(add, R.id.iv_distinguish);
        Intent scanRequest = nextIntent();
        ScanBankCardActivity scan = launch(ScanBankCardActivity.class, scanRequest);
        Intent ocrRequest = nextIntent();
        returnResult(scan, launch(ScanActivity.class, ocrRequest), ocrRequest);
        returnResult(add, scan, scanRequest);
        TextView bank = add.findViewById(R.id.tv_card_type);
        assertEquals("中国建设银行", bank.getText().toString());
        // The bank's icon is the left compound drawable and must be the one registered for type 2.
        assertEquals(BankTypeContants.getBank(2).icon, shadowOf(bank.getCompoundDrawables()[0]).getCreatedFromResId());
        assertEquals("6210 8123 4567 8901", text(add, R.id.et_card_no));
        click(add, R.id.tv_ok2);
        assertEquals("添加成功", toast());
        // 10001 is PHONE's user id; the scanned card is saved with the type of the bank the OCR
        // named.
        assertEquals(2, rows("banks", "10001").get(0).get("bankType").getAsInt());

        // the in-job record's 上传工资卡 asks for the job's bank (工商)
        add = launch(AddCardActivity.class, new Intent(app, AddCardActivity.class).putExtra("bankType", 3));
        type(add, R.id.et_card_no, "6217001234567890");
        click(add, R.id.tv_ok2);
        // A card of another bank is refused on the screen: no row is added and the screen stays
        // open.
        assertEquals("请上传中国工商银行", text(add, R.id.tv_error));
        assertFalse(add.isFinishing());
        assertEquals(1, rows("banks", "10001").size());

        // a typed number of a bank the app knows names the bank and turns 确定 on with the same change
        add = launch(AddCardActivity.class);
        // With no number typed, the confirm button is not clickable.
        assertFalse(add.findViewById(R.id.tv_ok2).isClickable());
        type(add, R.id.et_card_no, "6222021234567890");
        assertEquals("中国工商银行", text(add, R.id.tv_card_type));
        assertTrue(add.findViewById(R.id.tv_ok2).isClickable());
    }
}
