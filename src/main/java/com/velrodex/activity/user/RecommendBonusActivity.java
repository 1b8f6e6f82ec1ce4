/*
 * Lists recommendation bonus rows page by page, with optional filters for recommender ids, bonus
 * status, factory, job and a time range. onCreate wires pull-to-refresh, load-more and the
 * adapter, and onResume loads page 1. Every load goes through refreshData, which rebuilds the
 * shared params and calls getRecommendExcelData with one callback. That callback replaces the list
 * on page 1, appends on later pages, and rolls pageNum back when a later page fails.
 */
package com.velrodex.activity.user;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.BonusRecommendAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.RecommendExcelBean;
import com.velrodex.controller.PositionController;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐奖金
 */
public class RecommendBonusActivity extends BaseActivity {
    @BindView(R.id.wrap_recyler)
    WrapRecyclerView wrapRecyclerView;
    BonusRecommendAdapter adapter;
    PositionController controller = new PositionController();

    HttpParams params = new HttpParams();

    String startTime;
    String endTime;
    String recommendUserIds;
    String factoryId, jobId;
    String bonusStatus;//省略条件时 不传

    int DATECODE = 12;

    List<RecommendExcelBean> beanList = new ArrayList<>();
    ResponseListCallback<RecommendExcelBean> callback = new ResponseListCallback<RecommendExcelBean>() {
        @Override
        public void onSuccess(List<RecommendExcelBean> all) {
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.finishRefreshing();
            } else {
                wrapRecyclerView.finishLoadmore();
            }
            beanList.addAll(all);
            // checkLoadMoreAndHeight receives the number of rows held and controller.totalSize
            // after the new rows are added.
            wrapRecyclerView.checkLoadMoreAndHeight(beanList.size(), controller.totalSize);
            adapter.notifyDataSetChanged();

        }

        @Override
        public void onError(String error) {
            if (pageNum == 1) {
                beanList.clear();
                adapter.notifyDataSetChanged();
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.setEmptyView(adapter, null);
            } else {
                // This undoes the increment from onLoadMore, so the failed page is requested again
                // next time; for example, a failure on page 4 leaves pageNum at 3.
                pageNum--;
                wrapRecyclerView.finishLoadmore();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("奖金明细");
        wrapRecyclerView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Both gestures only move pageNum and let refreshData send it along with the
                // current filters.
                pageNum = 1;
                refreshData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageNum++;
                refreshData();
            }
        });
        adapter = new BonusRecommendAdapter(beanList);
        adapter.activity = activity;
        wrapRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume starts again from page 1 with whatever filters are currently set.
        pageNum = 1;
        refreshData();
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_recommend_bonus);
        ButterKnife.bind(this);
    }

    private void refreshData() {
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // params is reused across requests, so each filter is put or removed on every call. An
        // empty value removes its key so that a filter cleared since the last request is not sent
        // again. startTime also governs endTime, so endTime is sent only with a non-empty
        // startTime.
        params.put("recommendUserIds", recommendUserIds);
        if (TextUtils.isEmpty(recommendUserIds)) {
            params.remove("recommendUserIds");
        }
        params.put("bonusStatus", bonusStatus);
        if (TextUtils.isEmpty(bonusStatus)) {
            params.remove("bonusStatus");
        }

        if (TextUtils.isEmpty(factoryId)) {
            params.remove("factoryId");
        } else {
            params.put("factoryId", factoryId);
        }
        if (TextUtils.isEmpty(jobId)) {
            params.remove("jobId");
        } else {
            params.put("jobId", jobId);
        }
        if (TextUtils.isEmpty(startTime)) {
            params.remove("startTime");
            params.remove("endTime");
        } else {
            params.put("startTime", startTime);
            params.put("endTime", endTime);
        }
        controller.getRecommendExcelData(params, callback);
    }


}
