/*
 * Shows the known-people feed (request type 1) as a paged, pull-to-refresh list. onResume resets
 * to page 1 and requests it, pull-down reloads page 1, and pull-up asks for the next page. A
 * single HttpParams and a single callback serve every request, and the callback replaces beanList
 * on page 1 and appends to it otherwise. No refresh call is given to the adapter here.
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
 * 认识的
 */
public class CircleKnowFragment extends BaseFragment {

    @BindView(R.id.wrap_recyler)
    WrapRecyclerView wrapRecyclerView;
    List<FriendCircleBean> beanList = new ArrayList<>();
    FriendCircleControl controller = new FriendCircleControl();
    FriendCircleAdapter adapter;
    HttpParams params;

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // params starts empty. onResume fills type, pageNum and pageSize, and it must run before
        // any refresh or load-more reuses params.
        params = new HttpParams();
        adapter = new FriendCircleAdapter(activity, beanList);
        adapter.type=1;
        adapter.userId=getUser().getUserId();
        wrapRecyclerView.setAdapter(adapter);
        wrapRecyclerView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNum = 1;
                params.put("pageNum", pageNum);
                adapter.pageNum=pageNum;
                controller.getCircleList(params, callback);
            }


            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Load-more raises pageNum first, and onError steps it and the adapter's copy back
                // if that page fails.
                pageNum++;
                params.put("pageNum", pageNum);
                adapter.pageNum=pageNum;
                controller.getCircleList(params, callback);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNum=1;
        // Putting the same keys again replaces their old values, so each resume starts from page 1
        // with type 1.
        params.put("type", 1);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        controller.getCircleList(params, callback);
    }


    ResponseListCallback<FriendCircleBean> callback = new ResponseListCallback<FriendCircleBean>() {
        @Override
        public void onSuccess(List<FriendCircleBean> list) {
            // pageNum 1 means a fresh load, so the old items are cleared before the new ones are
            // added.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.setRefreshResult("刷新成功");
                wrapRecyclerView.finishRefreshing();
            } else {
                wrapRecyclerView.finishLoadmore();
            }
            beanList.addAll(list);
            // Compares the loaded count with controller.totalSize to decide whether pulling up may
            // load more.
            wrapRecyclerView.setEnableLoadMore(beanList.size(), controller.totalSize);
            wrapRecyclerView.setWrapContent();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String msg) {
            // First-page failure clears the list and shows the empty view; later failures step
            // pageNum back and end load-more.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.setEmptyView(adapter, null);
                adapter.notifyDataSetChanged();
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.setRefreshResult(msg);
            } else {
                pageNum--;
                adapter.pageNum=pageNum;
                wrapRecyclerView.finishLoadmore();
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.fragment_circle_home;
    }
}
