/*
 * Lets the user pick job filters (sex, an age range, education and labour groups) and returns them
 * to the caller with result code 12. The choices go in an HttpParams under "params", and the
 * number of active filters under "filterCount". On start it restores earlier choices from those
 * same extras. It loads the labour group list page by page as the scroll view reaches its bottom.
 * The sum field counts active filters: the filter views change it through changeCount, and reset
 * sets it to zero.
 */
package com.velrodex.activity.findjob;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.activity.MainActivity;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.LabourBean;
import com.velrodex.controller.PositionController;
import com.velrodex.http.ResponseListCallback;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.EducationView;
import com.velrodex.view.LabourView;
import com.velrodex.view.SexView;
import com.velrodex.view.SmartScrollView;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

//筛选
public class FilterActivity extends BaseActivity {
    @BindView(R.id.smart)
    SmartScrollView refreshLayout;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_age_label)
    TextView tvAge;
    @BindView(R.id.sexview)
    SexView sexView;

    /**
     * Current age bounds set by the range listener. The full range of 16 to 60 means no age
     * filter.
     */
    int left;
    int right;
    @BindView(R.id.rangeSeekbar)
    RangeSeekBar rangeSeekBar;
    @BindView(R.id.education_view)
    EducationView educationView;
    @BindView(R.id.labour)
    LabourView labourView;
    /**
     * Active filter count shown on the confirm button and returned to the caller.
     */
    int sum;
    /**
     * Whether the narrowed age range is already counted, so further drags within it do not add it
     * again.
     */
    boolean select;
    /**
     * onCreate puts a leading "不限" (any) entry here, which is why the paging checks compare
     * against totalSize + 1.
     */
    List<LabourBean> beanList = new ArrayList<>();
    PositionController controller = new PositionController();
    ResponseListCallback<LabourBean> callback = new ResponseListCallback<LabourBean>() {
        @Override
        public void onSuccess(List<LabourBean> t) {
            if (beanList.size() >= controller.totalSize + 1) {
                return;
            }
            beanList.addAll(t);
            labourView.fillData(beanList);
        }

        @Override
        public void onError(String s) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("筛选");
        setCloseBack();
        beanList.add(new LabourBean("不限", "不限"));
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String sex = sexView.getSelect();
                String education = educationView.getSelect();
                String s = labourView.getSelect();
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("filterCount", sum);
                HttpParams httpParams = new HttpParams();
                // Each key is added only when its view returns a non-empty selection, so an unset
                // filter appears as a missing key.
                if (!TextUtils.isEmpty(sex)) {
                    httpParams.put("sex", sex);
                }
                // Only a narrowed range is sent. For example, 16 and 60 add no age keys, while 18
                // and 60 add ageMin 18 and ageMax 60.
                if (left != 16 || right != 60) {
                    httpParams.put("ageMin", left);
                    httpParams.put("ageMax", right);
                }
                if (!TextUtils.isEmpty(education)) {
                    httpParams.put("educations", education);
                }
                if (!TextUtils.isEmpty(s)) {
                    httpParams.put("groupIds", s);
                }
                intent.putExtra("params", httpParams);
                setResult(12, intent);
                finish();
            }
        });

        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rangeSeekBar.setProgress(16, 60);
                tvAge.setText("不限");
                sexView.reset();
                educationView.reset();
                labourView.reset();
                // sum is zeroed directly; changeCount(0) then only resets the button label.
                sum = 0;
                changeCount(sum);
            }
        });
        sexView.setCallback(new SexView.Callback() {
            @Override
            public void onChange(int count) {
                changeCount(count);
            }
        });
        educationView.setCallback(new EducationView.Callback() {
            @Override
            public void onChange(int count) {
                changeCount(count);
            }
        });
        labourView.setCallback(new LabourView.Callback() {
            @Override
            public void onChange(int count) {
                changeCount(count);
            }
        });

        HttpParams httpParams = new HttpParams();
        httpParams.put("pageNum", pageNum);
        // Groups are fetched three page sizes at a time. The scroll listener reuses this params
        // object and changes only pageNum.
        httpParams.put("pageSize", pageSize * 3);
        controller.getGroupList(httpParams, callback, activity);
        refreshLayout.setScanScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                // Stops paging once the list holds every group plus the any entry. For example,
                // with a totalSize of 25, no request is sent at 26 entries.
                if (beanList.size() >= controller.totalSize + 1) {
                    return;
                }
                pageNum++;
                httpParams.put("pageNum", pageNum);
                controller.getGroupList(httpParams, callback, activity);

            }

            @Override
            public void onScrolledToTop() {

            }
        });

        int filterCount = getIntent().getIntExtra("filterCount", 0);
        HttpParams params = (HttpParams) getIntent().getSerializableExtra("params");

        // Restores the caller's count by adding it to sum, which is still 0 here.
        if (filterCount > 0) {
            changeCount(filterCount);
        }
        if (params != null) {
            // urlParamsMap keeps a list of values per key, and only the first is read. ageMax is
            // read whenever ageMin exists, which matches the confirm handler always putting both.
            if (params.urlParamsMap.get("sex") != null) {
                String sex = params.urlParamsMap.get("sex").get(0);
                sexView.setSelct(sex);
            }
            if (params.urlParamsMap.get("ageMin") != null) {
                String ageMin = params.urlParamsMap.get("ageMin").get(0);
                String ageMax = params.urlParamsMap.get("ageMax").get(0);
                rangeSeekBar.setProgress(TextUtils.stringToInt(ageMin), TextUtils.stringToInt(ageMax));
            }
            if (params.urlParamsMap.get("educations") != null) {
                String educations = params.urlParamsMap.get("educations").get(0);
                educationView.setSelectData(educations);
            }

            if (params.urlParamsMap.get("groupIds") != null) {
                String groupIds = params.urlParamsMap.get("groupIds").get(0);
                labourView.setSelectData(groupIds);
            }
        }

        educationView.fillData();
    }

    /**
     * Adds a delta to the active filter count and relabels the button. For example, sum 2 plus 1
     * shows "确定 3"; a total of 0 or below shows the plain label.
     */
    public void changeCount(int num) {
        sum = sum + num;
        if (sum > 0) {
            tvOk.setText("确定 " + sum);
        } else {
            tvOk.setText("确定");
        }
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);

        rangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // The bar's float values are truncated to whole years.
                left = (int) leftValue;
                right = (int) rightValue;
                if (left == 16 && right == 60) {
                    tvAge.setText("不限");
                } else {
                    tvAge.setText(left + "岁-" + right + "岁");
                }
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Leaving the full range adds one filter the first time and sets select. Returning
                // to 16 to 60 subtracts one and clears select.
                if (left == 16 && right == 60) {
                    changeCount(-1);
                    select = false;
                } else if (!select) {
                    changeCount(1);
                    select = true;
                }
            }
        });

        // Starts the bar at the full 16 to 60 range, which the confirm handler treats as no age
        // filter.
        rangeSeekBar.setProgress(16, 60);
    }
}
