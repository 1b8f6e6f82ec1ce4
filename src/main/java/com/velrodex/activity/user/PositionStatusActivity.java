/*
 * Shows the user's job applications under five tabs, where a tab index picks one status key from
 * keys and one endpoint from urls. The starting tab comes from the "status" intent extra. Tab
 * clicks, pull-to-refresh, load-more and onResume all set pageNum and send the shared params
 * through controller.getJobRecordList into one callback, which fills beanList and notifies the
 * adapter. The right-hand button offers a leave action on the third tab and a customer-service
 * dialog on the first two, and is hidden otherwise. On the third tab the last row received is kept
 * in jobRecord, so the leave button can open either the leave application or the leave status
 * screen.
 */
package com.velrodex.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.JobRecordAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.JobRecord;
import com.velrodex.config.Config;
import com.velrodex.config.LeaveStatus;
import com.velrodex.controller.UserController;
import com.velrodex.dialog.CustomerDialog;
import com.velrodex.http.ResponseCallback;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.TextUtils;
import com.velrodex.utils.ToastUtil;
import com.velrodex.view.TabView1;
import com.velrodex.view.WrapRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 求职状态
 * <p>
 * 已报名   待面试  已入职
 * 工作记录  不合适
 */

public class PositionStatusActivity extends BaseActivity {

    @BindView(R.id.tab)
    TabView1 tabLayout;
    @BindView(R.id.wrap_recyler)
    WrapRecyclerView wrapRecylerView;
    private JobRecordAdapter adapter;
    /**
     * titles, keys and urls are parallel arrays indexed by tab position, so all three must keep
     * the same length and order; index 2 is the tab that the leave button and ENTRY_TYPE rows
     * depend on.
     */
    String[] titles = {"已报名", "待面试", "已入职", "工作记录", "不合适"};
    String[] keys = {"预报名", "已报到", "在职", "离职", "已淘汰"};
    String[] urls = {Config.JOB_APPLY, Config.JOB_INTERVIEW, Config.ENTRY_JOB, Config.JOB_RECORD, Config.JOB_ELIMINATION};
    /**
     * selectTab holds the status text, not an index; the callback compares it with keys[2] to
     * decide whether rows get the entry treatment.
     */
    String selectTab = keys[0];
    String url = Config.JOB_APPLY;
    private UserController controller;
    /**
     * 状态代码
     */
    int mIndex;
    /**
     * On the third tab these are overwritten for each row of a page, so after a load they hold the
     * values of the last row received.
     */
    String factoryName, jobApplyId;//在职时使用
    JobRecord jobRecord;//离职时数据用判断是申请，还是查看状态
    private HttpParams params;
    List<JobRecord> beanList = new ArrayList<>();
    /**
     * One callback serves every page of every tab. It hands the number of rows held and
     * controller.totalSize to the list view, which uses them to set load-more.
     */
    ResponseListCallback<JobRecord> callback = new ResponseListCallback<JobRecord>() {
        @Override
        public void onSuccess(List<JobRecord> all) {
            // pageNum 1 means a refresh, resume or tab switch, so old rows are dropped and the
            // refresh spinner stops; any other page only stops the load-more spinner and appends.
            if (pageNum == 1) {
                beanList.clear();
                adapter.setEnableLoadMore(true);
                wrapRecylerView.finishRefreshing();
            } else {
                wrapRecylerView.finishLoadmore();
            }
            wrapRecylerView.setWrapContent();
            // On the third tab each row is switched to ENTRY_TYPE before it is added, and its
            // factory name, apply id and the row itself are copied into the fields that the leave
            // button reads.
            if (Objects.equals(selectTab, keys[2])) {
                for (JobRecord bean : all) {
                    bean.setItemType(JobRecord.ENTRY_TYPE);
                    factoryName = bean.getFactoryAbbreviationName();
                    jobApplyId = bean.getJobApplyId();
                    jobRecord = bean;

                    beanList.add(bean);
                }
            } else {
                beanList.addAll(all);
            }

            wrapRecylerView.setEnableLoadMore(beanList.size(), controller.totalSize);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String error) {
            // A failed first page empties the list and shows the empty view, and the right-hand
            // button is shown again only for the first two tabs.
            if (pageNum == 1) {
                if (mIndex == 0 || mIndex == 1) {
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setVisibility(View.GONE);
                }
                beanList.clear();
                adapter.notifyDataSetChanged();
                adapter.setEnableLoadMore(true);
                wrapRecylerView.finishRefreshing();
                wrapRecylerView.setEmptyView(adapter, null);
            } else {
                // For example, if pages 1 and 2 load and page 3 fails, pageNum drops back to 2, so
                // the next load-more asks for page 3 again.
                pageNum--;
                wrapRecylerView.finishLoadmore();
            }
            // Clearing jobRecord after a third-tab error makes the leave button open the
            // application screen instead of the status screen.
            if (Objects.equals(selectTab, keys[2])) {
                jobRecord = null;
            }
        }
    };

