/*
 * Shows the user's salary slips as a paged list with pull-to-refresh and load-more, and asks users
 * without an identity code to verify first. onCreate builds one HttpParams with user id, page size
 * and the inherited pageNum, then sends the first request. The refresh listener edits that same
 * object and reuses listCallback. listCallback tells a refresh from a load-more only by whether
 * pageNum is 1 when the reply arrives. Each onResume also fetches the user record, and UserCall
 * swaps the verification prompt for the plain empty view once an identity code exists.
 */
package com.velrodex.activity.user;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.activity.AuthenticationActivity;
import com.velrodex.adapter.SalaryAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.SalaryBean;
import com.velrodex.bean.UserBean;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class SalaryActivity extends BaseActivity {
    @BindView(R.id.wrap_recyler)
    WrapRecyclerView wrapRecylerView;
    private SalaryAdapter adapter;
    List<SalaryBean> beanList=new ArrayList<>();
    UserController controller=new UserController();
    private HttpParams params;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("工资单");
        // Kept as a field because the listener set in setView edits and resends this same object,
        // so every later request carries these values.
        params=new HttpParams();
        params.put("userId",getUserBean().getUserId());
        params.put("pageSize",pageSize);
        params.put("pageNum",pageNum);
        controller.getSalaryList(params,listCallback);
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_salary);
        ButterKnife.bind(this);
        adapter=new SalaryAdapter(beanList);
        adapter.setActivity(activity);
        wrapRecylerView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Restarting at page 1 makes onSuccess clear the old rows before adding the new
                // ones.
                pageNum=1;
                params.put("pageNum",pageNum);
                controller.getSalaryList(params,listCallback);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pageNum is raised before the request and is rolled back in onError, so a
                // failed load-more asks for that page again on the next try.
                pageNum++;
                params.put("pageNum",pageNum);
                controller.getSalaryList(params,listCallback);
            }
        });
        wrapRecylerView.setAdapter(adapter);
        wrapRecylerView.setEmpty(R.mipmap.ic_no_monkey,"");
    }

    ResponseListCallback<SalaryBean> listCallback=new ResponseListCallback<SalaryBean>() {
        @Override
        public void onSuccess(List<SalaryBean> list) {
            // pageNum 1 marks the reply to onCreate or a refresh: old rows are dropped and
            // load-more is enabled again. Any other page only ends the load-more spinner.
            if(pageNum==1){
                beanList.clear();
                adapter.setEnableLoadMore(true);
                wrapRecylerView.finishRefreshing();
            }else{
                wrapRecylerView.finishLoadmore();
            }
            beanList.addAll(list);
            wrapRecylerView.setWrapContent();
            // Passes the number of rows now loaded and controller.totalSize, as read after this
            // reply.
            wrapRecylerView.setEnableLoadMore(beanList.size(), controller.totalSize);
            adapter.notifyDataSetChanged();
        }
        @Override
        public void onError(String message) {
            if(pageNum==1){
                beanList.clear();
                adapter.notifyDataSetChanged();
                adapter.setEnableLoadMore(true);
                wrapRecylerView.finishRefreshing();
                // With no identity code on the stored user, a failed first page turns the empty
                // view into a prompt whose button opens AuthenticationActivity. Otherwise the
                // earlier empty image and text are left as they were.
                if(com.velrodex.utils.TextUtils.isEmpty(getUserBean().getIdentityCode())){
                    wrapRecylerView.setEmpty(0,"请实名认证后查看工资单");
                    wrapRecylerView.setEmptyAction("去实名认证", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            redirectActivity(AuthenticationActivity.class, false);
                        }
                    });
                }
                wrapRecylerView.setEmptyView(adapter,null);
            }else{
                pageNum--;
                wrapRecylerView.finishLoadmore();
            }
        }};

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the verification screen, so UserCall can
        // drop the prompt.
        controller.getUserInfo(getUserBean().getUserId(),activity,UserCall);

    }
    ResponseCallback<UserBean> UserCall=new ResponseCallback<UserBean>() {
        @Override
        public void onSuccess(UserBean userBean) {
            if(!com.velrodex.utils.TextUtils.isEmpty(userBean.getIdentityCode())){
                // Acts only while no rows are loaded. It resets the image and the no-data text and
                // clears the action button, undoing the prompt set in listCallback.onError.
                if(beanList.size()==0){
                    wrapRecylerView.setEmpty(R.mipmap.ic_no_monkey,"暂无数据");
                    wrapRecylerView.setEmptyAction("",null);
                    wrapRecylerView.setEmptyView(adapter,null);
                }

            }
        }

        @Override
        public void onError(String message) {

        }
    };
}
