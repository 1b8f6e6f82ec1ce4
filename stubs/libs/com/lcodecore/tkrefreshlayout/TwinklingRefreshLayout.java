// Stand-in for com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout (1.0.x). It has no pull gesture or animation:
// onRefresh(this) / onLoadMore(this) start a refresh or load-more (the header/footer are told, the listener is
// called), and finishRefreshing / finishLoadmore end them. The header and footer views are not laid out.
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class TwinklingRefreshLayout extends RelativeLayout {
    protected boolean enableLoadmore = true;
    protected boolean enableRefresh = true;
    protected boolean enableOverScroll = true;
    protected boolean autoLoadMore;
    protected boolean floatRefresh;
    private IHeaderView headerView;
    private IBottomView bottomView;
    private RefreshListenerAdapter refreshListener;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    public void setFloatRefresh(boolean floatRefresh) {
        this.floatRefresh = floatRefresh;
    }

    public void setHeaderView(IHeaderView headerView) {
        this.headerView = headerView;
    }

    public void setBottomView(IBottomView bottomView) {
        this.bottomView = bottomView;
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        // Both heights are passed as 0 here, where the library passes the header's maximum and
        // current heights.
        if (headerView != null) headerView.startAnim(0, 0);
        if (refreshListener != null) refreshListener.onRefresh(refreshLayout);
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        if (bottomView != null) bottomView.startAnim(0, 0);
        if (refreshListener != null) refreshListener.onLoadMore(refreshLayout);
    }

    public void finishRefreshing() {
        if (headerView != null) headerView.onFinish(() -> headerView.reset());
    }

    public void finishLoadmore() {
        if (bottomView != null) bottomView.onFinish();
    }
}
