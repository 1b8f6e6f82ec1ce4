/*
 * Lists one company's open positions in a pull-to-refresh list with paging. initView builds a
 * single HttpParams with page size, page number, the company id from customerId and jobStatus 0,
 * then sends the first page. Refresh and load-more reuse the same params and change only pageNum.
 * listCallback merges each reply into beanList, the list the adapter wraps. A page-1 reply
 * replaces the rows; any later page is appended.
 */
package com.velrodex.activity.findjob;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velrodex.R;
import com.velrodex.adapter.CustomerPositionAapter;
import com.velrodex.base.BaseFragment;
import com.velrodex.bean.PositionJob;
import com.velrodex.controller.PositionController;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class CustomerPositionFragment extends BaseFragment {
    @BindView(R.id.wrap_recyler)
    WrapRecyclerView wrapRecyler;
    Unbinder unbinder;
    private CustomerPositionAapter adapter;
    List<PositionJob> beanList = new ArrayList<>();
    PositionController positionController = new PositionController();
    ResponseListCallback<PositionJob> listCallback = new ResponseListCallback<PositionJob>() {
        @Override
        public void onSuccess(List<PositionJob> t) {
            // A reply can arrive after onDestroyView has unbound the views. wrapRecyler is then
            // null and the reply is dropped.
            if(wrapRecyler == null){
                return;
            }
            // Page 1 means a first load or a refresh, so old rows are cleared and load-more is
            // enabled again.
            if (pageNum == 1){
                beanList.clear();
                adapter.setEnableLoadMore(true);
                wrapRecyler.finishRefreshing();
            }else {

                wrapRecyler.finishLoadmore();
            }
            beanList.addAll(t);
            // Compares the rows loaded so far with the controller's totalSize.
            wrapRecyler.checkLoadMoreAndHeight(beanList.size(), positionController.totalSize);
            adapter.notifyDataSetChanged();
            wrapRecyler.setWrapContent();
        }

        @Override
        public void onError(String s) {
            if(wrapRecyler == null){
                return;
            }
            // A failed first page shows the empty view; a failed later page stops the
            // load-more spinner and steps pageNum back so the page is requested again.
            if (pageNum == 1){
                beanList.clear();
                adapter.notifyDataSetChanged();
                wrapRecyler.finishRefreshing();
                wrapRecyler.setEmptyView(adapter, null);
            }else {
                pageNum--;
                wrapRecyler.finishLoadmore();
            }
        }
    };
    /**
     * Copied into the request params only once, in initView, so it must be set before the
     * fragment's view is created. CustomerActivity does this in fillData before adding the
     * fragment.
     */
    public String customerId;
    private HttpParams httpParams;

    @Override
    public int getLayout() {
        return R.layout.fragment_customer_position;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        httpParams = new HttpParams();
        httpParams.put("pageSize", pageSize);
        httpParams.put("pageNum", pageNum);
        httpParams.put("factoryId", customerId);
        httpParams.put("jobStatus", 0);
        positionController.getCustomerPosition(httpParams, listCallback);
        // The adapter wraps beanList itself, so the callbacks change the rows by editing that list
        // and calling notifyDataSetChanged.
        adapter = new CustomerPositionAapter(beanList);
        adapter.setActivity(getActivity());
        wrapRecyler.setShortLine();
        wrapRecyler.setAdapter(adapter);
        wrapRecyler.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Resetting to page 1 makes the reply replace the list instead of appending to it.
                pageNum = 1;
                httpParams.put("pageNum", pageNum);
                positionController.getCustomerPosition(httpParams, listCallback);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pageNum is advanced before the reply comes back and is rolled back on error.
                pageNum++;
                httpParams.put("pageNum", pageNum);
                positionController.getCustomerPosition(httpParams, listCallback);

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
