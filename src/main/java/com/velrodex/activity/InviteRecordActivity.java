/*
 * Paged list of invite records. The first page loads in onCreate, a pull-to-refresh reloads page
 * 1, and load-more asks for the next page. All three go through the same params object and the
 * same callback. pageNum and pageSize come from BaseActivity. The callback uses pageNum == 1 to
 * tell a refresh from an appended page.
 */
package com.velrodex.activity;

import android.os.Bundle;

import com.velrodex.R;
import com.velrodex.adapter.InviteRecordAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.InviteRecordBean;
import com.velrodex.controller.PositionController;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Every friend the user invited, page by page (the invite tab shows only the last five).
 */
public class InviteRecordActivity extends BaseActivity {
    WrapRecyclerView wrapRecyclerView;

    List<InviteRecordBean> beanList = new ArrayList<>();
    PositionController controller = new PositionController();
    InviteRecordAdapter adapter;
    HttpParams params = new HttpParams();

    /**
     * Shared by the first load, refresh and load-more. pageNum has already been set before each
     * request, so it marks which kind of response this is.
     */
    ResponseListCallback<InviteRecordBean> callback = new ResponseListCallback<InviteRecordBean>() {
        @Override
        public void onSuccess(List<InviteRecordBean> list) {
            // Page 1 replaces the list and ends the refresh animation; later pages append and end
            // the load-more animation.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.setRefreshResult("刷新成功");
                wrapRecyclerView.finishRefreshing();
            } else {
                wrapRecyclerView.finishLoadmore();
            }
            beanList.addAll(list);
            // Load-more stays possible while the loaded count is below controller.totalSize, as
            // updated by the controller's request.
            wrapRecyclerView.setEnableLoadMore(beanList.size(), controller.totalSize);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String error) {
            if (pageNum == 1) {
                beanList.clear();
                adapter.notifyDataSetChanged();
                // A failed first page shows the empty view over the now-empty list.
                wrapRecyclerView.setEmptyView(adapter, null);
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.setRefreshResult(error);
            } else {
                // Rolls the page back so the next load-more asks for the same page again: if page
                // 3 fails, pageNum returns to 2 and the next attempt requests 3.
                pageNum = pageNum - 1;
                wrapRecyclerView.finishLoadmore();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("邀请记录");
        // Both paging keys go into params before the first request; later requests only overwrite
        // pageNum.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // The adapter holds beanList itself, so the callbacks change that list in place and then
        // notify.
        adapter = new InviteRecordAdapter(beanList);
        wrapRecyclerView.setLine(R.color.line_4d, false);
        wrapRecyclerView.setAdapter(adapter);
        controller.inviteList(params, callback);
        wrapRecyclerView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                params.put("pageNum", pageNum);
                controller.inviteList(params, callback);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageNum = pageNum + 1;
                params.put("pageNum", pageNum);
                controller.inviteList(params, callback);
            }
        });
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_invite_record);
        wrapRecyclerView = findViewById(R.id.wrap_recyler);
    }
}
