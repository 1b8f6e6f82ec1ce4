/*
 * Lists the user's cards of one bank type, passed in as the bankType extra, and lets the user make
 * a chosen card the default. onCreate requests the list, and callback rebuilds allData, the list
 * given to SwitchBankAdapter, before refreshing the adapter. Confirm sends the adapter's selectId
 * with isDefault set to 1 and closes the screen on success. An empty list or a failed request
 * switches to an empty state that offers to add a card.
 */
package com.velrodex.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.SwitchBankAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.BankBean;
import com.velrodex.bean.BankInfo;
import com.velrodex.bean.userBankInfoListRBO;
import com.velrodex.config.BankTypeContants;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.AppUtils;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.PackRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchCardActivity extends BaseActivity {
    UserController controller = new UserController();
    @BindView(R.id.packRecycler)
    PackRecyclerView packRecyclerView;
    SwitchBankAdapter switchBankAdapter;
    List<BankBean> allData = new ArrayList<>();
    @BindView(R.id.tv_ok2)
    TextView tvSure;
    @BindView(R.id.tv_card_count)
    TextView tvCount;
    String bankType;
    @BindView(R.id.ll_bank)
    View llBank;
    /**
     * Result of the default-card update: shows the server message and closes the screen on
     * success, or shows the error and stays open.
     */
    ResponseCallback<String> callback1 = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String t) {
            showToast(t);
            finish();
        }

        @Override
        public void onError(String e) {
            showToast(e);
        }
    };
    /**
     * Entries whose bank type gets no BankBean from BankTypeContants are skipped, but the count
     * label uses the server list size. So 3 entries with one unknown type show a count of 3 and
     * only two rows.
     */
    ResponseCallback<BankInfo> callback = new ResponseCallback<BankInfo>() {
        @Override
        public void onSuccess(BankInfo t) {
            allData.clear();
            List<userBankInfoListRBO> list = t.getUserBankInfoListRBO();
            if (list != null && list.size() > 0) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    userBankInfoListRBO rbo = list.get(i);
                    Integer bankType = rbo.getBankType();
                    BankBean bankBean = BankTypeContants.getNewBank(bankType);
                    if (bankBean != null) {
                        // Each kept card starts unselected and carries its server id and formatted
                        // card number.
                        bankBean.cardNo = AppUtils.formatBank(rbo.getCardNumber());
                        bankBean.userBankInfoId = rbo.getId();
                        bankBean.isSelect = false;
                        allData.add(bankBean);
                    }
                }
                tvCount.setText(String.format("(共%d张)", size));
                switchBankAdapter.notifyDataSetChanged();
            } else {
                empty();
            }
        }

        @Override
        public void onError(String e) {
            empty();
        }
    };

    @Override
    protected void setView() {
        setContentView(R.layout.activity_switch_card);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("切换工资卡");
        bankType = getIntent().getStringExtra("bankType");
        controller.getBankList(callback, bankType);
        setGrayStatusBar();
        toolbar.setBackgroundColor(getResources().getColor(R.color.background_space));
        switchBankAdapter = new SwitchBankAdapter(allData);
        packRecyclerView.setBackgroundColor(getResources().getColor(R.color.background_space));
        packRecyclerView.setAdapter(switchBankAdapter);
        setGrayStatusBar();
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // selectId comes from the adapter's selection. With no card chosen, nothing is
                // sent.
                if (TextUtils.isEmpty(switchBankAdapter.selectId)) {
                    showToast("请选择银行卡");
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("id", switchBankAdapter.selectId);
                    jsonObject.put("isDefault", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                controller.updateBank(jsonObject, activity, callback1);
            }
        });
    }

    /**
     * Hides the confirm button and the header, and turns the list into an empty state whose
     * message names the bank type, with an action that opens AddCardActivity. bankType is parsed
     * to an int to look up that name.
     */
    public void empty() {
        tvSure.setVisibility(View.GONE);
        int code = TextUtils.stringToInt(bankType);
        String name = BankTypeContants.getBank(code).name;
        String msg = String.format("无其他%s可切换", name);
        llBank.setVisibility(View.GONE);
        switchBankAdapter.notifyDataSetChanged();
        packRecyclerView.setEmpty(0, msg);
        packRecyclerView.setEmptyAction("添加银行卡", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectActivity(AddCardActivity.class, false);
            }
        });
        packRecyclerView.setEmptyView(switchBankAdapter, null);
    }
}
