/*
 * Shows another user's circle page. On create it asks for their statistics and the first page of
 * their posts. Tapping the follow button sends a follow request, and its success reloads the
 * statistics so the button's label and colours follow the server. Paging keeps pageNum in three
 * places: the activity field, the shared HttpParams and the adapter. Refresh resets all three to 1
 * and load more advances them. The list callback then uses pageNum to decide whether to replace or
 * append rows in the list the adapter draws from.
 */
package com.velrodex.activity.circle;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodex.R;
import com.velrodex.adapter.FriendCircleAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.CircleStatis;
import com.velrodex.bean.FriendCircleBean;
import com.velrodex.controller.FriendCircleControl;
import com.velrodex.http.ResponseCallback;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.GlideUitl;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Another user's circle page (extra "userId"): their statistics, their posts and the follow
 * button.
 */
public class TaPageActivity extends BaseActivity {

    WrapRecyclerView wrapRecyclerView;
    ImageView ivHead;
    TextView tvName;
    TextView tvFocus;
    TextView tvFocusCount;
    TextView tvFansCount;
    TextView tvNewsCount;
    TextView tvPraiseCount;
    /**
     * Owned by this activity and shared with the adapter; the callbacks clear and append to it in
     * place, so the adapter always sees the same list object.
     */
    List<FriendCircleBean> beanList = new ArrayList<>();
    FriendCircleControl controller = new FriendCircleControl();
    FriendCircleAdapter adapter;
    /**
     * Built once in onCreate; type and userId stay fixed, and only pageNum is rewritten by
     * refresh, load more and a failed load more.
     */
    HttpParams params;
    String userId;

    @Override
    protected void setView() {
        setContentView(R.layout.activity_ta_page);
        wrapRecyclerView = findViewById(R.id.wrap_recyler);
        ivHead = findViewById(R.id.civ_head);
        tvName = findViewById(R.id.tv_name);
        tvFocus = findViewById(R.id.tv_focus);
        tvFocusCount = findViewById(R.id.tv_focus_count);
        tvFansCount = findViewById(R.id.tv_fans_count);
        tvNewsCount = findViewById(R.id.tv_news_count);
        tvPraiseCount = findViewById(R.id.tv_praise_count);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Ta的主页");
        // userId is the page owner, not the viewer; if the extra is missing it is null, and
        // Objects.equals below compares it with the viewer's id without throwing.
        userId = getIntent().getStringExtra("userId");
        // No following oneself.
        if (Objects.equals(userId, getUserBean().getUserId())) {
            tvFocus.setVisibility(View.GONE);
        }
        params = new HttpParams();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // The adapter is given the same type 3 below, so the request and the row handling use one
        // mode.
        params.put("type", 3);
        params.put("userId", userId);
        adapter = new FriendCircleAdapter(activity, beanList);
        adapter.type = 3;
        // adapter.userId is the viewer (no delete on their posts); in pager mode the row reload
        // asks for the posts of the row's author.
        adapter.userId = getUserBean().getUserId();
        adapter.setPager(true);
        wrapRecyclerView.setAdapter(adapter);
        wrapRecyclerView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Each change to pageNum sets the field the callback reads, the request params and
                // the adapter together, so the three never disagree.
                pageNum = 1;
                params.put("pageNum", pageNum);
                adapter.pageNum = pageNum;
                controller.getCircleList(params, callback);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Next page, e.g. 1 becomes 2, written to params and the adapter before the
                // request goes out.
                pageNum++;
                params.put("pageNum", pageNum);
                adapter.pageNum = pageNum;
                controller.getCircleList(params, callback);
            }
        });
        tvFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The body carries only the page owner's id, and the same call is sent on every
                // tap; the resulting follow state is read back through loadStatistics.
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("userId", userId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                controller.focus(jsonObject, activity, focusCallback);
            }
        });
        // Statistics and the first page are separate requests whose callbacks touch different
        // views, so either may answer first.
        loadStatistics();
        controller.getCircleList(params, callback);
    }

    void loadStatistics() {
        HttpParams statisParams = new HttpParams();
        statisParams.put("userId", userId);
        controller.getCircleStatistics(statisParams, statisCallback);
    }

    ResponseCallback<CircleStatis> statisCallback = new ResponseCallback<CircleStatis>() {
        @Override
        public void onSuccess(CircleStatis bean) {
            // Counts are shown by string concatenation, e.g. a fans sum of 12 becomes "12".
            GlideUitl.load(activity, bean.getHeadImgUrl(), ivHead);
            tvName.setText(bean.getNotEmptyName());
            tvFocusCount.setText(bean.getAttentionSum() + "");
            tvFansCount.setText(bean.getFansSum() + "");
            tvNewsCount.setText(bean.getCopywritingSum() + "");
            tvPraiseCount.setText(bean.getPraiseSum() + "");
            // isFans 1: I already follow this user.
            if (bean.getIsFans() == 1) {
                tvFocus.setText("已关注");
                tvFocus.setTextColor(getResources().getColor(R.color.font_gray_color));
                tvFocus.setBackgroundResource(R.drawable.gray_stroke_c8_bg);
            } else {
                tvFocus.setText("关注");
                tvFocus.setTextColor(getResources().getColor(R.color.blue_color));
                tvFocus.setBackgroundResource(R.drawable.blue_stroke_c8_bg);
            }
        }

        @Override
        public void onError(String msg) {
        }
    };

    ResponseCallback<String> focusCallback = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String msg) {
            showToast(msg);
            // Nothing is changed locally; the reload refreshes both the button state and the fans
            // count from the server.
            loadStatistics();
        }

        @Override
        public void onError(String msg) {
            showToast(msg);
        }
    };

    ResponseListCallback<FriendCircleBean> callback = new ResponseListCallback<FriendCircleBean>() {
        @Override
        public void onSuccess(List<FriendCircleBean> list) {
            // pageNum 1 is a fresh load, so old rows are dropped before appending; a later page
            // only appends.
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
            wrapRecyclerView.setWrapContent();
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String msg) {
            // A failed first page empties the list and shows the empty message instead of leaving
            // stale rows.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.setEmpty(0, "Ta还没有发布动态");
                wrapRecyclerView.setEmptyView(adapter, null);
                adapter.notifyDataSetChanged();
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.setRefreshResult(msg);
            } else {
                // A failed later page steps pageNum back in all three places, so the next load
                // more asks for it again, e.g. failing page 3 leaves 2, and the retry requests 3.
                pageNum--;
                params.put("pageNum", pageNum);
                adapter.pageNum = pageNum;
                wrapRecyclerView.finishLoadmore();
            }
        }
    };
}
