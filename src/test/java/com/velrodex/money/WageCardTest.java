package com.velrodex.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velrodex.AppCase;
import com.velrodex.R;
import com.velrodex.activity.user.AddCardActivity;
import com.velrodex.activity.user.BankCardListActivity;
import com.velrodex.activity.user.CardTypeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class WageCardTest extends AppCase {

    private List<JsonObject> cards() {
        return rows("banks", "10002");
    }

    private static View card(Activity list, int position) {
        return ((RecyclerView) list.findViewById(R.id.packRecycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    private void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_alert_positive));
    }

    @Test
    public void addACardOfAPickedTypeThenSetTheDefaultAndDeleteOne() throws Exception {
        login(PHONE_NAMED);
        BankCardListActivity list = launch(BankCardListActivity.class);
        assertEquals("(共1张)", text(list, R.id.tv_card_count));
        assertTrue(texts(card(list, 0)).contains("中国工商银行（默认）"));

        click(list, R.id.tv_add_card1);
        AddCardActivity add = next(AddCardActivity.class);
        click(add, R.id.ll_select_card);
        Intent pick = nextIntent();
        CardTypeActivity types = launch(CardTypeActivity.class, pick);
        click(card(types, 3)); // 中国建设银行
        returnResult(add, types, pick);
        assertEquals("中国建设银行", text(add, R.id.tv_card_type));
        type(add, R.id.et_card_no, "6221661234567890");
        assertEquals("6221 6612 3456 7890", text(add, R.id.et_card_no));
        click(add, R.id.tv_ok2);
        assertEquals("添加成功", toast());
        assertTrue(add.isFinishing());
        JsonObject added = cards().get(1);
        assertEquals("6221661234567890", added.get("cardNumber").getAsString());
        assertEquals(2, added.get("bankType").getAsInt());

        list = launch(BankCardListActivity.class);
        assertEquals("(共2张)", text(list, R.id.tv_card_count));
        click(card(list, 1));
        confirm();
        assertEquals("设置成功", toast());
        assertTrue(texts(card(list, 1)).contains("中国建设银行（默认）"));
        assertEquals(1, cards().get(1).get("isDefault").getAsInt());

        card(list, 0).performLongClick();
        confirm();
        assertEquals("删除成功", toast());
        assertEquals("(共1张)", text(list, R.id.tv_card_count));
        assertEquals(1, cards().size());
        assertEquals("6221661234567890", cards().get(0).get("cardNumber").getAsString());
    }
}
