/*
 * Shows the home feed as a paged, pull-to-refresh list, with the same page-1-replaces,
 * later-pages-append callback used by the other circle tabs. onResume reloads page 1 with type 0,
 * and pull-down and pull-up reload or extend the list. The adapter's refresh call does not reload
 * directly; it posts a DelDynamicEvent. This fragment subscribes to that event and reloads page 1
 * in refresh1 on the main thread. EventBus registration in initView is paired with unregistration
 * in onDestroy.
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
import com.velrodex.eventbean.DelDynamicEvent;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 蓝友圈
 */
public class CircleHomeFragment extends BaseFragment {


    @BindView(R.id.wrap_recyler)
    WrapRecyclerView wrapRecyclerView;
    List<FriendCircleBean> beanList = new ArrayList<>();
    FriendCircleControl controller = new FriendCircleControl();
    FriendCircleAdapter adapter;
    HttpParams params;
    /**
     * This field sets the adapter type and the first "type" parameter. onResume always puts 0 into
     * params, so later requests send 0 whatever this field holds.
     */
    public int type = 0;

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        params = new HttpParams();
        // All three request parameters go in here, so every later request carries pageSize and
        // type.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        params.put("type", type);
        adapter = new FriendCircleAdapter(activity, beanList);
        adapter.type = type;
        adapter.call = refreshCall;
        adapter.userId = getUser().getUserId();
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
                // pageNum is raised before the request, and onError lowers it and the adapter's
                // copy again if the page fails.
                pageNum++;
                adapter.pageNum = pageNum;
                params.put("pageNum", pageNum);
                controller.getCircleList(params, callback);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_circle_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        params.put("pageNum", pageNum);
        params.put("type", 0);
        controller.getCircleList(params, callback);
    }

    /**
     * Goes back to page 1. The callback then sees pageNum 1 and replaces the list instead of
     * appending to it.
     */
    public void refresh1() {
        pageNum = 1;
        params.put("pageNum", pageNum);
        adapter.pageNum = pageNum;
        controller.getCircleList(params, callback);
    }


    ResponseListCallback<FriendCircleBean> callback = new ResponseListCallback<FriendCircleBean>() {
        @Override
        public void onSuccess(List<FriendCircleBean> list) {
            // Replace or append follows the current pageNum. For example, after refresh1 it is 1,
            // so old items are dropped before the new ones are added.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.setRefreshResult("刷新成功");
                wrapRecyclerView.finishRefreshing();
            } else {
                wrapRecyclerView.finishLoadmore();
            }
            beanList.addAll(list);
            // Load-more is allowed while fewer items are loaded than the total the controller
            // reported.
            wrapRecyclerView.setEnableLoadMore(beanList.size(), controller.totalSize);
            wrapRecyclerView.setWrapContent();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String msg) {
            // On first-page failure the list is cleared and the empty view is shown; later-page
            // failures stop the loading indicator and step pageNum back to the last loaded page.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.setEmptyView(adapter, null);
                adapter.notifyDataSetChanged();
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.setRefreshResult(msg);
            } else {
                pageNum--;
                adapter.pageNum = pageNum;
                wrapRecyclerView.finishLoadmore();
            }
        }
    };

    FriendCircleAdapter.RefreshCall refreshCall = new FriendCircleAdapter.RefreshCall() {
        @Override
        public void onRefresh() {
            // Deletions or other changes from the adapter reach this fragment through the event
            // bus, and onDelDynamic reloads page 1.
            EventBus.getDefault().post(new DelDynamicEvent());
        }
    };

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so refresh1 may touch the adapter and
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelDynamic(DelDynamicEvent event) {
        refresh1();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from being delivered to this fragment after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
