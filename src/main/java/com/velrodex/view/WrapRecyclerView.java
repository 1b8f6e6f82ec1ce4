/*
 * Wraps a RecyclerView inside a TwinklingRefreshLayout, which supplies pull-to-refresh and
 * load-more. On top of that it adds a scroll trigger for load-more, height switching between wrap
 * and fill, an adapter empty view and a refresh result label. checkLoadMoreAndHeight and
 * setRefreshResult set the load-more switch, the list height and the header label.
 * loadMoreComplete and setRefreshing(false) end a running load or refresh. The empty-view image,
 * text and action are stored first by setEmpty and setEmptyAction, and are read only when
 * setEmptyView inflates the layout.
 */
package com.velrodex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velrodex.R;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.utils.TextUtils;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.Objects;

/**
 * 上拉加载和下拉刷新RecyclerView
 */

public class WrapRecyclerView extends TwinklingRefreshLayout {
    public RecyclerView recyclerView;
    Context context;
    JobRefreshView refreshView;
    int imgEmtypId;
    String textEmtyp;

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        refreshView = new JobRefreshView(context);
        setEnableOverScroll(false);
        setAutoLoadMore(true);
        setHeaderView(refreshView);
        JobLoadingView loadingView = new JobLoadingView(context);
        setBottomView(loadingView);
        setBackgroundColor(getResources().getColor(R.color.background_space));
        recyclerView = new RecyclerView(context);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.white));
        // Width -1 fills the parent and height -2 wraps content, so the list starts out sized to
        // its items.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
        recyclerView.setLayoutParams(lp);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //滑动超过阈值时触发一次加载更多
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isLoadingMore2 = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A single scroll step must move more than ScreenUtil.dp2px(15) pixels with
                // positive dy, and only while the inherited enableLoadmore flag is on.
                if (dy > ScreenUtil.dp2px(15) && enableLoadmore) {
                    if (!isLoadingMore2) {
                        onLoadMore(WrapRecyclerView.this);
                    }
                    // The flag is set after the call, so later scroll steps of the same gesture do
                    // not fire again; the idle handler above clears it for the next gesture.
                    isLoadingMore2 = true;

                }
            }
        });
        addView(recyclerView);
    }

    boolean isLoadingMore2 = false;


    /**
     * 设置rv的颜色
     */
    public void setRecyclerViewColor(int color) {
        // Takes a colour resource id and resolves it, not a colour value.
        recyclerView.setBackgroundColor(context.getResources().getColor(color));
    }

    public void setLongLine() {
        recyclerView.addItemDecoration(new LineItemDecoration());
    }

    public void setShortLine() {
        recyclerView.addItemDecoration(new ShortItemDecoration());
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        recyclerView.addItemDecoration(decor);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        recyclerView.setLayoutManager(layout);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        // The item count is read only at this moment: fewer than 10 items switches to wrap
        // content, while a larger list, or one that grows later, keeps its current height.
        if (adapter != null && adapter.getItemCount() < 10) {
            setWrapContent();
        }
    }

    public void setRefreshListener() {
        setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
    }

    public void enableRefresh(boolean refresh) {
        setEnableRefresh(refresh);
        setFloatRefresh(refresh);
    }

    public void setRefreshing(boolean refresh) {
        // Only false has an effect, ending the refresh; true is ignored.
        if (!refresh) finishRefreshing();
    }

    //    停止加载
    public void loadMoreComplete() {
        finishLoadmore();
    }

    public void setRecyclerViewPaddingTop(int paddingTop) {
        recyclerView.setPadding(0, ScreenUtil.dp2px(paddingTop), 0, 0);
    }

    String action;

    public void setEmpty(int resImgId, String text) {
        imgEmtypId = resImgId;
        textEmtyp = text;
    }

    public void setEmptyAction(String action, OnClickListener listener) {
        this.action = action;
        actionListener = listener;
    }

    OnClickListener actionListener;

    public void setEmptyView(BaseQuickAdapter adapter, OnClickListener listener) {
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Sets the height to fill so the inflated empty layout can cover the area instead of
        // shrinking to wrap content.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        recyclerView.setLayoutParams(params);
        //创建nodata 布局
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_nodata_recycler, (ViewGroup) recyclerView.getParent(), false);
        // A zero id or empty text leaves the layout's own image or text in place.
        if (imgEmtypId != 0) ((ImageView) rootView.findViewById(R.id.image1)).setImageResource(imgEmtypId);
        if (!TextUtils.isEmpty(textEmtyp))
            ((TextView) rootView.findViewById(R.id.tv_show1)).setText(textEmtyp);
        // The action button appears only when both the label and the listener were set through
        // setEmptyAction.
        if (!TextUtils.isEmpty(action) && actionListener != null) {
            TextView tvAction =rootView.findViewById(R.id.tv_action);
            tvAction.setText(action);
            tvAction.setVisibility(VISIBLE);
            tvAction.setOnClickListener(actionListener);
        }
        rootView.setOnClickListener(listener);
        adapter.setEmptyView(rootView);
    }

    public void setWrapContent() {
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        // Skips setLayoutParams when the list already wraps content, avoiding another layout
        // request.
        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerView.setLayoutParams(params);
        }
    }

    public void addFooter() {

    }

    public void setEnableLoadMore(int dataSize, int page) {
        // Load more turns off once dataSize reaches page, e.g. 20 with page 20 disables it and 8
        // with page 20 keeps it on.
        if (dataSize >= page) {
            setEnableLoadmore(false);
            setAutoLoadMore(false);
        } else {
            setAutoLoadMore(true);
            setEnableLoadmore(true);
        }
    }

    public void checkLoadMoreAndHeight(int dataSize, int page) {
        setRefreshResult(true);
        setEnableLoadMore(dataSize, page);
        setWrapContent();
    }

    public void checkLoadMoreAndHeight(int dataSize) {
        // With page 0, any non-negative dataSize is at least page, so this form turns load more
        // off; unlike the two-argument form, it leaves the refresh label alone.
        setEnableLoadMore(dataSize, 0);
        setWrapContent();
    }

    public void setRefreshResult(boolean isSuccess) {
        if (isSuccess) {
            refreshView.setRefreshResult("刷新成功");
        } else refreshView.setRefreshResult("刷新失败");
    }
    public void setRefreshResult(String result){
        // Objects.equals tolerates a null result, which falls to the failure label like any text
        // other than EMPTY or the success label.
        if(Objects.equals("EMPTY", result) || Objects.equals(result, "刷新成功"))
            refreshView.setRefreshResult("刷新成功");
        else refreshView.setRefreshResult("刷新失败");
    }

    public void setLine(int size, boolean allLine) {
        // Each call adds another decoration; ones added earlier here or through setLongLine or
        // setShortLine stay on the list.
        addItemDecoration(new Line2ItemDecoration(size, allLine));
    }
}
