/*
 * Runs the invite tab. It shows the invite score total, the direct-invite count and the first page
 * of invite records. onResume fetches the summary and page 1 of records when a user id exists, and
 * otherwise hides the invite block. Pull-to-refresh reloads only the summary and sends logged-out
 * users to login, while load-more is turned off. The invite and look buttons open InviteActivity
 * or InviteRecordActivity, or the login screen when no user id is stored.
 */
package com.velrodex.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrodex.R;
import com.velrodex.activity.user.QuickLoginActivity;
import com.velrodex.adapter.InviteRecordAdapter;
import com.velrodex.base.BaseFragment;
import com.velrodex.bean.InviteBean;
import com.velrodex.bean.InviteRecordBean;
import com.velrodex.bean.UserBaseBean;
import com.velrodex.controller.PositionController;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.PackRecyclerView;
import com.velrodex.view.RefreshLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class InviteFragment extends BaseFragment {

    @BindView(R.id.tv_blue_bean_count)
    TextView tvBlueCount;
    @BindView(R.id.tv_invite_count)
    TextView tvInviteCount;
    @BindView(R.id.refreshLayout1)
    RefreshLayout refreshLayout;
    @BindView(R.id.pack_recyler)
    PackRecyclerView packRecyclerView;
    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.ll_three)
    LinearLayout llThree;
    @BindView(R.id.tv_look)
    TextView tvLook;
    /**
     * Cancelled and nulled in onDestroyView, so initView recreates it when the view is rebuilt.
     */
    PositionController controller = new PositionController();
    UserController userController = new UserController();
    Unbinder unbinder;
    List<InviteRecordBean> beanList = new ArrayList<>();
    InviteRecordAdapter adapter;
    @BindView(R.id.view_need_offset)
    public View offsetView;
    /**
     * Shared by every list request. pageSize 5 is set once, and pageNum is rewritten before each
     * fetch.
     */
    HttpParams params = new HttpParams();
    String originName;
    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        if (controller == null)
            controller = new PositionController();
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout1) {
                // When logged out the spinner is stopped at once so it does not keep spinning
                // behind the login screen.
                if(!isLoginStatus())
                {
                    redirectActivity(QuickLoginActivity.class, false);
                    if(refreshLayout1 != null)
                        refreshLayout1.finishRefreshing();
                    return;
                }
                controller.getInvite(callback);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout1) {
                refreshLayout1.finishLoadmore();
            }
        });
        refreshLayout.setEnableLoadmore(false);
        // Fetches the base user info only to fill originName for the invite screen.
        userController.getBaseUserInfo(getUser().getUserId(),getActivity(),UserBaseCall);
        adapter = new InviteRecordAdapter(beanList);
        packRecyclerView.setLine(R.color.line_4d, false);
        packRecyclerView.setAdapter(adapter);
        params.put("pageNum", pageNum);
        params.put("pageSize", 5);
    }

    @OnClick(R.id.tv_invite)
    void click() {
        if(TextUtils.isEmpty(getUser().getUserId()))
        {
            redirectActivity(QuickLoginActivity.class, true);
        }else{
            Intent intent = new Intent(activity, InviteActivity.class);
            // originName is still null if the base-info request has not returned yet.
            intent.putExtra("originName",originName);
            redirectActivity(intent, false);
        }
    }

    @OnClick(R.id.tv_look)
    void lookClick() {
        if(TextUtils.isEmpty(getUser().getUserId()))
        {
            redirectActivity(QuickLoginActivity.class, true);
        }else{
            redirectActivity(new Intent(activity,InviteRecordActivity.class), false);
        }
    }

    ResponseCallback<InviteBean> callback = new ResponseCallback<InviteBean>() {
        @Override
        public void onSuccess(InviteBean bean) {
            // The spinner stops before the null check, so even an empty response ends the refresh.
            if (refreshLayout != null)
                refreshLayout.finishRefreshing();
            if (bean == null)
                return;
            tvBlueCount.setText(bean.getInviteScoreSum() + "");
            tvInviteCount.setText(bean.getDirectInviteSum() + "");
        }

        @Override
        public void onError(String msg) {

        }
    };
    ResponseCallback<UserBaseBean> UserBaseCall = new ResponseCallback<UserBaseBean>() {
        @Override
        public void onSuccess(UserBaseBean bean) {
            originName  = bean.getName();
        }

        @Override
        public void onError(String msg) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if(!TextUtils.isEmpty(getUser().getUserId())) {
                controller.getInvite(callback);
                // Resets to the first page, so the list callback replaces the records rather than
                // appending.
                pageNum = 1;
                params.put("pageNum", pageNum);
                controller.inviteList(params, inviteCall);
            }else {
                llInvite.setVisibility(View.GONE);
            }
        }
    }

    ResponseListCallback<InviteRecordBean> inviteCall = new ResponseListCallback<InviteRecordBean>() {
        @Override
        public void onSuccess(List<InviteRecordBean> bean) {
            // Page 1 clears old records first, and any later page appends. The block is shown once
            // data arrives.
            if (pageNum == 1)
                beanList.clear();
            beanList.addAll(bean);
            adapter.notifyDataSetChanged();
            llInvite.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(String msg) {
            // Only a first-page failure hides the block, which keeps records already shown for
            // later pages.
            if (pageNum == 1) {
                llInvite.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public int getLayout() {
        return R.layout.fragment_invite;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings are released when the view goes. Pending PositionController requests are
        // cancelled so their callbacks do not touch unbound views.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (controller != null) {
            controller.cancelRequest();
            controller = null;
        }
    }
}
