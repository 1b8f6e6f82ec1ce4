/*
 * Runs the cash advance screen. On create it asks advance/check whether the user may borrow and to
 * which account, and it loads page 1 of past applications. The check result, kept in payBean,
 * enables or disables the OK button, and commit checks it again before sending totalMoney and the
 * account id. A successful application clears the amount, repeats the check and reloads page 1.
 * Refresh reuses loadRecords, load more increments pageNum, and the list callback replaces or
 * appends by pageNum.
 */
package com.velrodex.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.adapter.BorrowRecordAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.BorrowApplay;
import com.velrodex.bean.PayBean2;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 借支申请: the advance check (may the user borrow, to which Alipay account), the application
 * form and the paged records; a record opens BorrowDetailActivity through BorrowRecordAdapter.
 */
public class BorrowingApplyActivity extends BaseActivity {

    TextView tvPayAccount;
    EditText etAmount;
    TextView tvWarn;
    TextView tvOk;
    WrapRecyclerView wrapRecyclerView;
    UserController controller = new UserController();
    BorrowRecordAdapter adapter;
    List<BorrowApplay> beanList = new ArrayList<>();
    HttpParams params;
    /**
     * Result of advance/check; null until it answers, and then the form stays closed.
     */
    PayBean2 payBean;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_borrowing_apply);
        tvPayAccount = findViewById(R.id.tv_pay_account);
        etAmount = findViewById(R.id.et_amount);
        tvWarn = findViewById(R.id.tv_msg_warn);
        tvOk = findViewById(R.id.tv_ok);
        wrapRecyclerView = findViewById(R.id.wrap_recyler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        setRightText("借支说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redirectActivity(BorrowDescActivity.class, false);
            }
        });
        adapter = new BorrowRecordAdapter(beanList);
        adapter.setActivity(activity);
        wrapRecyclerView.setAdapter(adapter);
        params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        wrapRecyclerView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadRecords();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageNum++;
                params.put("pageNum", pageNum);
                controller.borrowApplayQuery(params, listCallback);
            }
        });
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        controller.checkPay(checkCallback);
        loadRecords();
    }

    /**
     * Resets to page 1 in both the field and params before asking, so startup, refresh and the
     * reload after an application all replace the list.
     */
    void loadRecords() {
        pageNum = 1;
        params.put("pageNum", pageNum);
        controller.borrowApplayQuery(params, listCallback);
    }

    void commit() {
        // With payBean null the toast falls back to a fixed text; otherwise it shows the server's
        // reason for refusing.
        if (payBean == null || !payBean.getCanAdvance()) {
            showToast(payBean == null ? "暂不能借支" : payBean.getMessage());
            return;
        }
        String amount = etAmount.getText().toString().trim();
        // The trimmed text must parse to a number above zero, e.g. "0" or "-5" is refused, while
        // "500" passes and is sent as 500.
        if (TextUtils.stringToInt(amount) <= 0) {
            showToast("请输入借支金额");
            return;
        }
        // isExecute is set only after validation and is cleared in both apply callbacks, so only
        // one application is in flight at a time.
        if (isExecute) return;
        isExecute = true;
        JSONObject jsonObject = new JSONObject();
        try {
            // The amount is parsed again from the same trimmed text, so it is sent as a whole
            // number.
            jsonObject.put("totalMoney", TextUtils.stringToInt(amount));
            jsonObject.put("userAccountId", payBean.getUserAccountId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        controller.borrowApplay(jsonObject, applyCallback);
    }

    ResponseCallback<PayBean2> checkCallback = new ResponseCallback<PayBean2>() {
        @Override
        public void onSuccess(PayBean2 bean) {
            payBean = bean;
            tvPayAccount.setText(bean.getAccountName());
            // The OK button follows canAdvance; when refused, the server's message stays visible
            // above the button.
            if (bean.getCanAdvance()) {
                tvWarn.setVisibility(View.GONE);
                enableView(tvOk);
            } else {
                tvWarn.setText(bean.getMessage());
                tvWarn.setVisibility(View.VISIBLE);
                disableView(tvOk);
            }
        }

        @Override
        public void onError(String msg) {
            // The button is disabled, but payBean keeps whatever an earlier check stored.
            tvWarn.setText(msg);
            tvWarn.setVisibility(View.VISIBLE);
            disableView(tvOk);
        }
    };

    ResponseCallback<String> applyCallback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String msg) {
            isExecute = false;
            showToast(msg);
            etAmount.setText("");
            // A pending application may stop further ones, so the check is asked again.
            controller.checkPay(checkCallback);
            loadRecords();
        }

        @Override
        public void onError(String msg) {
            isExecute = false;
            showToast(msg);
        }
    };

    ResponseListCallback<BorrowApplay> listCallback = new ResponseListCallback<BorrowApplay>() {
        @Override
        public void onSuccess(List<BorrowApplay> list) {
            // pageNum 1 replaces the records, and later pages append to them.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.setRefreshResult("刷新成功");
                wrapRecyclerView.finishRefreshing();
            } else {
                wrapRecyclerView.finishLoadmore();
            }
            beanList.addAll(list);
            // advance/list gives no total here, so more pages are offered while a page comes back
            // full.
            wrapRecyclerView.setEnableLoadmore(list.size() >= pageSize);
            wrapRecyclerView.setWrapContent();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String msg) {
            // A failed first page clears the records and shows the empty message.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.setEmpty(0, "暂无借支记录");
                wrapRecyclerView.setEmptyView(adapter, null);
                adapter.notifyDataSetChanged();
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.setRefreshResult(msg);
            } else {
                // Only the field steps back; params keeps the failed number until load more writes
                // pageNum + 1, e.g. a failed page 3 leaves 2, and the retry puts 3 again.
                pageNum--;
                wrapRecyclerView.finishLoadmore();
            }
        }
    };
}
