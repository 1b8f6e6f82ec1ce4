/*
 * Shows the user's leave application records as a paged list with pull-to-refresh and load-more.
 * Every request goes through UserController with a single params object, whose pageNum is
 * rewritten from the inherited pageNum before each call. callback replaces beanList when page 1
 * comes back and extends it for later pages. The adapter renders that same list.
 */
package com.velrodex.activity.user;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.LeaveRecordAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.LeaveBean;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class LeaveRecordActivity extends BaseActivity {

    @BindView(R.id.wrap_recyler)
    WrapRecyclerView wrapRecyclerView;
    LeaveRecordAdapter adapter;
    UserController controller = new UserController();
    List<LeaveBean> beanList = new ArrayList<>();
    private HttpParams params;
    //回调
    ResponseListCallback<LeaveBean> callback = new ResponseListCallback<LeaveBean>() {
        @Override
        public void onSuccess(List<LeaveBean> data) {
            // Page 1 answers either the first load or a refresh, so old rows are dropped and
            // load-more is switched back on; later pages are appended.
            if (pageNum == 1) {
                beanList.clear();
                adapter.setEnableLoadMore(true);
                wrapRecyclerView.finishRefreshing();
            } else {
                wrapRecyclerView.finishLoadmore();
            }
            beanList.addAll(data);
            // Passes the number of rows held together with controller.totalSize, so the list can
            // judge whether more pages remain.
            wrapRecyclerView.setEnableLoadMore(beanList.size(), controller.totalSize);
            wrapRecyclerView.setWrapContent();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String error) {
            // A failed refresh empties the list and shows the error in an empty view; a failed
            // later page stops the loading spinner and steps pageNum back so that page is asked for again.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.setRefreshResult(error);
                adapter.notifyDataSetChanged();
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.setEmptyView(adapter, null);
            } else {
                pageNum = pageNum - 1;
                wrapRecyclerView.finishLoadmore();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("离职申请记录");
        adapter = new LeaveRecordAdapter(beanList);
        adapter.setActivity(activity);
        wrapRecyclerView.setAdapter(adapter);
        // This one params instance is reused for every request, and only pageNum changes between
        // calls.
        params = new HttpParams();
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        //请求数据
        controller.leaveApplayQuery(params, callback, activity);
        wrapRecyclerView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh always restarts at page 1, which callback treats as a replacement of
                // the list.
                pageNum = 1;
                params.put("pageNum", pageNum);
                controller.leaveApplayQuery(params, callback, activity);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // The page number is advanced before asking, so callback reads from the same field
                // which page it is answering.
                pageNum = pageNum + 1;
                params.put("pageNum", pageNum);
                controller.leaveApplayQuery(params, callback, activity);
            }
        });

    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_leave_record);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
