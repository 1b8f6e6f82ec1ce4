package com.velrodex.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.BankAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.BankBean;
import com.velrodex.view.PackRecyclerView;

import java.util.List;

/**
 * Lists the bank cards passed in the "bundle" extra, with a count in the header that goes down as
 * cards are deleted.
 */
public class BankCardListActivity extends BaseActivity {

    @BindView(R.id.packRecycler)
    PackRecyclerView packRecyclerView;
    @BindView(R.id.tv_add_card1)
    TextView tvCard;
    @BindView(R.id.sv_card)
    View cardHeadView;
    @BindView(R.id.rl_no_data)
    View emptyView;
    @BindView(R.id.tv_card_count)
    TextView tvCardCount;
    int sum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("银行卡");
        setGrayStatusBar();
        toolbar.setBackgroundColor(getResources().getColor(R.color.background_space));
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The "bundle" extra is required: without it, bundle is null and this call throws.
        List<BankBean> bankBeans = (List<BankBean>) bundle.getSerializable("bankBeans");
        BankAdapter adapter = new BankAdapter(bankBeans);
        // With no cards, only the empty view is shown, and the add button and count are never set
        // up.
        if (bankBeans == null || bankBeans.size() == 0) {
            packRecyclerView.setVisibility(View.GONE);
            cardHeadView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            return;
        }
        adapter.setActivity(this);
        adapter.isDelete = true;
        adapter.setChangeCall(new BankAdapter.ChangeCall() {
            @Override
            public void change() {
                // sum is set from the list size further down; change() only runs after the user
                // acts, by which time sum has been filled in.
                sum--;
                tvCardCount.setText(String.format("(共%d张)", sum));
            }
        });
        packRecyclerView.setBackgroundColor(getResources().getColor(R.color.background_space));
        packRecyclerView.setAdapter(adapter);
        tvCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectActivity(AddCardActivity.class, true);
            }
        });
        setGrayStatusBar();
        // bankBeans cannot be null here, because that case returned above.
        if (bankBeans == null) {
            tvCardCount.setText(String.format("(共%d张)", 0));
        } else {
            sum = bankBeans.size();
            tvCardCount.setText(String.format("(共%d张)", sum));
        }
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_bank_card_list);
        ButterKnife.bind(this);
    }
}
