/*
 * Shop screen showing goods in a two-column grid with pull-to-refresh and load-more, plus the
 * user's integral total when logged in. onCreate sets up the grid, requests the first goods page
 * and wires the refresh gestures. Those gestures share one HttpParams and one list callback keyed
 * on pageNum. While logged in, onResume fetches the integral total on each return and feeds it to
 * both the header text and the adapter. The exchange-record entry opens ExchargeRecordActivity and
 * is hidden for logged-out users.
 */
package com.velrodex.activity.shopping;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.GoodsAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.GoodsBean;
import com.velrodex.bean.Integral;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.view.SpaceItemDecoration;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class MallActivity extends BaseActivity {
    @BindView(R.id.wrap_recyler)
    WrapRecyclerView wrapRecylerView;
    @BindView(R.id.ll_excharge)
    View exchargeView;
    @BindView(R.id.tv_blue_bean_count)
    TextView tvBlueCount;

    List<GoodsBean> beanList = new ArrayList<>();
    UserController controller = new UserController();
    GoodsAdapter adapter;
    ResponseCallback<Integral> callback = new ResponseCallback<Integral>() {
        @Override
        public void onSuccess(Integral bean) {
            // The total goes to both the header and the adapter; on error only the header is reset
            // to 0, so the adapter keeps its last value.
            tvBlueCount.setText(bean.totalScore + "");
            adapter.setBlueCount(bean.totalScore + "");
        }

        @Override
        public void onError(String error) {
            tvBlueCount.setText("0");
        }
    };
    ResponseListCallback<GoodsBean> responseListCallback = new ResponseListCallback<GoodsBean>() {
        @Override
        public void onSuccess(List<GoodsBean> list) {
            // Same paging rule as the record list: page 1 replaces rows and ends the refresh,
            // while later pages append and end load-more.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecylerView.setRefreshResult("刷新成功");
                wrapRecylerView.finishRefreshing();
            } else {
                wrapRecylerView.finishLoadmore();
            }
            beanList.addAll(list);
            wrapRecylerView.setEnableLoadMore(beanList.size(), controller.totalSize);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String error) {
            if (pageNum == 1) {
                beanList.clear();
                adapter.notifyDataSetChanged();
                wrapRecylerView.setEmptyView(adapter, null);
                wrapRecylerView.finishRefreshing();
                wrapRecylerView.finishRefreshing();
                wrapRecylerView.setRefreshResult(error);
            } else {
                // A failed later page steps pageNum back, for example from 3 to 2, so the next
                // load-more asks for page 3 again; rows already shown stay.
                pageNum = pageNum - 1;
                wrapRecylerView.finishLoadmore();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("蓝豆商城");

        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        // Two columns, with 10 dp between items converted to pixels for the decoration.
        GridLayoutManager manager = new GridLayoutManager(activity, 2);
        wrapRecylerView.setLayoutManager(manager);
        SpaceItemDecoration mSpace = new SpaceItemDecoration(ScreenUtil.dp2px(10));
        wrapRecylerView.addItemDecoration(mSpace);
        controller.getCommodity(params, responseListCallback);
        // The adapter wraps beanList itself, so the callbacks change its rows by editing that list
        // and then notifying.
        adapter = new GoodsAdapter(beanList);
        adapter.setActivity(activity);
        wrapRecylerView.setAdapter(adapter);
        wrapRecylerView.setOnRefreshListener(new RefreshListenerAdapter() {
            //下拉刷新回调
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                params.put("pageNum", pageNum);
                controller.getCommodity(params, responseListCallback);
            }

            //上拉加载回调
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Advances the page and overwrites it in the shared params before asking for the
                // next goods page.
                pageNum = pageNum + 1;
                params.put("pageNum", pageNum);
                controller.getCommodity(params, responseListCallback);
            }
        });
        exchargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, ExchargeRecordActivity.class);
                redirectActivity(intent, false);
            }
        });
        // Logged-out users don't see the exchange-record entry; this check happens once, at
        // creation.
        if (!isLoginStatus()) {
            exchargeView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the total is fetched again whenever the user comes back; when
        // logged out it is skipped, leaving the header as laid out.
        if (isLoginStatus()) {
            controller.getIntegral(callback);
        }
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_mall);
        ButterKnife.bind(this);
    }
}
