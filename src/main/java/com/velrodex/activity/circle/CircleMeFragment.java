/*
 * Personal page with a statistics header and two paged lists: my posts and my fans. Only one list
 * is shown at a time, switched by the two tabs. Each list has its own params, page counter,
 * controller and callback, so paging one never disturbs the other. onResume, tab selection from
 * outside, and a deletion reported by the adapter all reload data. The post list uses the
 * inherited pageNum, and the fans list uses fansPageNum.
 */
package com.velrodex.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.activity.user.PersonalActivity;
import com.velrodex.adapter.FriendAdapter;
import com.velrodex.adapter.FriendCircleAdapter;
import com.velrodex.base.BaseFragment;
import com.velrodex.bean.CircleStatis;
import com.velrodex.bean.FriendBean;
import com.velrodex.bean.FriendCircleBean;
import com.velrodex.controller.FriendCircleControl;
import com.velrodex.eventbean.DelDynamicEvent;
import com.velrodex.http.ResponseCallback;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.GlideUitl;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的主页: my statistics, my own posts (type 3 with my userId) and my fans.
 */
public class CircleMeFragment extends BaseFragment {

    WrapRecyclerView wrapRecyclerView;
    WrapRecyclerView wrapFans;
    ImageView ivHead;
    TextView tvName;
    TextView tvFocusCount;
    TextView tvFansCount;
    TextView tvNewsCount;
    TextView tvPraiseCount;
    TextView tvTabNews;
    TextView tvTabFans;
    /**
     * Owned by the adapters, which read these lists directly; the callbacks clear or extend them
     * in place and then notify.
     */
    List<FriendCircleBean> beanList = new ArrayList<>();
    List<FriendBean> fansList = new ArrayList<>();
    FriendCircleControl controller = new FriendCircleControl();
    /**
     * A second controller because the post list and the fans list each keep their own totalSize.
     */
    FriendCircleControl fansController = new FriendCircleControl();
    FriendCircleAdapter adapter;
    FriendAdapter fansAdapter;
    HttpParams params;
    HttpParams fansParams;
    /**
     * Separate from the inherited pageNum, which belongs to the post list.
     */
    int fansPageNum = 1;
    String userId;

