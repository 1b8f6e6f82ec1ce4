/*
 * Fetches the user's cards with getBankList, fills bankBeans from the response and shows them
 * through BankAdapter, with sum driving the header count and the switch between the list and the
 * empty view. A tap on a row opens a confirmation dialog; updateBank then marks that card as the
 * default and, on success, the list is fetched again so the default marker moves. bankBeans is
 * cleared and refilled in place on every fetch. The adapter's ChangeCall only adjusts sum and the
 * views, never bankBeans.
 */
package com.velrodex.activity.user;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.BankAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.BankBean;
import com.velrodex.bean.BankInfo;
import com.velrodex.bean.userBankInfoListRBO;
import com.velrodex.config.BankTypeContants;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.AlertDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.AppUtils;
import com.velrodex.view.PackRecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wage-card screen (MemberFragment "工资卡"): lists the user's cards from bank/list, with a
 * count in the header that goes down as cards are deleted; tap sets the default, long press
 * deletes, "添加银行卡" opens AddCardActivity.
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
    /**
     * Counts cards separately from bankBeans.size(), so the header stays right only if change()
     * fires once per removed card.
     */
    int sum;

    BankAdapter adapter;
    /**
     * Passed to BankAdapter once; the fetch callback clears and refills this same list before
     * notifyDataSetChanged, so the field must not be reassigned.
     */
    List<BankBean> bankBeans = new ArrayList<>();
    UserController controller = new UserController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("银行卡");
        setGrayStatusBar();
        toolbar.setBackgroundColor(getResources().getColor(R.color.background_space));
        adapter = new BankAdapter(bankBeans);
        adapter.setActivity(this);
        adapter.isDelete = true;
        adapter.setChangeCall(new BankAdapter.ChangeCall() {
            @Override
            public void change() {
                // sum is set when the list arrives; change() only runs after a delete.
                sum--;
                tvCardCount.setText(String.format("(共%d张)", sum));
                // At zero the list is hidden and the empty view shown; nothing here shows the list
                // again until the next fetch.
                if (sum <= 0) {
                    packRecyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        });
        packRecyclerView.setBackgroundColor(getResources().getColor(R.color.background_space));
        packRecyclerView.setAdapter(adapter);
        // A tap on a card makes it the default wage card; BankAdapter handles the long press
        // (delete).
        packRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // The listener is set on each attach rather than in the adapter, so recycled rows
                // always carry defaultClick.
                view.setOnClickListener(defaultClick);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        tvCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectActivity(AddCardActivity.class, true);
            }
        });
        setGrayStatusBar();
        controller.getBankList(callback, null);
    }

    /**
     * Builds the cards from bank/list; the top-level card number is the default card, marked in
     * its name. With no cards only the empty view shows, and the add button stays.
     */
    ResponseCallback<BankInfo> callback = new ResponseCallback<BankInfo>() {
        @Override
        public void onSuccess(BankInfo t) {
            bankBeans.clear();
            List<userBankInfoListRBO> list = t.getUserBankInfoListRBO();
            if (list != null) {
                for (userBankInfoListRBO rbo : list) {
                    // Cards whose bank type getNewBank does not recognise are skipped, so they are
                    // not counted in sum.
                    BankBean bankBean = BankTypeContants.getNewBank(rbo.getBankType());
                    if (bankBean != null) {
                        bankBean.cardNo = AppUtils.formatBank(rbo.getCardNumber());
                        bankBean.userBankInfoId = rbo.getId();
                        // The unformatted numbers are compared; a card whose number equals the
                        // response's top-level number gets "（默认）" after its bank name.
                        if (Objects.equals(rbo.getCardNumber(), t.getCardNumber())) {
                            bankBean.name = bankBean.name + "（默认）";
                        }
                        bankBeans.add(bankBean);
                    }
                }
            }
            sum = bankBeans.size();
            tvCardCount.setText(String.format("(共%d张)", sum));
            // Both views are set on every fetch, so a refetch after the list emptied shows the
            // cards again.
            packRecyclerView.setVisibility(sum == 0 ? View.GONE : View.VISIBLE);
            emptyView.setVisibility(sum == 0 ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String msg) {
            // On error only the message is shown; the list and header keep their previous values.
            showToast(msg);
        }
    };

    View.OnClickListener defaultClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A row no longer bound to the adapter gives a negative position; that, and any index
            // past the end of the list, is ignored.
            int position = packRecyclerView.getChildAdapterPosition(v);
            if (position < 0 || position >= bankBeans.size()) return;
            // The id is read now, so the dialog acts on the tapped card even if the list is
            // refreshed in the meantime.
            final String id = bankBeans.get(position).userBankInfoId;
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("是否设为默认工资卡？");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("id", id);
                        jsonObject.put("isDefault", "1");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    controller.updateBank(jsonObject, activity, updateCallback);
                }
            });
            builder.create().show();
        }
    };

    ResponseCallback<String> updateCallback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String msg) {
            showToast(msg);
            // Refetching rebuilds bankBeans from the server, which moves the default marker to the
            // new card.
            controller.getBankList(callback, null);
        }

        @Override
        public void onError(String msg) {
            showToast(msg);
        }
    };

    @Override
    protected void setView() {
        // The layout must be set before ButterKnife binds the @BindView fields.
        setContentView(R.layout.activity_bank_card_list);
        ButterKnife.bind(this);
    }
}
