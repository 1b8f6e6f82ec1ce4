/*
 * Shows a paged list of BlueBean records together with totals gained and used, with
 * pull-to-refresh and load-more. onCreate sends the first page request and wires a listener that
 * resets or advances the inherited pageNum inside one final HttpParams. Every reply goes to
 * responseListCallback, which treats pageNum 1 as a fresh page: it fills the totals from the
 * controller and replaces the rows. Replies for other pages are appended.
 */
package com.velrodex.activity.user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.BlueBeanAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.BlueBean;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class ScoreActivity extends BaseActivity {

    @BindView(R.id.wrap_recyler)
    WrapRecyclerView wrapRecylerView;
    @BindView(R.id.tv_obtain)
    TextView tvObtain;
    @BindView(R.id.tv_use)
    TextView tvUse;
    List<BlueBean> beanList=new ArrayList<>();
    BlueBeanAdapter adapter;
    UserController controller=new UserController();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // wrapRecylerView is used below, so setView must already have bound it by the time
        // super.onCreate returns.
        super.onCreate(savedInstanceState);
        setTitle("蓝豆记录");
        // Final so the anonymous listener can capture it, and page changes are written into this
        // one object before each resend.
        final HttpParams params=new HttpParams();
        params.put("pageNum",pageNum);
        params.put("pageSize",pageSize);
        controller.getScoreList(responseListCallback,params);
        adapter=new BlueBeanAdapter(beanList);
        adapter.setActivity(activity);
        wrapRecylerView.setAdapter(adapter);
        wrapRecylerView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                pageNum=1;
                params.put("pageNum",pageNum);
                controller.getScoreList(responseListCallback,params);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pageNum is stepped back on a failed load, so the failed page is requested again
                // on retry.
                pageNum++;
                params.put("pageNum",pageNum);
                controller.getScoreList(responseListCallback,params);
            }
        });
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_score);
        ButterKnife.bind(this);
    }

    ResponseListCallback<BlueBean> responseListCallback=new ResponseListCallback<BlueBean>() {
        @Override
        public void onSuccess(List<BlueBean> list) {
            if(pageNum==1){
                // Totals come from controller fields and are read only on a first page. Math.abs
                // shows the used sum without a sign, so -30 displays as 30.
                tvObtain.setText("累计获得: "+controller.totalScore);
                tvUse.setText("累计使用: "+Math.abs(controller.useScoreSum));
                beanList.clear();
                wrapRecylerView.setRefreshResult("刷新成功");
                wrapRecylerView.finishRefreshing();
            }else{
                wrapRecylerView.finishLoadmore();
            }
            beanList.addAll(list);
            // Passes the loaded row count and controller.totalSize so the list can set whether
            // load-more stays available.
            wrapRecylerView.setEnableLoadMore(beanList.size(), controller.totalSize);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String message) {
            // A failed first page clears the list and shows the message as the refresh result; a
            // failed later page steps pageNum back and ends loading.
            if(pageNum==1){
                beanList.clear();
                adapter.notifyDataSetChanged();
                wrapRecylerView.setEmptyView(adapter,null);
                wrapRecylerView.finishRefreshing();
                wrapRecylerView.finishRefreshing();
                wrapRecylerView.setRefreshResult(message);
            }else{
                pageNum--;
                wrapRecylerView.finishLoadmore();
            }
        }
    };
}
