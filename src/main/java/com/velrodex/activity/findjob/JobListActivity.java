/*
 * Lists the jobs for a filter handed in by the caller, paging through PositionController.getAllJob
 * with that same HttpParams object. onCreate adds the status and paging keys to the received
 * params, sets the adapter mode from haveLocation, and requests page 1. Refresh resets pageNum to
 * 1, and load more increments it. The shared callback replaces or appends rows according to the
 * current pageNum.
 */
package com.velrodex.activity.findjob;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.FindJobAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.JobBean;
import com.velrodex.config.AppContants;
import com.velrodex.controller.PositionController;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Jobs of one home tile (job type, large enterprises) or industry. The caller passes the filter as
 * "parmas" [sic], its name as "title", and "haveLocation" when the filter carries coordinates.
 */
public class JobListActivity extends BaseActivity {
    @BindView(R.id.wrap_recyler)
    public WrapRecyclerView wrapRecyclerView;

    List<JobBean> beanList = new ArrayList<>();
    PositionController controller = new PositionController();
    FindJobAdapter adapter;
    HttpParams params;

    ResponseListCallback<JobBean> callback = new ResponseListCallback<JobBean>() {
        @Override
        public void onSuccess(List<JobBean> list) {
            // pageNum 1 replaces the rows, and later pages append to them.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.setRefreshResult("刷新成功");
                wrapRecyclerView.finishRefreshing();
            } else {
                wrapRecyclerView.finishLoadmore();
            }
            beanList.addAll(list);
            // Gets the rows now shown and controller.totalSize, so the list can decide whether
            // load more stays on.
            wrapRecyclerView.setEnableLoadMore(beanList.size(), controller.totalSize);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String error) {
            // A failed first page clears the rows and shows the empty view.
            if (pageNum == 1) {
                beanList.clear();
                adapter.notifyDataSetChanged();
                wrapRecyclerView.setEmptyView(adapter, null);
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.setRefreshResult(error);
            } else {
                // Only the field steps back; params keeps the failed number until the next load
                // more writes pageNum + 1, e.g. a failed page 3 leaves the field at 2, and the
                // retry puts 3 again.
                pageNum--;
                wrapRecyclerView.finishLoadmore();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // The extra must be present and be an HttpParams, or the cast or the put calls below fail;
        // the received object is then changed in place for every request.
        params = (HttpParams) getIntent().getSerializableExtra("parmas");
        // Only jobs still recruiting, as on the home list.
        params.put("jobStatus", AppContants.employing);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        adapter = new FindJobAdapter(activity, beanList);
        // With coordinates the rows show the distance (the adapter's "nearby" mode), else the city.
        adapter.haveLocation = getIntent().getBooleanExtra("haveLocation", false);
        adapter.tabIndex = adapter.haveLocation ? 1 : 0;
        wrapRecyclerView.setAdapter(adapter);
        // The first page is requested before the refresh listener is set; the listener only serves
        // later pull and load-more gestures.
        controller.getAllJob(params, callback);
        wrapRecyclerView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                params.put("pageNum", pageNum);
                controller.getAllJob(params, callback);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageNum = pageNum + 1;
                params.put("pageNum", pageNum);
                controller.getAllJob(params, callback);
            }
        });
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_job_list);
        // bind must follow setContentView, because it looks the annotated views up in the content
        // just set.
        ButterKnife.bind(this);
    }
}