    View.OnClickListener leaveListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The leave application opens when no row is kept, when the row has no dimission id,
            // or when its dimission status is LeaveStatus.CANCEL; otherwise the status screen
            // opens. Either way the row, which may be null, goes along as the "jobRecord" extra.
            if (jobRecord == null || TextUtils.isEmpty(jobRecord.getJobDimissionId()) || jobRecord.getJobDimissionStatus() == LeaveStatus.CANCEL) {
                Intent intent = new Intent(activity, LeaveApplyActivity.class);
                intent.putExtra("jobRecord", jobRecord);
                redirectActivity(intent, false);
            } else {
                Intent intent = new Intent(activity, LeaveStatusActivity.class);
                intent.putExtra("jobRecord", jobRecord);
                redirectActivity(intent, false);
            }
        }
    };
    View.OnClickListener connectionListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            new CustomerDialog(activity).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabLayout.setTabTitle(titles);
        tabLayout.setCallback(tabSelectedListener);
        tvTitle.setText("求职记录");
        // This is the same three-way choice of right-hand button as in onItemClick, applied here
        // to the starting tab index held in mIndex.
        if (mIndex == 2) {
            setRightText("申请离职", leaveListener);
            TextUtils.setDrawbleLeft(tvRight, R.mipmap.ic_quit);
        } else if (mIndex == 0 || mIndex == 1) {
            setRightText("联系客服", connectionListener);
            TextUtils.setDrawbleLeft(tvRight, R.mipmap.ic_customer);
        } else {
            tvRight.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_position_status);
        ButterKnife.bind(this);
        controller = new UserController();
        // The "status" extra is the starting tab index and also the index into keys and urls, so
        // it must lie in 0..4; if the extra is missing, tab 0 is used.
        mIndex = getIntent().getIntExtra("status", 0);
        // The tab view gets its selected index set directly and is then redrawn so it shows the
        // starting tab.
        tabLayout.clickIndex = mIndex;
        tabLayout.invalidate();
        selectTab = keys[mIndex];
        url = urls[mIndex];
        params = new HttpParams();
        adapter = new JobRecordAdapter(beanList);
        // cancelCall is handed to the adapter; on success it toasts the reply and reloads page 1
        // through onResume.
        adapter.cancelCall = cancelCall;
        adapter.isAuth=getUserBean().isAuth();
        adapter.userBean=getUserBean();
        adapter.setActivity(this);
        adapter.status = selectTab;
        wrapRecylerView.setAdapter(adapter);
        wrapRecylerView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Refresh puts page 1 into the shared params and reuses the url of the current
                // tab.
                pageNum = 1;
                params.put("pageNum", pageNum);
                controller.getJobRecordList(url, params, callback);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pageNum is raised before the request and is rolled back if the page fails.
                pageNum++;
                params.put("pageNum", pageNum);
                controller.getJobRecordList(url, params, callback);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refills pageSize and the user id into params and reloads the first page of
        // the current tab; tab switches and refreshes then reuse these params.
        pageNum = 1;
        params.put("pageSize", pageSize);
        params.put("pageNum", pageNum);
        params.put("userId", getUserBean().getUserId() + "");
        controller.getJobRecordList(url, params, callback);
    }

    TabView1.Callback tabSelectedListener = new TabView1.Callback() {

        @Override
        public void onItemClick(int position) {
            mIndex = position;
            if (position == 2) {
                setRightText("申请离职", leaveListener);
                TextUtils.setDrawbleLeft(tvRight, R.mipmap.ic_quit);
                tvRight.setVisibility(View.VISIBLE);
            } else {
                if (position == 0 || position == 1) {
                    setRightText("联系客服", connectionListener);
                    TextUtils.setDrawbleLeft(tvRight, R.mipmap.ic_customer);
                    tvRight.setVisibility(View.VISIBLE);
                } else {
                    tvRight.setVisibility(View.GONE);
                }
            }
            // The status text, the adapter status and the url all follow the new position before
            // the request is sent, since the callback and the adapter read them when the reply
            // arrives.
            selectTab = keys[position];
            adapter.status = selectTab;
            // The list is cleared before the new tab's request so rows of the old tab are not
            // mixed in; the adapter is told at once so the view matches the emptied list.
            beanList.clear();
            adapter.notifyDataSetChanged();
            pageNum = 1;
            params.put("pageNum", pageNum);
            url = urls[position];
            controller.getJobRecordList(url, params, callback);
        }

    };

    ResponseCallback<String> cancelCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String o) {
            ToastUtil.getInstance().show(o);
            // Calling onResume directly reuses its page-1 reload with the current tab's url.
            onResume();
        }

        @Override
        public void onError(String error) {
            ToastUtil.getInstance().show(error);
        }
    };
}
