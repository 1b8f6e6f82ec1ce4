/*
 * Shows a two-tab paged list in one WrapRecyclerView: tab 0 lists BusinessSchool tutorials through
 * schoolAdapter, and tab 1 lists NotificationBean messages through notifyAdapter. Switching tabs
 * swaps the adapter. refreshData writes the inherited pageNum into the shared params and requests
 * the current tab's list. Each response callback replaces its list on page 1 and appends on later
 * pages. initView must run first, since it creates the lists, controller and params that every
 * other method uses.
 */
package com.velrodex.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrodex.R;
import com.velrodex.adapter.BusinessSchoolAdapter;
import com.velrodex.adapter.NotifyAdapter;
import com.velrodex.base.BaseFragment;
import com.velrodex.bean.BusinessSchool;
import com.velrodex.bean.NotificationBean;
import com.velrodex.controller.PositionController;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.jpush.MsgEvent;
import com.velrodex.utils.WeChatShare;
import com.velrodex.view.TabView2;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotifyFragment extends BaseFragment {
    @BindView(R.id.wrapRecyclerView)
    WrapRecyclerView wrapRecyclerView;
    @BindView(R.id.tv_hot_service)
    TextView tvService;
    @BindView(R.id.tabview)
    TabView2 tabView;
    Unbinder unbinder;
    /**
     * Backing list of schoolAdapter; tutorialCallback fills this same instance, so clearing or
     * adding here is what the adapter renders.
     */
    List<BusinessSchool> listSchool;
    PositionController controller;
    /**
     * One params object serves every request: pageSize is put once in initView, and pageNum is
     * overwritten before each call, so both tabs page with the same size.
     */
    HttpParams params;
    BusinessSchoolAdapter schoolAdapter;
    List<NotificationBean> listNotify;
    NotifyAdapter notifyAdapter;

    String[] titles = new String[]{"商学院", "系统消息"};
    /**
     * 0 selects the tutorial tab, anything else the message tab; refreshData and tutorialCallback
     * branch on it, and the default 0 matches the adapter set in initView.
     */
    int mIndex;

    @Override
    public int getLayout() {
        return R.layout.fragment_notify;
    }

    @Override
    public void initView(View mView) {
        // Binding has to come first because tabView, wrapRecyclerView and tvService are used
        // immediately below.
        unbinder = ButterKnife.bind(this, mView);
        listSchool = new ArrayList<>();
        listNotify = new ArrayList<>();
        controller = new PositionController();
        params = new HttpParams();
        tabView.setTabTitle(titles);
        tabView.setCallback(new TabView2.Callback() {
            @Override
            public void onItemClick(int index) {
                mIndex = index;
                pageNum = 1;
                params.put("pageNum", pageNum);
                if (index == 0) {
                    wrapRecyclerView.setAdapter(schoolAdapter);
                    // This request goes out after pageNum is reset, so it carries page 1;
                    // refreshData below sends a second request with page 1.
                    controller.getTutorialList(params, tutorialCallback);
                } else {
                    // Opening the message tab calls readMsg(null) and then posts a MsgEvent so
                    // EventBus subscribers are notified.
                    controller.readMsg(null);
                    wrapRecyclerView.setAdapter(notifyAdapter);
                    controller.getMessageList(params, callback);
                    EventBus.getDefault().post(new MsgEvent());
                }
                refreshData();
            }
        });
        // Both adapters wrap the lists created above, so the callbacks update the screen by
        // mutating those lists and calling notifyDataSetChanged.
        notifyAdapter = new NotifyAdapter(listNotify);
        notifyAdapter.context = activity;
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        // Initial load of the tutorial tab, using the base class's starting pageNum.
        controller.getTutorialList(params, tutorialCallback);
        schoolAdapter = new BusinessSchoolAdapter(listSchool);
        schoolAdapter.setActivity(activity);
        wrapRecyclerView.setAdapter(schoolAdapter);
        wrapRecyclerView.setEmpty(R.mipmap.ic_no_massege, "");
        wrapRecyclerView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh restarts at page 1, so the callback clears the list instead of
                // appending to it.
                pageNum = 1;
                refreshData();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more advances the page before requesting it; if that page fails, the
                // callback decrements it again. For example, page 3 fails, pageNum goes back to 2,
                // and the next load-more asks for 3 again.
                pageNum++;
                refreshData();
            }
        });
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new WeChatShare(activity).customerSevice("https://work.weixin.qq.com/kfid/KF_ID_PLACEHOLDER");
            }
        });
    }

    /**
     * Issues the request for whichever tab mIndex selects and reattaches that tab's adapter on
     * every call.
     */
    void refreshData() {
        params.put("pageNum", pageNum);
        if (mIndex == 0) {
            controller.getTutorialList(params, tutorialCallback);
            wrapRecyclerView.setAdapter(schoolAdapter);
        } else {
            controller.getMessageList(params, callback);
            wrapRecyclerView.setAdapter(notifyAdapter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (activity.getIntent().getBooleanExtra("jpush", false)) {
                // Sets the tab highlight directly and redraws it instead of going through the tab
                // callback, so mIndex, the cleared list and page 1 are set by hand below to match.
                tabView.clickIndex = 1;
                tabView.invalidate();
                controller.readMsg(null);
                mIndex = 1;
                listNotify.clear();
                pageNum = 1;
                refreshData();
                EventBus.getDefault().post(new MsgEvent());
                // Read by MainActivity's onResume too, which runs first; cleared once both have
                // acted so later resumes keep the tab the user chose.
                activity.getIntent().removeExtra("jpush");
            }
        }

    }

    /**
     * Handles the message list: page 1 replaces the contents and ends the refresh animation, while
     * later pages append and end the load-more animation.
     */
    ResponseListCallback<NotificationBean> callback = new ResponseListCallback<NotificationBean>() {
        @Override
        public void onSuccess(List<NotificationBean> result) {
            if (pageNum == 1) {
                listNotify.clear();
                wrapRecyclerView.finishRefreshing();
            } else {
                wrapRecyclerView.finishLoadmore();
            }
            listNotify.addAll(result);
            // Compares the loaded count with controller.totalSize; for example, 20 loaded against
            // a total of 45 leaves more pages to load.
            wrapRecyclerView.checkLoadMoreAndHeight(listNotify.size(), controller.totalSize);
            notifyAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String message) {
            // A failed first page empties the list and shows the empty view; a failed later page
            // only undoes the pageNum increment.
            if (pageNum == 1) {
                listNotify.clear();
                notifyAdapter.notifyDataSetChanged();
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.setEmptyView(notifyAdapter, null);
            } else {
                pageNum--;
                wrapRecyclerView.finishLoadmore();
            }
        }
    };

    /**
     * Mirrors the message callback for the tutorial list.
     */
    ResponseListCallback<BusinessSchool> tutorialCallback = new ResponseListCallback<BusinessSchool>() {
        @Override
        public void onSuccess(List<BusinessSchool> result) {
            if (pageNum == 1) {
                listSchool.clear();
                wrapRecyclerView.finishRefreshing();
            } else {
                wrapRecyclerView.finishLoadmore();
            }
            listSchool.addAll(result);
            wrapRecyclerView.checkLoadMoreAndHeight(listSchool.size(), controller.totalSize);
            if (mIndex == 0) {
                schoolAdapter.notifyDataSetChanged();
            } else {
                notifyAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(String message) {
            if (pageNum == 1) {
                listSchool.clear();
                schoolAdapter.notifyDataSetChanged();
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.setEmptyView(schoolAdapter, null);
            } else {
                pageNum--;
                wrapRecyclerView.finishLoadmore();
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Outstanding requests are cancelled through the controller before its reference is
        // dropped.
        if (controller != null) {
            controller.cancelRequest();
            controller = null;
        }
        if (listSchool != null) {
            listSchool.clear();
            listSchool = null;
        }
        if (listNotify != null) {
            listNotify.clear();
            listNotify = null;
        }
        if (params != null) {
            params.clear();
            params = null;
        }
        notifyAdapter = null;
        schoolAdapter = null;
    }
}
