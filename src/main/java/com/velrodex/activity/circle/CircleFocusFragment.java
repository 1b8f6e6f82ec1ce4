/*
 * Shows the followed feed (request type 2) as a paged, pull-to-refresh list. onResume resets to
 * page 1 and requests it, pulling down reloads page 1, pulling up asks for the next page, and the
 * adapter's refresh call reloads page 1. Every request shares one HttpParams, which keeps the last
 * pageNum, pageSize and type put into it. Every request also uses one callback, which replaces
 * beanList on page 1 and appends to it otherwise.
 */
package com.velrodex.activity.circle;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.FriendCircleAdapter;
import com.velrodex.base.BaseFragment;
import com.velrodex.bean.FriendCircleBean;
import com.velrodex.controller.FriendCircleControl;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */
public class CircleFocusFragment extends BaseFragment {


    @BindView(R.id.wrap_recyler)
    WrapRecyclerView wrapRecyclerView;
    /**
     * The adapter holds this same list, so the callback changes it in place and then notifies the
     * adapter.
     */
    List<FriendCircleBean> beanList = new ArrayList<>();
    FriendCircleControl controller = new FriendCircleControl();
    FriendCircleAdapter adapter;
    /**
     * params is created in initView, and onResume uses it, so initView must run first.
     */
    HttpParams params;

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);

        params = new HttpParams();
        adapter = new FriendCircleAdapter(activity, beanList);
        adapter.userId=getUser().getUserId();
        adapter.type=2;
        adapter.call = refreshCall;
        wrapRecyclerView.setAdapter(adapter);
        wrapRecyclerView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                params.put("pageNum", pageNum);
                adapter.pageNum = pageNum;
                controller.getCircleList(params, callback);
            }


            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pageNum is raised before the request, and onError steps it back. For example,
                // with pages 1 and 2 loaded, a failed load of page 3 returns pageNum to 2, so the
                // next pull-up asks for page 3 again.
                pageNum++;
                params.put("pageNum", pageNum);
                adapter.pageNum = pageNum;
                controller.getCircleList(params, callback);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNum=1;
        params.put("pageNum", pageNum);
        // pageSize and type are only put here, so they are already in params when later refresh or
        // load-more requests reuse it.
        params.put("pageSize", pageSize);
        params.put("type", 2);
        controller.getCircleList(params, callback);
    }


    ResponseListCallback<FriendCircleBean> callback = new ResponseListCallback<FriendCircleBean>() {
        @Override
        public void onSuccess(List<FriendCircleBean> list) {
            // The choice between replace and append rests on the current pageNum field, not on the
            // page the response came from.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.setRefreshResult("刷新成功");
                wrapRecyclerView.finishRefreshing();
            } else {
                wrapRecyclerView.finishLoadmore();
            }
            beanList.addAll(list);
            // Load-more stays enabled by comparing the number of items loaded with the total the
            // controller last reported.
            wrapRecyclerView.setEnableLoadMore(beanList.size(), controller.totalSize);
            wrapRecyclerView.setWrapContent();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String msg) {
            // On a first-page failure the list is emptied and the empty view shown. On a
            // later-page failure pageNum steps back and load-more ends.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.setEmptyView(adapter, null);
                adapter.notifyDataSetChanged();
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.setRefreshResult(msg);
            } else {
                pageNum--;
                wrapRecyclerView.finishLoadmore();
            }
        }
    };
    /**
     * The adapter calls this to reload page 1 with the same params and callback.
     */
    FriendCircleAdapter.RefreshCall refreshCall = new FriendCircleAdapter.RefreshCall() {
        @Override
        public void onRefresh() {
            pageNum = 1;
            params.put("pageNum", pageNum);
            adapter.pageNum = pageNum;
            controller.getCircleList(params, callback);
        }
    };
    @Override
    public int getLayout() {
        return R.layout.fragment_circle_home;
    }
}
