/*
 * Lists recommended jobs page by page with pull-to-refresh and load-more. onResume resets to page
 * 1 and calls requestData, which clears the list and rebuilds the request filters from the user's
 * affiliation status. The refresh and load-more listeners reuse those filters and change only
 * pageNum. responseListCallback replaces the list for page 1, appends for later pages, and on
 * error steps a failed later page back.
 */
package com.velrodex.activity.user;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrodex.R;
import com.velrodex.adapter.RecommendJobAdapter;
import com.velrodex.base.BaseFragment;
import com.velrodex.bean.JobBean;
import com.velrodex.controller.PositionController;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class JobRecommendFragment extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.wrapRecyclerView)
    WrapRecyclerView wrapRecyclerView;
    List<JobBean> beanList = new ArrayList<>();
    private RecommendJobAdapter recommendAdapter;
    /**
     * id is sent as the store id or store-user id, depending on the user's affiliation status.
     */
    public String id, tab;
    public boolean isStore;
    /**
     * Built only by requestData; the refresh listeners below only change pageNum, so requestData
     * must run first, which onResume does.
     */
    private HttpParams params;
    PositionController controller = new PositionController();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this, rootView);
        recommendAdapter = new RecommendJobAdapter(beanList);
        recommendAdapter.activity = activity;
        wrapRecyclerView.setAdapter(recommendAdapter);
        wrapRecyclerView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh asks for page 1 again with the same filters, and its result replaces
                // the list.
                pageNum = 1;
                params.put("pageNum", pageNum);
                controller.recommendList(params, responseListCallback);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                pageNum++;
                params.put("pageNum", pageNum);
                controller.recommendList(params, responseListCallback);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        requestData();
    }

    public void requestData() {
        // Old jobs are cleared from view before the request. The adapter is null until initView
        // has run, hence the check.
        beanList.clear();
        if (recommendAdapter != null) {
            recommendAdapter.notifyDataSetChanged();
        }

        params = new HttpParams();

        // Status 2 filters by storeId and status 1 by storeUserId, both from id. Status 3 filters
        // by the user's group id. Any other status sends none of these.
        if (getUser().getAffiliationUserStatus() == 2) {
            params.put("storeId", id);
        } else if (getUser().getAffiliationUserStatus() == 1) {
            params.put("storeUserId", id);
        }

        if (getUser().getAffiliationUserStatus() == 3) {
            params.put("groupId", getUser().getGroupId());
        }
        // Only jobs with jobStatus "0" are asked for.
        params.put("jobStatus", "0");

        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);

        controller.recommendList(params, responseListCallback);
    }

    ResponseListCallback<JobBean> responseListCallback = new ResponseListCallback<JobBean>() {
        @Override
        public void onSuccess(List<JobBean> data) {
            // Page 1 replaces the list; later pages append to it.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.finishRefreshing();
            } else {
                wrapRecyclerView.finishLoadmore();
            }
            beanList.addAll(data);
            // Gets this page's item count.
            wrapRecyclerView.checkLoadMoreAndHeight(data.size());
            recommendAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String e) {
            // A failed first page shows an empty list with the error; a failed later page keeps
            // what is loaded and steps pageNum back so that page is asked for again.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.setRefreshResult(e);
                recommendAdapter.notifyDataSetChanged();
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.setEmptyView(recommendAdapter, null);
            } else {
                pageNum--;
                wrapRecyclerView.finishLoadmore();
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.fragment_store_recommend;
    }
}