    @Override
    public void initView(View view) {
        wrapRecyclerView = view.findViewById(R.id.wrap_recyler);
        wrapFans = view.findViewById(R.id.wrap_fans);
        ivHead = view.findViewById(R.id.civ_head);
        tvName = view.findViewById(R.id.tv_name);
        tvFocusCount = view.findViewById(R.id.tv_focus_count);
        tvFansCount = view.findViewById(R.id.tv_fans_count);
        tvNewsCount = view.findViewById(R.id.tv_news_count);
        tvPraiseCount = view.findViewById(R.id.tv_praise_count);
        tvTabNews = view.findViewById(R.id.tv_tab_news);
        tvTabFans = view.findViewById(R.id.tv_tab_fans);
        // Every request on this page is for the logged-in user's own data.
        userId = getUser().getUserId();

        params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // Type 3 together with userId is the filter for my posts; the adapter gets the same values
        // below.
        params.put("type", 3);
        params.put("userId", userId);
        adapter = new FriendCircleAdapter(activity, beanList);
        adapter.type = 3;
        adapter.userId = userId;
        // The adapter's row reload then also asks for my posts only.
        adapter.setPager(true);
        // Lets the adapter report a deleted post back to this fragment.
        adapter.call = refreshCall;
        wrapRecyclerView.setAdapter(adapter);
        wrapRecyclerView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadNews();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Paging state is mirrored in the adapter, so any reload it makes asks for the
                // same page.
                pageNum++;
                adapter.pageNum = pageNum;
                params.put("pageNum", pageNum);
                controller.getCircleList(params, callback);
            }
        });

        fansParams = new HttpParams();
        fansParams.put("pageNum", fansPageNum);
        fansParams.put("pageSize", pageSize);
        fansParams.put("userId", userId);
        fansAdapter = new FriendAdapter(activity, fansList);
        wrapFans.setAdapter(fansAdapter);
        wrapFans.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                loadFans();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Only the fans counter moves; the post list keeps its page.
                fansPageNum++;
                fansParams.put("pageNum", fansPageNum);
                fansController.getFans(fansParams, fansCallback);
            }
        });

        view.findViewById(R.id.tv_edit_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PersonalActivity.class);
                intent.putExtra("fromCircle", true);
                redirectActivity(intent, false);
            }
        });
        tvTabNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFans(false);
            }
        });
        tvTabFans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFans(true);
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_circle_me;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads all three parts every time the page returns to the front, for example after
        // editing my profile.
        refresh();
    }

    /**
     * Called by CircleActivity each time the tab is picked, which can be before the view exists;
     * onResume loads in that case.
     */
    public void refresh() {
        // params is created in initView, so a null value means the views and adapters are not
        // ready yet.
        if (params == null) return;
        loadStatistics();
        loadNews();
        loadFans();
    }

    public void showFans(boolean fans) {
        wrapFans.setVisibility(fans ? View.VISIBLE : View.GONE);
        wrapRecyclerView.setVisibility(fans ? View.GONE : View.VISIBLE);
        // The selected tab is drawn blue and the other dark; the lists swap visibility to match.
        tvTabFans.setTextColor(getResources().getColor(fans ? R.color.blue_color : R.color.color_33));
        tvTabNews.setTextColor(getResources().getColor(fans ? R.color.color_33 : R.color.blue_color));
    }

    void loadStatistics() {
        // Built fresh each time because only userId is sent.
        HttpParams statisParams = new HttpParams();
        statisParams.put("userId", userId);
        controller.getCircleStatistics(statisParams, statisCallback);
    }

    void loadNews() {
        // Always restarts from page 1, and that is what makes the callback replace the list
        // instead of appending.
        pageNum = 1;
        params.put("pageNum", pageNum);
        adapter.pageNum = pageNum;
        controller.getCircleList(params, callback);
    }

    void loadFans() {
        fansPageNum = 1;
        fansParams.put("pageNum", fansPageNum);
        fansController.getFans(fansParams, fansCallback);
    }

    /**
     * Fills the header. Counts are turned into text with + "" so setText gets a String rather than
     * an int resource id.
     */
    ResponseCallback<CircleStatis> statisCallback = new ResponseCallback<CircleStatis>() {
        @Override
        public void onSuccess(CircleStatis bean) {
            GlideUitl.load(activity, bean.getHeadImgUrl(), ivHead);
            tvName.setText(bean.getNotEmptyName());
            tvFocusCount.setText(bean.getAttentionSum() + "");
            tvFansCount.setText(bean.getFansSum() + "");
            tvNewsCount.setText(bean.getCopywritingSum() + "");
            tvPraiseCount.setText(bean.getPraiseSum() + "");
        }

        @Override
        public void onError(String msg) {
        }
    };

    ResponseListCallback<FriendCircleBean> callback = new ResponseListCallback<FriendCircleBean>() {
        @Override
        public void onSuccess(List<FriendCircleBean> list) {
            // pageNum == 1 means a reload, so the old posts are dropped; any other page is
            // appended.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.setRefreshResult("刷新成功");
                wrapRecyclerView.finishRefreshing();
            } else {
                wrapRecyclerView.finishLoadmore();
            }
            beanList.addAll(list);
            // Load-more stays on until the posts loaded reach the controller's totalSize.
            wrapRecyclerView.setEnableLoadMore(beanList.size(), controller.totalSize);
            wrapRecyclerView.setWrapContent();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String msg) {
            if (pageNum == 1) {
                beanList.clear();
                // A failed first page shows the empty message for no posts instead of stale rows.
                wrapRecyclerView.setEmpty(0, "还没有发布动态");
                wrapRecyclerView.setEmptyView(adapter, null);
                adapter.notifyDataSetChanged();
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.setRefreshResult(msg);
            } else {
                // Steps both counters back so the next load-more asks for the failed page again:
                // page 2 failing returns to 1 and retries 2.
                pageNum--;
                adapter.pageNum = pageNum;
                wrapRecyclerView.finishLoadmore();
            }
        }
    };

    ResponseListCallback<FriendBean> fansCallback = new ResponseListCallback<FriendBean>() {
        @Override
        public void onSuccess(List<FriendBean> list) {
            if (fansPageNum == 1) {
                fansList.clear();
                wrapFans.setRefreshResult("刷新成功");
                wrapFans.finishRefreshing();
            } else {
                wrapFans.finishLoadmore();
            }
            fansList.addAll(list);
            // Compared against fansController's totalSize, which the post requests never touch.
            wrapFans.setEnableLoadMore(fansList.size(), fansController.totalSize);
            wrapFans.setWrapContent();
            fansAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String msg) {
            if (fansPageNum == 1) {
                fansList.clear();
                // A failed first page shows the empty message for no fans.
                wrapFans.setEmpty(0, "还没有粉丝");
                wrapFans.setEmptyView(fansAdapter, null);
                fansAdapter.notifyDataSetChanged();
                wrapFans.finishRefreshing();
                wrapFans.setRefreshResult(msg);
            } else {
                // Steps back so the same fans page is requested again on the next load-more.
                fansPageNum--;
                wrapFans.finishLoadmore();
            }
        }
    };

    /**
     * After deleting one of my posts the other tabs reload through the event, and this page
     * reloads its posts and counts.
     */
    FriendCircleAdapter.RefreshCall refreshCall = new FriendCircleAdapter.RefreshCall() {
        @Override
        public void onRefresh() {
            // The event is sent before this page's own reload, so other listeners learn of the
            // deletion too; the fans list is not reloaded.
            EventBus.getDefault().post(new DelDynamicEvent());
            loadStatistics();
            loadNews();
        }
    };
}
