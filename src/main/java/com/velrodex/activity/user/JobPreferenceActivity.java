/*
 * Shows four editable job-preference rows (city, monthly salary, job type, start time) and saves
 * each change to the server as soon as it is picked. onCreate builds the rows and a tap handler
 * that opens a picker per row, then queries the stored preference through jobCall, which fills the
 * rows and records the record id. Every picker writes its choice into the tapped row, builds a
 * partial JSON object and hands it to commit. commit creates a record while id is empty and
 * updates it otherwise. resultCall keeps the id returned by a create, so later edits update that
 * same record.
 */
package com.velrodex.activity.user;

import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrodex.R;
import com.velrodex.activity.MainActivity;
import com.velrodex.adapter.FullLabelAdapter;
import com.velrodex.base.BaseActivity;
import com.velrodex.bean.FullLabelBean;
import com.velrodex.bean.JobIntention;
import com.velrodex.bean.MenuBean;
import com.velrodex.config.AppContants;
import com.velrodex.controller.UserController;
import com.velrodex.http.ResponseCallback;
import com.velrodex.utils.TextUtils;
import com.velrodex.view.BottomChoiceMenu;
import com.velrodex.view.FullLabelView;
import com.velrodex.view.MultiChoiceMenu;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JobPreferenceActivity extends BaseActivity {
    @BindView(R.id.full_view)
    FullLabelView fullLabelView;

    /**
     * Row order is fixed: index 0 city, 1 salary, 2 job type, 3 start time. jobCall writes rows by
     * these indexes, so reordering the adds in onCreate would put values in the wrong rows.
     */
    List<FullLabelBean> labelBeanList = new ArrayList<>();

    /**
     * Request code for the city picker; onActivityResult acts only on results carrying this code.
     */
    int city_code = 99;
    String province;
    /**
     * The row last tapped. onActivityResult writes the chosen city into it, so it must be set
     * before the city picker is launched.
     */
    FullLabelBean curItem;

    /**
     * Each menu is built on its first tap and reused after that.
     */
    BottomChoiceMenu statusMenu//到岗时间
            , jobMenu;//求职类型
    /**
     * Salary choices for the two picker columns, filled by setView.
     */
    List<String> listMax = new ArrayList<>();
    List<String> listMin = new ArrayList<String>();
    UserController controller = new UserController();
    /**
     * Server id of the preference record. Empty or null means no record is known, so commit
     * creates one instead of updating.
     */
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("求职期望 ");
        FullLabelBean fullLabelBean = new FullLabelBean();
        fullLabelBean.leftLable = "期望城市";
        fullLabelBean.isClick = true;
        fullLabelBean.rightHint = "请选择";
        labelBeanList.add(fullLabelBean);

        FullLabelBean fullLabelBean2 = new FullLabelBean();
        fullLabelBean2.leftLable = "期望月薪";
        fullLabelBean2.isClick = true;
        fullLabelBean2.rightHint = "请选择";
        labelBeanList.add(fullLabelBean2);

        FullLabelBean fullLabelBean3 = new FullLabelBean();
        fullLabelBean3.leftLable = "求职类型";
        fullLabelBean3.rightHint = "请选择";
        fullLabelBean3.isClick = true;
        labelBeanList.add(fullLabelBean3);

        FullLabelBean fullLabelBean4 = new FullLabelBean();
        fullLabelBean4.leftLable = "到岗时间";
        fullLabelBean4.isClick = true;
        fullLabelBean4.rightHint = "请选择";
        labelBeanList.add(fullLabelBean4);
        fullLabelView.fillData(labelBeanList);
        fullLabelView.adapter.setCallBack(new FullLabelAdapter.CallBack() {
            @Override
            public void onItemCall(FullLabelBean item) {
                curItem = item;
                // Rows are told apart by their label text, so each case string must match the
                // label set above exactly.
                switch (item.leftLable) {
                    case "期望城市":
                        Intent intent = new Intent(activity, CityListActivity.class);
                        redirectActivityResult(intent, city_code);
                        break;
                    case "期望月薪":
                        MultiChoiceMenu multiChoiceMenu = new MultiChoiceMenu(activity);
                        multiChoiceMenu.setData(listMin, listMax, new MultiChoiceMenu.Callback() {
                            @Override
                            public void onSelectItem(String left, String right) {
                                // Only the left value loses "元", so "3000元" and "5000元" show as
                                // "3000-5000元".
                                String s = left.replace("元", "") + "-" + right;
                                item.rightLable = s;
                                int position = fullLabelView.adapter.getItemPosition(item);
                                fullLabelView.adapter.notifyItemChanged(position);
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    // The "10000元以上" minimum is sent as 11000 with an empty
                                    // maximum, whatever the right column shows.
                                    if (!TextUtils.isEmpty(left) && left.contains("以上")) {
                                        jsonObject.put("salaryMin", 11000);
                                        jsonObject.put("salaryMax", "");
                                    } else {
                                        // Otherwise both ends go out as bare numbers, e.g.
                                        // salaryMin "3000" and salaryMax "5000".
                                        right = right.replace("元", "");
                                        jsonObject.put("salaryMin", left.replace("元", ""));
                                        jsonObject.put("salaryMax", right);
                                    }
                                    jsonObject.put("id", id);
                                    commit(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        multiChoiceMenu.setShowView(fullLabelView);
                        multiChoiceMenu.isFilter = true;
                        multiChoiceMenu.setTitle("期望薪资");
                        multiChoiceMenu.show();
                        break;
                    case "求职类型":
                        // The callback keeps the item from the first tap. Only the job-type row
                        // reaches this case, so that item is always the same row.
                        if (jobMenu == null) {
                            jobMenu = new BottomChoiceMenu(activity);
                            jobMenu.setCallback(new BottomChoiceMenu.Callback() {
                                @Override
                                public void onSelectItem(MenuBean menuBean) {
                                    item.rightLable = menuBean.name;
                                    int position = fullLabelView.adapter.getItemPosition(item);
                                    fullLabelView.adapter.notifyItemChanged(position);
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        // jobCall later reads the stored jobType back as an index
                                        // into PROFESSION_TYPE.
                                        jsonObject.put("jobType", menuBean.id);
                                        jsonObject.put("id", id);
                                        commit(jsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            jobMenu.setShowView(fullLabelView);
                            jobMenu.setData(AppContants.PROFESSION_TYPE);
                        }
                        jobMenu.show();
                        break;
                    case "到岗时间":
                        if (statusMenu == null) {
                            statusMenu = new BottomChoiceMenu(activity);
                            statusMenu.setCallback(new BottomChoiceMenu.Callback() {
                                @Override
                                public void onSelectItem(MenuBean menuBean) {
                                    item.rightLable = menuBean.name;
                                    int position = fullLabelView.adapter.getItemPosition(item);
                                    fullLabelView.adapter.notifyItemChanged(position);

                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        // jobCall later reads entryTimeState back as an index into
                                        // entryTimes.
                                        jsonObject.put("entryTimeState", menuBean.id);
                                        jsonObject.put("id", id);
                                        commit(jsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            statusMenu.setShowView(fullLabelView);
                            statusMenu.setData(AppContants.entryTimes);
                        }
                        statusMenu.show();
                        break;
                }
            }
        });
        // Rows start with only their hints; saved values appear when jobCall returns.
        controller.queryJob(jobCall);
    }

    @Override
    protected void setView() {
        setContentView(R.layout.activity_job_preference);
        ButterKnife.bind(this);
        // Minimums run from 2000元 to 9000元 (eight entries) plus "10000元以上". Maximums run from
        // 3000元 to 10000元 plus "--". Each list ends up with nine entries.
        for (int i = 2000; i < 10000; i += 1000) {
            listMin.add(i + "元");
        }
        listMin.add("10000元以上");

        for (int i = 3000; i <= 10000; i += 1000) {
            listMax.add(i + "元");
        }
        listMax.add("--");

    }

    ResponseCallback<JobIntention> jobCall = new ResponseCallback<JobIntention>() {
        @Override
        public void onSuccess(JobIntention bean) {
            // The id is taken before the emptiness check, so commit updates whenever the server
            // returned an id, even if no field is filled yet.
            id = bean.getUserJobIntentionId();
            if (!bean.isEmpty()) {
                if (!TextUtils.isEmpty(bean.getProvinces())) {
                    // Stored as "province city" separated by one space; index 1 is the city. A
                    // value with no city after the space shows no city.
                    String[] s = bean.getProvinces().split(" ");
                    labelBeanList.get(0).rightLable = s.length > 1 ? s[1] : "";// 期望城市：省 市

                }
                if (!TextUtils.isEmpty(bean.getSalaryMin())) {
                    // e.g. salaryMin "3000" and salaryMax "5000" show as "3000-5000元", the same
                    // form the salary picker writes.
                    labelBeanList.get(1).rightLable = bean.getSalaryMin() + "-" + bean.getSalaryMax() + "元";
                    // 期望月薪
                }
                if (bean.getJobType() != null) {
                    // The stored number is used directly as an array index.
                    labelBeanList.get(2).rightLable = AppContants.PROFESSION_TYPE[bean.getJobType()];
                    //求职类型
                }
                if (bean.getEntryTimeState() != null) {
                    labelBeanList.get(3).rightLable = AppContants.entryTimes[bean.getEntryTimeState()];
                    //到岗时间
                }
                // One redraw after all filled rows are set.
                fullLabelView.adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(String e) {
            // A failed query leaves no id, so the first edit creates a record.
            id = "";
        }
    };

    ResponseCallback<String> resultCall = new ResponseCallback<String>() {
        @Override
        public void onSuccess(String data) {
            // Without an id, a create's response body is taken as the new record id. With one, the
            // body is an update message shown as a toast.
            if (TextUtils.isEmpty(id)) {
                id = data;
            } else {
                showToast(data);
            }
            // Opened by the login with an empty intention: its first save completes the login.
            if (getIntent().getBooleanExtra("login", false)) {
                redirectActivity(new Intent(activity, MainActivity.class).putExtra("userType", 0), true);
            }
        }

        @Override
        public void onError(String e) {
            showToast(e);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results with another request code, and picks that return no data, are ignored.
        if (requestCode == city_code && data != null) {
            String city = data.getStringExtra("city");
            province = data.getStringExtra("province");
            curItem.rightLable = city;
            int position = fullLabelView.adapter.getItemPosition(curItem);
            fullLabelView.adapter.notifyItemChanged(position);
            JSONObject jsonObject = new JSONObject();
            // Sent as "province city" with one space between them, the form jobCall splits to show
            // the city.
            city = province + " " + city;
            try {
                jsonObject.put("provinces", city);
                jsonObject.put("id", id);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            commit(jsonObject);
        }
    }


    public void commit(JSONObject jsonObject) {
        // A create request must not carry the id key, so it is removed from the object the picker
        // built.
        if (TextUtils.isEmpty(id)) {
            jsonObject.remove("id");
            controller.commitJob(jsonObject, resultCall);
        } else {
            controller.updateJob(resultCall, jsonObject);
        }
    }
}
