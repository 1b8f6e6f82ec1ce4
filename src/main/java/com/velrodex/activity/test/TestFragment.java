/*
 * Shows jobs in a RecyclerView, loaded through PositionController.getAllJob. onResume and
 * requestData put paging, distance-order and status keys into one shared HttpParams, so a key from
 * one call stays for the next unless it is overwritten or removed. A single callback replaces the
 * list for page 1, appends for later pages, and refreshes the adapter.
 */
package com.velrodex.activity.test;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.FindJobAdapter;
import com.velrodex.base.BaseFragment;
import com.velrodex.bean.JobBean;
import com.velrodex.config.AppContants;
import com.velrodex.controller.PositionController;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.ScreenUtil;
import com.velrodex.utils.TextUtils;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class TestFragment extends BaseFragment {
    @BindView(R.id.recycleView_test)
    RecyclerView recycleView;
    FindJobAdapter adapter;
    List<JobBean> beanList;
    public String provinces = "";
    public int distanceOrder = 1;
    PositionController controller = new PositionController();
    HttpParams params = new HttpParams();

    int jobStatus = AppContants.employing;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built from this list in initView, and the callback edits this list before
        // notifying the adapter.
        beanList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        params.put("pageNum", pageNum);
        params.put("distanceOrder", distanceOrder);
        params.put("pageSize", pageSize);
        params.put("jobStatus", 0);
        controller.getAllJob(params, callback);
    }
    public void requestData() {
        params.put("pageNum", pageNum);
        params.put("distanceOrder", distanceOrder);
        params.put("provinces", provinces);
        // An empty provinces value is put and then removed, so the request carries no provinces
        // key; this also drops one left by an earlier non-empty call.
        if (TextUtils.isEmpty(provinces)) {
            params.remove("provinces");
        }
        params.put("pageSize", pageSize);
        params.put("jobStatus", 0);
        controller.getAllJob(params, callback);
    }
    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        adapter = new FindJobAdapter(activity, beanList);

        // Starting at page 1 makes the first response replace beanList instead of appending to it.
        pageNum = 1;
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        recycleView.setAdapter(adapter);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) recycleView.getLayoutParams();
        // The cast requires a FrameLayout parent; the height is fixed at 1920 dp converted to
        // pixels.
        params.height = ScreenUtil.dp2px(1920);
        recycleView.setLayoutParams(params);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_test;
    }

    ResponseListCallback<JobBean> callback = new ResponseListCallback<JobBean>() {
        @Override
        public void onSuccess(List<JobBean> list) {
            if (pageNum == 1) {
                beanList.clear();
            }
            beanList.addAll(list);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String errorMessage) {
            // A failed later page keeps the rows already shown; only a failed first page empties
            // the list.
            if (pageNum == 1) {
                beanList.clear();
                adapter.notifyDataSetChanged();
            }
        }
    };
}
