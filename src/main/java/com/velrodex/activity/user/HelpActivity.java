/*
 * Loads the help categories first, builds a tab strip from them, and then loads the questions of
 * the chosen tab one page at a time. A single HttpParams is shared by onCreate's refresh and
 * load-more listener and by selectCategory, so pageNum, pageSize and helpCategoryId carry over
 * from one request to the next. Every question request reports to helpCall. On page 1 helpCall
 * replaces the list, and on later pages it appends to it. pageNum and pageSize are inherited from
 * BaseActivity.
 */
package com.velrodex.activity.user;

import android.os.Bundle;

import com.velrodex.R;
import com.velrodex.adapter.HelpAdapter;
import com.velrodex.adapter.IndicatorAdapt;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.HelpBean;
import com.velrodex.bean.HelpCategoryBean;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * Help centre: the help categories as tabs and the questions of the chosen one; a question opens
 * HelpDetailActivity (through HelpAdapter).
 */
public class HelpActivity extends BaseActivity {
    MagicIndicator magicIndicator;
    WrapRecyclerView wrapRecyclerView;

    UserController controller = new UserController();
    List<HelpCategoryBean> categoryList = new ArrayList<>();
    List<HelpBean> beanList = new ArrayList<>();
    HelpAdapter adapter;
    /**
     * Reused by every question request. helpCategoryId stays in it once selectCategory has put it,
     * so refresh and load-more keep querying the chosen category.
     */
    HttpParams params = new HttpParams();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
        // Only the paging keys are set here. helpCategoryId is added later, by selectCategory.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        adapter = new HelpAdapter(beanList);
        adapter.context = activity;
        wrapRecyclerView.setShortLine();
        wrapRecyclerView.setAdapter(adapter);
        wrapRecyclerView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A refresh restarts at page 1, which makes helpCall clear the list rather than
                // append to it.
                pageNum = 1;
                params.put("pageNum", pageNum);
                controller.getHelp(params, helpCall);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Asks for the next page. If that request fails, helpCall.onError steps pageNum
                // back, so the next load-more asks for the same page again.
                pageNum = pageNum + 1;
                params.put("pageNum", pageNum);
                controller.getHelp(params, helpCall);
            }
        });
        // The first question request is made by categoryCall, once the categories have arrived.
        controller.getHelpCategory(categoryCall);
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_help);
        magicIndicator = findViewById(R.id.indicator);
        wrapRecyclerView = findViewById(R.id.wrap_recyler);
    }

    /**
     * Shows the questions of one category from its first page.
     */
    void selectCategory(int position) {
        // There is no pager here, so the indicator is told by hand about the selection and a zero
        // scroll offset. This is what draws the tapped tab as selected.
        magicIndicator.onPageSelected(position);
        magicIndicator.onPageScrolled(position, 0, 0);
        pageNum = 1;
        params.put("pageNum", pageNum);
        // position must be an index into categoryList. Both tab clicks and the first selection
        // only pass indexes of tabs built from that list.
        params.put("helpCategoryId", categoryList.get(position).getId());
        controller.getHelp(params, helpCall);
    }

    ResponseListCallback<HelpCategoryBean> categoryCall = new ResponseListCallback<HelpCategoryBean>() {
        @Override
        public void onSuccess(List<HelpCategoryBean> list) {
            // Replaces the categories and builds a fresh navigator, so a repeated load leaves no
            // stale tabs.
            categoryList.clear();
            categoryList.addAll(list);
            IndicatorAdapt indicatorAdapt = new IndicatorAdapt(categoryList);
            indicatorAdapt.setOnIndicatorTapClickListener(new IndicatorAdapt.OnIndicatorTapClickListener() {
                @Override
                public void onTabClick(int position) {
                    selectCategory(position);
                }
            });
            CommonNavigator commonNavigator = new CommonNavigator(activity);
            commonNavigator.setAdapter(indicatorAdapt);
            magicIndicator.setNavigator(commonNavigator);
            // With no categories, the empty state is shown through helpCall.onError. That only
            // takes the first-page branch while pageNum is 1.
            if (categoryList.size() > 0) {
                selectCategory(0);
            } else {
                helpCall.onError("EMPTY");
            }
        }

        @Override
        public void onError(String msg) {
            // A failure to load categories is shown the same way as a failed question request.
            helpCall.onError(msg);
        }
    };

    ResponseListCallback<HelpBean> helpCall = new ResponseListCallback<HelpBean>() {
        @Override
        public void onSuccess(List<HelpBean> list) {
            // Page 1 replaces the list and closes the refresh header. Later pages append and close
            // the load-more footer.
            if (pageNum == 1) {
                beanList.clear();
                wrapRecyclerView.setRefreshResult("刷新成功");
                wrapRecyclerView.finishRefreshing();
            } else {
                wrapRecyclerView.finishLoadmore();
            }
            beanList.addAll(list);
            // Hands over the number of items now held together with controller.totalSize, so the
            // list can tell whether more pages remain.
            wrapRecyclerView.setEnableLoadMore(beanList.size(), controller.totalSize);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String error) {
            // A failed first page empties the list and shows the empty view with the error. A
            // failed later page undoes onLoadMore's increment: for example, if page 3 fails,
            // pageNum returns to 2, so the next load asks for 3 again.
            if (pageNum == 1) {
                beanList.clear();
                adapter.notifyDataSetChanged();
                wrapRecyclerView.setEmptyView(adapter, null);
                wrapRecyclerView.finishRefreshing();
                wrapRecyclerView.setRefreshResult(error);
            } else {
                pageNum--;
                wrapRecyclerView.finishLoadmore();
            }
        }
    };
}
