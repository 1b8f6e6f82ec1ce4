/*
 * Shows the bank choices from DataMake.cardTypeList in a PackRecyclerView. The adapter is given
 * this activity so that a tap can hand the chosen bank back to the caller.
 */
package com.velrodex.activity.user;

import android.os.Bundle;

import com.velrodex.R;
import com.velrodex.adapter.CardTypeAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.db.DataMake;
import com.velrodex.view.PackRecyclerView;

/**
 * Picks the bank of a new card; CardTypeAdapter returns the tapped CardTypeBean as "cardType"
 * with result code 200.
 */
public class CardTypeActivity extends BaseActivity {

    PackRecyclerView packRecyclerView;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_card_type);
        // setView only finds the list; onCreate attaches the adapter after setting the title.
        packRecyclerView = findViewById(R.id.packRecycler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择银行");
        CardTypeAdapter adapter = new CardTypeAdapter(DataMake.cardTypeList());
        adapter.setActivity(activity);
        packRecyclerView.setAdapter(adapter);
    }
}
