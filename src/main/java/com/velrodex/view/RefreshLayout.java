/*
 * Extends TwinklingRefreshLayout with a fixed header and footer, a load-more trigger driven by a
 * RecyclerView's scroll state, and helpers that toggle load-more by comparing an item count with a
 * page size. The header also shows a success or failure message chosen from a flag or a text.
 */
package com.velrodex.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.velrodex.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.util.Objects;

public class RefreshLayout extends TwinklingRefreshLayout {

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The header is created first because setRefreshResult below writes to it.
        refreshView = new JobRefreshView(context);
        setEnableOverScroll(false);
        setAutoLoadMore(true);
        setHeaderView(refreshView);
        JobLoadingView loadingView = new JobLoadingView(context);
        setBottomView(loadingView);
        setBackgroundColor(getResources().getColor(R.color.background_space));
        setRefreshResult("刷新成功");
    }

    /**
     * Declared without an initializer, so the value assigned in the constructor is kept.
     */
    JobRefreshView refreshView;

    /**
     * Limits load-more to one call per scroll gesture; it is cleared when the list becomes idle.
     */
    boolean isLoadingMore2;
    public void setAutoLoadMore(RecyclerView recyclerView) {
        if(recyclerView ==null)
            return;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Example: drag, then settle, then idle fires onLoadMore once at the drag, and the
                // idle state re-arms it for the next gesture.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isLoadingMore2 = false;
                } else {
                    if (enableLoadmore) {
                        if (!isLoadingMore2) {
                            onLoadMore(RefreshLayout.this);
                        }
                        isLoadingMore2 = true;
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
        });
    }

    public void setEnableLoadMore(int currentCount, int countPerPage) {
        // Reaching the page size turns load-more off and fewer items turn it on: 20 of 20
        // disables, 12 of 20 enables.
        if (currentCount >= countPerPage) {
            this.setEnableLoadmore(false);
            this.setAutoLoadMore(false);
        } else {
            this.setEnableLoadmore(true);
            this.setAutoLoadMore(true);
        }
    }
    public void checkLoadMoreAndHeight(int currentCount, int countPerPage) {
        setRefreshResult(true);
        setEnableLoadMore(currentCount, countPerPage);
    }

    public void checkLoadMoreAndHeight(int currentCount) {
        // A page size of 0 means any non-negative count disables load-more.
        setEnableLoadMore(currentCount, 0);
    }

    public void setRefreshResult(boolean isSuccess){
        if (isSuccess) {
            refreshView.setRefreshResult("刷新成功");
        } else {
            refreshView.setRefreshResult("刷新失败");
        }
    }

    public void setRefreshResult(String  msg){
        // Only "EMPTY" and the success text count as success; null and any other text show the
        // failure text.
        if (Objects.equals("EMPTY",msg)||Objects.equals(msg, "刷新成功")) {
            refreshView.setRefreshResult("刷新成功");
        }else {
            refreshView.setRefreshResult("刷新失败");
        }
    }
}
