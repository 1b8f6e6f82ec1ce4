/*
 * Screen listing exchange records page by page, with pull-to-refresh and load-more. onCreate binds
 * an adapter over beanList and requests the first page. Both gestures reuse one HttpParams and one
 * callback, changing only pageNum before each request. The callback reads the shared pageNum to
 * tell a first-page answer, which replaces the list, from a later page, which is appended. setView
 * inflates the layout and binds wrapRecylerView, which the other methods use.
 */
package com.velrodex.activity.shopping;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.ExchargeRecordAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.ExchargeRecordBean;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class ExchargeRecordActivity extends BaseActivity {
    @BindView(R.id.wrap_recyler)
    WrapRecyclerView wrapRecylerView;

    List<ExchargeRecordBean> beanList = new ArrayList<>();
    UserController controller = new UserController();
    ExchargeRecordAdapter adapter;
    ResponseListCallback<ExchargeRecordBean> responseListCallback = new ResponseListCallback<ExchargeRecordBean>() {
        @Override
        public void onSuccess(List<ExchargeRecordBean> list) {
            // pageNum is read when the answer arrives, so a first page clears old rows and ends
            // the refresh spinner, while a later page only ends the load-more spinner.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecylerView.setRefreshResult("刷新成功");
                wrapRecylerView.finishRefreshing();
            } else {
                wrapRecylerView.finishLoadmore();
            }
            beanList.addAll(list);
            // Hands the view the number of rows now held and the controller's totalSize, so it can
            // set whether load-more stays enabled.
            wrapRecylerView.setEnableLoadMore(beanList.size(), controller.totalSize);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String error) {
            // A failed first page empties the list and shows the empty view; a failed later page
            // stops the spinner and steps pageNum back so it is asked for again, keeping rows
            // already shown.
            if (pageNum == 1) {
                beanList.clear();
                adapter.notifyDataSetChanged();
                wrapRecylerView.setEmptyView(adapter, null);
                wrapRecylerView.finishRefreshing();
                wrapRecylerView.finishRefreshing();
                wrapRecylerView.setRefreshResult(error);
            } else {
                // Example: load-more raised pageNum from 2 to 3; the failure returns it to 2, so
                // the next load-more requests page 3 again.
                pageNum = pageNum - 1;
                wrapRecylerView.finishLoadmore();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("兑换记录");

        HttpParams params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // selectType is fixed at 1 for every request from this screen, because later requests
        // reuse this same params object.
        params.put("selectType", 1);

        adapter = new ExchargeRecordAdapter(beanList);
        adapter.context = activity;
        wrapRecylerView.setAdapter(adapter);
        controller.getExchangeRecordList(params, responseListCallback);
        wrapRecylerView.setOnRefreshListener(new RefreshListenerAdapter() {
            //下拉刷新回调
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resets to page 1 and overwrites the key in the shared params; the success
                // callback then clears the list.
                pageNum = 1;
                params.put("pageNum", pageNum);
                controller.getExchangeRecordList(params, responseListCallback);
            }

            //上拉加载回调
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageNum = pageNum + 1;
                params.put("pageNum", pageNum);
                controller.getExchangeRecordList(params, responseListCallback);
            }
        });
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_excharge_record);
        ButterKnife.bind(this);
    }
}
