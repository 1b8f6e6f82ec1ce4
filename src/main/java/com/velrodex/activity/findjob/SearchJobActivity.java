/*
 * Searches jobs by keyword typed into a search box and lists the results in a PackRecyclerView.
 * One HttpParams object is built in onCreate and reused: each search from the keyboard's search
 * action overwrites its keyword and jobStatus and calls getAllJob. The callback then fills
 * beanList, the same list the adapter displays. The old results are cleared before each request,
 * and an error clears them again and sets the empty view.
 */
package com.velrodex.activity.findjob;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.adapter.FindJobAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.JobBean;
import com.velrodex.controller.PositionController;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.view.PackRecyclerView;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

public class SearchJobActivity extends BaseActivity {

    @BindView(R.id.packRecycler)
    PackRecyclerView packRecycler;
    @BindView(R.id.et_search)
    EditText etSearch;
    FindJobAdapter adapter;
    HttpParams params;
    /**
     * The adapter keeps this list, so it is only changed in place and followed by
     * notifyDataSetChanged.
     */
    List<JobBean> beanList = new ArrayList<>();
    PositionController controller = new PositionController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter=new FindJobAdapter(activity, beanList);
        packRecycler.setAdapter(adapter);
        params = new HttpParams();
        // The page values are set once here; each search re-sends them unchanged, with a page size
        // five times pageSize.
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize * 5);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning true consumes it,
                // while other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    refreshData(etSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_search_job);
        ButterKnife.bind(this);
        findViewById(R.id.iv_back).setOnClickListener(v->finish());
    }

    public void refreshData(String keyword){
        // Clearing first removes earlier results from the screen while the new request is pending.
        beanList.clear();
        adapter.notifyDataSetChanged();
        params.put("keyword", keyword);
        // jobStatus is sent as 0 on every search.
        params.put("jobStatus",0);
        controller.getAllJob(params, callback);
    }

    ResponseListCallback<JobBean> callback = new ResponseListCallback<JobBean>() {
        @Override
        public void onSuccess(List<JobBean> list) {
            // Results are appended, which gives a fresh list because refreshData cleared it first.
            beanList.addAll(list);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onError(String message) {
            beanList.clear();
            packRecycler.setEmptyView(adapter,null);
            adapter.notifyDataSetChanged();
        }
    };
}
